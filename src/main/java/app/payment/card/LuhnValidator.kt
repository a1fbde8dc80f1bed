package app.payment.card

object LuhnValidator : PanValidator {
  /**
   * Luhn algorithm
   *
   * @param input String containing payment information to be validated
   * @return True if the input passes the Luhn checksum
   * */
  override fun matches(input: String): Boolean {
    // Empty input fails rather than summing to zero.
    if (input.isEmpty()) return false
    // Doubles every second digit leftward from the last: even lengths from index 0, odd ones from
    // index 1.
    val oddity = input.length % 2
    var sum = input.takeLast(1).toInt()

    for (i in 0 until input.lastIndex) {
      var digit = if (i % 2 == oddity) {
        val x = Character.getNumericValue(input[i]) * 2
        // e.g. 7 doubles to 14, which counts as 5.
        if (x > 9) x - 9 else x
      } else {
        Character.getNumericValue(input[i])
      }

      sum += digit
    }
    return sum % 10 == 0
  }
}
