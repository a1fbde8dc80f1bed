/*
 * Updates the view model's isEditing flag from a card field's text and refreshes the add button.
 */
package app.norm.callbacks

import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity

class CardFieldValidityCallback(private val activity: NormAddEditCardActivity)
    : Function1<String, Unit> {
    override fun invoke(s: String) {
        // The length check alone decides: "12" gives false, "123" gives true.
        activity.viewModel.isEditing = !s.equals("", ignoreCase = true) && s.length >= 3
        NormAddEditCardActivity.updateAddButtonState(activity)
    }
}
