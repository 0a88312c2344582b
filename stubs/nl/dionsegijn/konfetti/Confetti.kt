// Stand-in for the konfetti library's confetti piece: only what Emitter calls, written from its calls.
package nl.dionsegijn.konfetti

import android.graphics.Canvas
import android.graphics.Paint

import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import nl.dionsegijn.konfetti.models.Vector

/** One piece: it moves by [velocity] each frame and lives [timeToLive] ms. */
class Confetti(
  private val location: Vector,
  color: Int,
  private val size: Size,
  private val shape: Shape,
  private val timeToLive: Long,
  private val fadeOutEnabled: Boolean,
  private val velocity: Vector
) {
  private var lifeLeft = timeToLive.toFloat()
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = color }

  fun applyForce(force: Vector) {
    velocity.x += force.x
    velocity.y += force.y
  }

  /** Moves one step, spends [deltaTime] seconds of its life and draws itself. */
  fun render(canvas: Canvas, deltaTime: Float) {
    location.x += velocity.x
    location.y += velocity.y
    lifeLeft -= deltaTime * 1000
    if (fadeOutEnabled) paint.alpha = (255 * lifeLeft.coerceIn(0f, timeToLive.toFloat()) / timeToLive).toInt()
    val side = size.sizeInPx.toFloat()
    when (shape) {
      Shape.RECT -> canvas.drawRect(location.x, location.y, location.x + side, location.y + side, paint)
      Shape.CIRCLE -> canvas.drawCircle(location.x + side / 2, location.y + side / 2, side / 2, paint)
    }
  }

  fun isDead(): Boolean = lifeLeft <= 0
}
