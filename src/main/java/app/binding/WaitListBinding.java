package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the wait list RecyclerView, clNoContentContainer, an image and two text views.
 */
public final class WaitListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clNoContentContainer;
    public final ImageView imageView3;
    public final RecyclerView rvWaitList;
    public final TextView textView5;
    public final TextView textView6;

    /**
     * textView5 and textView6 are both TextViews passed by position, as are the two
     * ConstraintLayouts. A swap compiles and binds the wrong view.
     */
    public WaitListBinding(ConstraintLayout rootView, ConstraintLayout clNoContentContainer, ImageView imageView3,
            RecyclerView rvWaitList, TextView textView5, TextView textView6) {
        this.rootView = rootView;
        this.clNoContentContainer = clNoContentContainer;
        this.imageView3 = imageView3;
        this.rvWaitList = rvWaitList;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
