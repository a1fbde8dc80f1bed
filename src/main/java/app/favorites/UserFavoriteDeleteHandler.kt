/*
 * Runs after a favorite is deleted: it hides the loading dialog and reloads the favorites
 * fragment, ignoring the list passed in.
 */
package app.favorites

import loading.LoadingDialogManager
import com.app.peldevik.model.scheduling.BusinessDetailModel
import com.app.schedulicity.ui.fragments.favorites.FavoritesFragment

class UserFavoriteDeleteHandler(val receiver: FavoritesFragment) :
    (List<BusinessDetailModel>) -> Unit {
    override fun invoke(p1: List<BusinessDetailModel>): Unit {
        LoadingDialogManager.getInstance().hide()
        receiver.refresh()
    }
}
