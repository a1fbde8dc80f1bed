/*
 * Expiration-field text callback: sets viewModel.isDefault to whether parseExpirationDate returned
 * exactly two parts, then refreshes the add button.
 */
package app.norm.callbacks

import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity

class CardFieldChangeHandler(private val activity: NormAddEditCardActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.viewModel.isDefault = activity.parseExpirationDate(text).size == 2
        NormAddEditCardActivity.updateAddButtonState(activity)
    }
}
