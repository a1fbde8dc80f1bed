/*
 * Holds typed references to a layout whose FrameLayout root contains one required
 * ActionTextListRow with the id button_add_service. bind looks the row up beneath a given root and
 * either returns the binding or throws naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.list_rows.text.ActionTextListRow;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

public final class AddServiceButtonBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ActionTextListRow buttonAddService;

    public AddServiceButtonBinding(FrameLayout rootView, ActionTextListRow buttonAddService) {
        this.rootView = rootView;
        this.buttonAddService = buttonAddService;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AddServiceButtonBinding bind(@NonNull View rootView) {
        // id is the view being looked up, so the error below names the first missing one.
        int id;
        missingId: {
            id = R.id.button_add_service;
            ActionTextListRow buttonAddService = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddService == null) {
                // Leaving the labeled block skips the return and falls through to the exception
                // below, with id still set.
                break missingId;
            }

            // The cast assumes the bound root is a FrameLayout; any other root type fails with
            // ClassCastException.
            return new AddServiceButtonBinding((FrameLayout) rootView, buttonAddService);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
