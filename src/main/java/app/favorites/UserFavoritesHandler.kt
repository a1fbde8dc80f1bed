/*
 * Applies a loaded favorites list to FavoritesFragment. It hides the loading dialog, then either
 * shows the list with the new contents or shows the empty-state text.
 */
package app.favorites

import android.view.View
import loading.LoadingDialogManager
import com.app.peldevik.model.scheduling.BusinessDetailModel
import com.app.schedulicity.ui.fragments.favorites.FavoritesFragment

class UserFavoritesHandler(val receiver: FavoritesFragment) :
    (List<BusinessDetailModel>) -> Unit {
    override fun invoke(p1: List<BusinessDetailModel>): Unit {
        val currentBusinessList = p1
        LoadingDialogManager.getInstance().hide()
        if (!currentBusinessList.isEmpty()) {
            receiver.binding.favoritesList.visibility = View.VISIBLE
            receiver.binding.noContentsTextView.visibility = View.GONE
            // With no adapter yet, the list becomes visible but its contents stay unchanged.
            receiver.adapter?.let { favoritesAdapter ->
                favoritesAdapter.businessList.clear()
                favoritesAdapter.businessList.addAll(currentBusinessList)
                favoritesAdapter.notifyDataSetChanged()
            }
        }else{
            receiver.binding.favoritesList.visibility = View.GONE
            receiver.binding.noContentsTextView.visibility = View.VISIBLE
        }
    }
}
