package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the main screen's current-fragment layout (layout_current_fragment in
 * app_bar_main); BaseActivity anchors its status popups on its root.
 */
public final class LayoutCurrentFragmentBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public LayoutCurrentFragmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCurrentFragmentBinding bind(@NonNull View rootView) {
        return new LayoutCurrentFragmentBinding(rootView);
    }
}
