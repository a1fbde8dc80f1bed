package app.favorites

import loading.LoadingDialogManager
import com.app.schedulicity.ui.fragments.favorites.FavoritesFragment

class UserFavoriteDeleteHandler(fragment: FavoritesFragment) :
    kotlin.jvm.internal.FunctionReference(1, fragment, FavoritesFragment::class.java, "onDeleteUserFavorite", "onDeleteUserFavorite(Ljava/util/List;)V", 0),
    kotlin.jvm.functions.Function1<List<UserFavoriteBusiness>, Unit> {
    override fun invoke(p1: List<UserFavoriteBusiness>): Unit {
        val receiver = this.receiver as FavoritesFragment
        // The returned list is ignored; refresh() reloads favorites instead.
        LoadingDialogManager.getInstance().hide()
        // Runs after hiding the dialog so the reload can show its own.
        receiver.refresh()
    }
}
