/*
 * Holds the views of an upcoming appointments screen: a ConstraintLayout root, an app bar binding,
 * a RecyclerView, an empty-state ConstraintLayout, an image and a TextView. It has only a
 * constructor and getRoot, so callers supply every view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class UpcomingAppointmentsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Stored as an AppBarBinding rather than a raw view, so the app bar's own children are reached
     * through it.
     */
    public final AppBarBinding appBarLayoutUpcoming;
    public final ImageView ivEmptyCalendar;
    public final ConstraintLayout noContentsLayout;
    public final RecyclerView recyclerView;
    public final TextView textView6;

    public UpcomingAppointmentsBinding(ConstraintLayout rootView, AppBarBinding appBarLayoutUpcoming,
            ImageView ivEmptyCalendar, ConstraintLayout noContentsLayout, RecyclerView recyclerView,
            TextView textView6) {
        this.rootView = rootView;
        this.appBarLayoutUpcoming = appBarLayoutUpcoming;
        this.ivEmptyCalendar = ivEmptyCalendar;
        this.noContentsLayout = noContentsLayout;
        this.recyclerView = recyclerView;
        this.textView6 = textView6;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
