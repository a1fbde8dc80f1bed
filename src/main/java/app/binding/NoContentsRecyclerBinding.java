/*
 * Binds a ConstraintLayout holding a RecyclerView and a TextView for an empty state. bind resolves
 * noContentsTextView before recycler_view and returns the binding only when both exist. Otherwise
 * the first failed id is reported through a NullPointerException.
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

public final class NoContentsRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView noContentsTextView;
    public final RecyclerView recyclerView;

    public NoContentsRecyclerBinding(ConstraintLayout rootView, TextView noContentsTextView,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.noContentsTextView = noContentsTextView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NoContentsRecyclerBinding bind(@NonNull View rootView) {
        // id is the view being looked up, so the error below names the first missing one.
        int id;
        missingId: {
            id = R.id.noContentsTextView;
            TextView noContentsTextView = ViewBindings.findChildViewById(rootView, id);
            if (noContentsTextView == null) {
                // Breaking here leaves id at noContentsTextView, so the recycler view is never
                // looked up and the message names the text view.
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast fails otherwise, after both lookups
            // have succeeded.
            return new NoContentsRecyclerBinding((ConstraintLayout) rootView, noContentsTextView,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // concat joins the fixed prefix with the resource name, so a missing recycler_view yields
        // the prefix followed by that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
