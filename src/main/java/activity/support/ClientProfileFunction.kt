/*
 * Profile-load callback that dismisses the loading dialog, then passes the loaded profile to the
 * activity's view model as the selected client.
 */
package activity.support

import com.app.peldevik.model.account.ProfileModel
import com.app.schedulicity.ui.activity.group_booking.RenteNiaActivity
import loading.LoadingDialogManager

class ClientProfileFunction(private val receiver: RenteNiaActivity) :
    (ProfileModel) -> Unit {
    override fun invoke(model: ProfileModel) {
        LoadingDialogManager.getInstance().dismiss()
        receiver.viewModel.selectProfile(model)
    }
}
