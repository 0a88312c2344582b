// Stand-in for the konfetti library's start velocity: only what Emitter reads.
package nl.dionsegijn.konfetti.modules

import nl.dionsegijn.konfetti.models.Vector

/** The velocity, in pixels per frame, that each new piece starts with. */
class VelocityModule(private val x: Float, private val y: Float) {
  /** A new vector each call, since every piece changes its own velocity. */
  val velocity: Vector get() = Vector(x, y)
}
