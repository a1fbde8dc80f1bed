package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.list_rows.text.ActionTextListRow;

/**
 * Wraps one ActionTextListRow in a FrameLayout root; the row is reached through buttonAddService,
 * not getRoot.
 */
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
}
