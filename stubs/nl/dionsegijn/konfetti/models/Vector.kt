// Stand-in for the konfetti library's 2D vector: only what Emitter and Confetti use.
package nl.dionsegijn.konfetti.models

class Vector(var x: Float, var y: Float)
