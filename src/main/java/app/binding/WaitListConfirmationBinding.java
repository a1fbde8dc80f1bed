package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the title, message and button of the wait-list confirmation card.
 */
public final class WaitListConfirmationBinding implements ViewBinding {
    public final CardView rootView;
    public final TextView waitListConfirmationButton;
    public final TextView waitListConfirmationMessage;
    public final TextView waitListConfirmationTitle;

    /**
     * The three TextView arguments are positional, in the order button, message, title; swapping
     * two still compiles.
     */
    public WaitListConfirmationBinding(CardView rootView, TextView waitListConfirmationButton,
            TextView waitListConfirmationMessage, TextView waitListConfirmationTitle) {
        this.rootView = rootView;
        this.waitListConfirmationButton = waitListConfirmationButton;
        this.waitListConfirmationMessage = waitListConfirmationMessage;
        this.waitListConfirmationTitle = waitListConfirmationTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
