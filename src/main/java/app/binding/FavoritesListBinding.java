/*
 * Binds the fragment_favorites layout: a ConstraintLayout root holding a RecyclerView of favorites
 * and a TextView for the empty state. inflate builds the layout and passes its root to bind. bind
 * checks favorites_list first and noContentsTextView second, and either returns the binding or
 * throws with the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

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

    @NonNull
    public static FavoritesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the inflated root layout params from it; false keeps the root
        // detached until the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so an id mismatch still throws even though the view may
        // already sit in parent.
        return bind(root);
    }

    @NonNull
    public static FavoritesListBinding bind(@NonNull View rootView) {
        // id is the view being looked up, so the error below names the first missing one.
        int id;
        missingId: {
            id = R.id.favorites_list;
            RecyclerView favoritesList = ViewBindings.findChildViewById(rootView, id);
            if (favoritesList == null) {
                break missingId;
            }

            // Reached only if the list was found; when both views are absent, the error names
            // favorites_list, not this id.
            id = R.id.noContentsTextView;
            TextView noContentsTextView = ViewBindings.findChildViewById(rootView, id);
            if (noContentsTextView == null) {
                break missingId;
            }

            return new FavoritesListBinding((ConstraintLayout) rootView, favoritesList,
                    noContentsTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
