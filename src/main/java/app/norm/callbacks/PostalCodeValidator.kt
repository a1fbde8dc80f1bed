/*
 * Postal-code text callback: stores in viewModel.isExpired whether the code is non-empty and
 * matches, then refreshes the add button.
 */
package app.norm.callbacks

import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity
import java.util.regex.Pattern

class PostalCodeValidator(private val activity: NormAddEditCardActivity) : (String) -> Unit {
    override fun invoke(postalCode: String) {
        // Accepted: 12345, 12345-6789, or letter-digit-letter, optional whitespace,
        // digit-letter-digit, e.g. K1A 0B1.
        activity.viewModel.isExpired = postalCode.isNotEmpty() &&
            Pattern.compile(
                "^((\\d{5}-\\d{4})|(\\d{5})|([AaBbCcEeGgHhJjKkLlMmNnPpRrSsTtVvXxYy]\\d[A-Za-z]\\s?\\d[A-Za-z]\\d))$"
            ).matcher(postalCode).matches()
        NormAddEditCardActivity.updateAddButtonState(activity)
    }
}
