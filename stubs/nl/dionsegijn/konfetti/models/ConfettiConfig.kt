// Stand-in for the konfetti library's confetti settings: only what Emitter reads.
package nl.dionsegijn.konfetti.models

/** How long each piece lives, in ms, and whether it fades out over that time. */
class ConfettiConfig(val timeToLive: Long, val fadeOut: Boolean)
