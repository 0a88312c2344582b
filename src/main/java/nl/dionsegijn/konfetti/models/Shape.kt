/*
 * Defines the two confetti shapes and adds an in-place ascending bubble sort for nullable int
 * arrays.
 */
package nl.dionsegijn.konfetti.models

enum class Shape {
  RECT,
  CIRCLE;

  fun IntArray?.bubbleSort() {
    if (this == null || this.size <= 1) return
    for (i in 0 until this.size - 1) {
      var sorted = true
      for (j in 0 until this.size - i - 1) {
        if (this[j] > this[j + 1]) {
          val temp = this[j]
          this[j] = this[j + 1]
          this[j + 1] = temp
          sorted = false
        }
      }
      // A pass with no swaps means the array is sorted, so later passes are skipped.
      if (sorted) break
    }
  }
}
