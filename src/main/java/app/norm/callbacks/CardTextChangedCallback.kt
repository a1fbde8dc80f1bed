/*
 * Sets the view model's isSaving flag to whether the text is non-empty, then refreshes the add
 * button.
 */
package app.norm.callbacks

import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity

class CardTextChangedCallback(private val activity: NormAddEditCardActivity)
    : Function1<String, Unit> {
    override fun invoke(s: String) {
        activity.viewModel.isSaving = !s.equals("", ignoreCase = true)
        NormAddEditCardActivity.updateAddButtonState(activity)
    }
}
