/*
 * Wraps the activity's back press as a callable for the toolbar back button.
 */
package activity.support

import com.app.schedulicity.ui.activity.group_booking.RenteNiaActivity

class BackPressedFunction(private val activity: RenteNiaActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
