// Stand-in for the konfetti library's emitter location: only what Emitter reads.
package nl.dionsegijn.konfetti.models

/** Where new confetti starts, in canvas pixels. */
class LocationModule(var x: Float, var y: Float)
