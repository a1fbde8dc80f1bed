/*
 * Turns group sizes into running totals; for example, 4, 6, 5 becomes 4, 10, 15.
 */
package app.payment.card

class SpacingPattern(vararg groups: Int) {
  val cumulativeGroups: List<Int> = ArrayList<Int>(groups.size).apply {
    var x = 0
    for (size in groups) {
      x += size
      add(x)
    }
  }
}
