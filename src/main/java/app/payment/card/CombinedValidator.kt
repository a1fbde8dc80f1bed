/*
 * Passes only when both validators match; second is not run once first fails.
 */
package app.payment.card

class CombinedValidator(
  private val first: PanValidator,
  private val second: PanValidator,
) : PanValidator {
  override fun matches(input: String): Boolean {
    return first.matches(input) && second.matches(input)
  }
}
