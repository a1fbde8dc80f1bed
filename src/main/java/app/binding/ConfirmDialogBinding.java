package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the title, description and two action labels of the confirm dialog.
 */
public final class ConfirmDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvDialogDescription;
    public final TextView tvDialogTitle;
    public final TextView tvNoKeepIt;
    public final TextView tvYesCancelIt;

    /**
     * All four TextView arguments are positional, and the description comes before the title here.
     */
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
}
