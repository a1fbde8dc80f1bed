/*
 * Binds fragment_wait_list: a ConstraintLayout root with a RecyclerView of wait list entries, an
 * empty-state ConstraintLayout, an image and two TextViews. inflate creates the layout with no
 * parent and passes it to bind. bind checks the five children in order and returns the binding or
 * throws naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class WaitListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clNoContentContainer;
    public final ImageView imageView3;
    public final RecyclerView rvWaitList;
    public final TextView textView5;
    public final TextView textView6;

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

    @NonNull
    public static WaitListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null root the inflater has no parent to take layout params from, and the view is
        // never attached; the caller must add getRoot to a container itself.
        return bind(inflater.inflate(R.layout.fragment_wait_list, null, false));
    }

    @NonNull
    public static WaitListBinding bind(@NonNull View rootView) {
        // id is the view being looked up, so the error below names the first missing one.
        int id;
        missingId: {
            id = R.id.cl_no_content_container;
            ConstraintLayout clNoContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (clNoContentContainer == null) {
                // A missing container stops the lookups at once, so the error names
                // cl_no_content_container even if later views are also absent.
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.rv_wait_list;
            RecyclerView rvWaitList = ViewBindings.findChildViewById(rootView, id);
            if (rvWaitList == null) {
                break missingId;
            }

            // textView5 is checked before textView6, so a layout lacking both reports textView5.
            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // All five views exist here; the root cast needs a ConstraintLayout.
            return new WaitListBinding((ConstraintLayout) rootView, clNoContentContainer,
                    imageView3, rvWaitList, textView5, textView6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
