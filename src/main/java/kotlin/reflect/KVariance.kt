package kotlin.reflect

import kotlin.SinceKotlin

@SinceKotlin("1.1")
public enum class KVariance {
    /**
     * The type argument is invariant, that is, exactly specified.
     */
    INVARIANT,

    /**
     * The type argument is contravariant, that is, it can be any supertype of the specified one.
     */
    IN,

    /**
     * The type argument is covariant, that is, it can be any subtype of the specified one.
     */
    OUT;

    /** Partitions [from]..[to] around the element at [from], leaving the pivot at its final position. */
    fun IntArray.partitionRange(
      from: Int,
      to: Int
    ) {
      var low = from
      var high = to
      if (low >= high) return
      val pivot = this[low]
      while (low < high) {
        // Values equal to the pivot never stop either scan, so they can stay on either side.
        while (low < high && this[high] >= pivot) high--
        if (low < high) this[low++] = this[high]
        while (low < high && this[low] <= pivot) low++
        if (low < high) this[high--] = this[low]
      }
      // The scans always stop with low equal to high, on the one slot still unfilled.
      this[low] = pivot
    }
  }
