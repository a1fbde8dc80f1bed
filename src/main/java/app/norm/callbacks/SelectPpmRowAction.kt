/*
 * Toggles the pair of save-option rows so that row_save_ppm is unchecked and row_save_bpm is
 * checked.
 */
package app.norm.callbacks

import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity
import app.resources.ViewIds
import com.peldevik.android_library.ui.components.list_rows.icon_row.SelectableMultiLineListRow

class SelectPpmRowAction(private val activity: NormAddEditCardActivity)
    : Function0<Unit> {
    override fun invoke() {
        // The view model is accessed here without further use
        activity.viewModel
        // Both rows are set explicitly so exactly one stays checked, mirroring the other row
        // action.
        activity.findViewById<SelectableMultiLineListRow>(
                ViewIds.row_save_ppm
        ).apply { checked = false }
        activity.findViewById<SelectableMultiLineListRow>(
                ViewIds.row_save_bpm
        ).apply { checked = true }
    }
}
