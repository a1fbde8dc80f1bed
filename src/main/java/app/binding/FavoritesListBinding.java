package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the favorites RecyclerView and noContentsTextView; the constructor does not null-check
 * either reference.
 */
public final class FavoritesListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView favoritesList;
    public final TextView noContentsTextView;

    public FavoritesListBinding(ConstraintLayout rootView, RecyclerView favoritesList, TextView noContentsTextView) {
        this.rootView = rootView;
        this.favoritesList = favoritesList;
        this.noContentsTextView = noContentsTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
