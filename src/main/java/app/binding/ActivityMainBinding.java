package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.schedulicity.R;


/**
 * Binding of activity_main (MainActivity); BaseActivity reads appBarMain.layoutCurrentFragment
 * from it.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppBarMainBinding appBarMain;

    public ActivityMainBinding(@NonNull View rootView, @NonNull AppBarMainBinding appBarMain) {
        this.rootView = rootView;
        this.appBarMain = appBarMain;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id is the view being looked up, so the error below names the missing one.
        int id;
        missingId: {
            id = R.id.app_bar_main;
            View appBarMain = ViewBindings.findChildViewById(rootView, id);
            if (appBarMain == null) {
                break missingId;
            }

            return new ActivityMainBinding(rootView, AppBarMainBinding.bind(appBarMain));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
