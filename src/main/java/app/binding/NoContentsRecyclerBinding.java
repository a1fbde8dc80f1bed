package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a RecyclerView and noContentsTextView under one ConstraintLayout; the constructor takes
 * the text view before the list.
 */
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
}
