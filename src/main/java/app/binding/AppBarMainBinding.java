package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.schedulicity.R;


/**
 * Binding of app_bar_main, the main screen's content part, which holds the current-fragment
 * layout.
 */
public final class AppBarMainBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final LayoutCurrentFragmentBinding layoutCurrentFragment;

    public AppBarMainBinding(@NonNull View rootView, @NonNull LayoutCurrentFragmentBinding layoutCurrentFragment) {
        this.rootView = rootView;
        this.layoutCurrentFragment = layoutCurrentFragment;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        // id is the view being looked up, so the error below names the missing one.
        int id;
        missingId: {
            id = R.id.layout_current_fragment;
            View layoutCurrentFragment = ViewBindings.findChildViewById(rootView, id);
            if (layoutCurrentFragment == null) {
                break missingId;
            }

            return new AppBarMainBinding(rootView, LayoutCurrentFragmentBinding.bind(layoutCurrentFragment));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
