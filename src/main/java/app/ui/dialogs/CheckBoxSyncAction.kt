/*
 * Copies the check box's state into the owner's range14Through17 flag and then passes the same
 * state to onRangeChanged.
 */
package app.ui.dialogs

import com.app.schedulicity.ui.components.list_rows.check_box.ListRowCheckBox

internal class CheckBoxSyncAction(
    private val owner: TimeAvailabilityDialog,
    private val checkBox: ListRowCheckBox
) : Function0<Unit> {
    override fun invoke() {
        owner.range14Through17 = checkBox.isChecked()
        owner.onRangeChanged(checkBox.isChecked())
    }
}
