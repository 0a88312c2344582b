/*
 * Emitter drives a particle system: each render call first asks the subclass to emit through
 * createConfetti, then walks the live particles, pulls each down with a fixed gravity vector,
 * draws it on the canvas and drops it once it is dead. addConfetti spawns one particle at the
 * current location with a random color, size and shape.
 */
package nl.dionsegijn.konfetti.emitters

import android.graphics.Canvas

import java.util.Random

import nl.dionsegijn.konfetti.Confetti
import nl.dionsegijn.konfetti.models.ConfettiConfig
import nl.dionsegijn.konfetti.models.LocationModule
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import nl.dionsegijn.konfetti.models.Vector
import nl.dionsegijn.konfetti.modules.VelocityModule

abstract class Emitter(
  val location: LocationModule,
  val velocity: VelocityModule,
  val sizes: Array<Size>,
  val shapes: Array<Shape>,
  val colors: IntArray,
  val config: ConfettiConfig
) {

  internal val particles: MutableList<Confetti> = mutableListOf()
  abstract fun isDoneEmitting(): Boolean
  abstract fun createConfetti(deltaTime: Float)
  private val random = Random()
  private var gravity = Vector(0f, 0.01f)

  fun render(canvas: Canvas, deltaTime: Float) {
    createConfetti(deltaTime)
    // Walking the indices from last to first lets removeAt(i) run without shifting particles not
    // yet visited.
    for (i in particles.indices.reversed()) {

      val confetti = particles[i]
      confetti.applyForce(gravity)
      confetti.render(canvas, deltaTime)

      if (confetti.isDead()) {
        particles.removeAt(i)
      }
    }
  }

  open fun addConfetti() {
    // colors, sizes and shapes must each be non-empty, since Random.nextInt(0) throws.
    particles.add(Confetti(Vector(location.x, location.y),
        color = colors[random.nextInt(colors.size)],
        size = sizes[random.nextInt(sizes.size)],
        shape = shapes[random.nextInt(shapes.size)],
        timeToLive = config.timeToLive,
        fadeOutEnabled = config.fadeOut,
        velocity = velocity.velocity))
  }

  /** Partitions [from]..[to] around the element at [from], leaving the pivot at its final position. */
  open fun IntArray.partitionRange(
    from: Int,
    to: Int
  ) {
    var low = from
    var high = to
    if (low >= high) return
    // Example: [3,5,1] over 0..2 becomes [1,3,5], with pivot 3 at index 1.
    val pivot = this[low]
    while (low < high) {
      while (low < high && this[high] >= pivot) high--
      if (low < high) this[low++] = this[high]
      while (low < high && this[low] <= pivot) low++
      if (low < high) this[high--] = this[low]
    }
    this[low] = pivot
  }

  fun getActiveParticles(): Int {
    return particles.size
  }
}
