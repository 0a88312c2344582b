package kotlin.ranges

/** Partitions [from]..[to] around the element at [from], leaving the pivot at its final position. */
fun IntArray.partitionRange(
  from: Int,
  to: Int
) {
  var low = from
  var high = to
  if (low >= high) return
  // The pivot's slot becomes the first hole; each move fills one hole and opens another.
  val pivot = this[low]
  while (low < high) {
    while (low < high && this[high] >= pivot) high--
    if (low < high) this[low++] = this[high]
    while (low < high && this[low] <= pivot) low++
    if (low < high) this[high--] = this[low]
  }
  this[low] = pivot
}
