package kotlin.reflect

import kotlin.SinceKotlin

@SinceKotlin("1.1")
public enum class KVisibility {
    /** Public visibility, declares the API element available everywhere. */
    PUBLIC,

    /**
     * Protected visibility, declares the API element visible in the same class and its subclasses.
     */
    PROTECTED,

    /**
     * Internal visibility, declares the API element visible in the same module.
     */
    INTERNAL,

    /** Private visibility, declares the API element visible in the same file / class. */
    PRIVATE;

    /** Merges the sorted runs [from]..[mid] and [mid]+1..[to] back into this array. */
    fun IntArray.merge(
      from: Int,
      mid: Int,
      to: Int
    ) {
      // For example, from 2, mid 4 and to 6 gives five slots: indices 2..4, then 5..6.
      val tempArr = IntArray(to - from + 1)
      var run1Idx = from
      var run2Idx = mid + 1
      var tempArrIdx = 0
      while (run1Idx <= mid && run2Idx <= to) {
        // On a tie the element from the second run is taken first.
        if (this[run1Idx] < this[run2Idx]) {
          tempArr[tempArrIdx++] = this[run1Idx++]
        } else {
          tempArr[tempArrIdx++] = this[run2Idx++]
        }
      }
      // Only one of the two tail loops copies anything, since the other run is already used up.
      while (run1Idx <= mid) {
        tempArr[tempArrIdx++] = this[run1Idx++]
      }
      while (run2Idx <= to) {
        tempArr[tempArrIdx++] = this[run2Idx++]
      }
      repeat(tempArr.size) { this[from + it] = tempArr[it] }
    }
  }
