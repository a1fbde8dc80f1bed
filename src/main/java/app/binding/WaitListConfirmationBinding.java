/*
 * Binds a wait list confirmation card: a CardView root with button, message and title TextViews.
 * bind looks up the button, then the message, then the title, and returns the binding only when
 * all three are present. A missing one ends in a NullPointerException with its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.schedulicity.R;

public final class WaitListConfirmationBinding implements ViewBinding {
    public final CardView rootView;
    public final TextView waitListConfirmationButton;
    public final TextView waitListConfirmationMessage;
    public final TextView waitListConfirmationTitle;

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

    // Every child view is required; the first missing one is reported by its resource name.
    @NonNull
    public static WaitListConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips the return and lands on the throw, with id left at
        // the failed lookup.
        missingId: {
            id = R.id.wait_list_confirmation_button;
            TextView waitListConfirmationButton = ViewBindings.findChildViewById(rootView, id);
            if (waitListConfirmationButton == null) {
                break missingId;
            }

            id = R.id.wait_list_confirmation_message;
            TextView waitListConfirmationMessage = ViewBindings.findChildViewById(rootView, id);
            if (waitListConfirmationMessage == null) {
                break missingId;
            }

            id = R.id.wait_list_confirmation_title;
            TextView waitListConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
            if (waitListConfirmationTitle == null) {
                break missingId;
            }

            // The CardView cast requires the root of the bound view to be a CardView.
            return new WaitListConfirmationBinding((CardView) rootView, waitListConfirmationButton,
                    waitListConfirmationMessage, waitListConfirmationTitle);
        }
        // If the button and message are found but not the title, for example, id is
        // wait_list_confirmation_title and that name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
