// Stand-in for the konfetti library's confetti size: only what Confetti draws with.
package nl.dionsegijn.konfetti.models

/** The side (or diameter) of a piece, in pixels. */
class Size(val sizeInPx: Int)
