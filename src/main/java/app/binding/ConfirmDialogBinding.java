/*
 * Binds a dialog laid out in a ConstraintLayout with a title TextView, a description TextView and
 * two text actions. bind looks up the four TextViews in the order description, title,
 * tv_no_keep_it, tv_yes_cancel_it, and returns the binding only when every lookup succeeds.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.schedulicity.R;

public final class ConfirmDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvDialogDescription;
    public final TextView tvDialogTitle;
    public final TextView tvNoKeepIt;
    public final TextView tvYesCancelIt;

    public ConfirmDialogBinding(ConstraintLayout rootView, TextView tvDialogDescription, TextView tvDialogTitle,
            TextView tvNoKeepIt, TextView tvYesCancelIt) {
        this.rootView = rootView;
        this.tvDialogDescription = tvDialogDescription;
        this.tvDialogTitle = tvDialogTitle;
        this.tvNoKeepIt = tvNoKeepIt;
        this.tvYesCancelIt = tvYesCancelIt;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    // Every child view is required; the first missing one is reported by its resource name.
    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the return and lands on
        // the throw with id still pointing at the failed lookup.
        missingId: {
            id = R.id.tv_dialog_description;
            TextView tvDialogDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogDescription == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_no_keep_it;
            TextView tvNoKeepIt = ViewBindings.findChildViewById(rootView, id);
            if (tvNoKeepIt == null) {
                break missingId;
            }

            id = R.id.tv_yes_cancel_it;
            TextView tvYesCancelIt = ViewBindings.findChildViewById(rootView, id);
            if (tvYesCancelIt == null) {
                break missingId;
            }

            // All four views are non-null here; the root is cast to ConstraintLayout, so a
            // different root type fails with ClassCastException.
            return new ConfirmDialogBinding((ConstraintLayout) rootView, tvDialogDescription, tvDialogTitle,
                    tvNoKeepIt, tvYesCancelIt);
        }
        // If the title is missing but the description exists, id is tv_dialog_title when this line
        // runs, and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
