/*
 * Binds layout_active_packages_scroll, a ScrollView root that contains an included active-packages
 * layout and a RecyclerView of packages. inflate creates the view tree, and bind resolves the two
 * children with nested null checks rather than a labeled block. It wraps the included view in an
 * ActivePackagesBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.app.schedulicity.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutActivePackagesScrollBinding implements ViewBinding {
    public final ScrollView rootView;
    /**
     * Nested binding for the included layout, created by ActivePackagesBinding.bind only once both
     * children are found.
     */
    public final ActivePackagesBinding activePackagesLayout;
    public final RecyclerView packagesList;

    public LayoutActivePackagesScrollBinding(ScrollView rootView, ActivePackagesBinding activePackagesLayout,
            RecyclerView packagesList) {
        this.rootView = rootView;
        this.activePackagesLayout = activePackagesLayout;
        this.packagesList = packagesList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActivePackagesScrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_active_packages_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The included layout and the list must both be there; otherwise the missing id is named.
     */
    @NonNull
    public static LayoutActivePackagesScrollBinding bind(@NonNull View rootView) {
        // id starts at the first lookup and is updated before the second, so at the throw it names
        // whichever lookup last ran and failed.
        int id = R.id.activePackagesLayout;
        View activePackagesLayout = ViewBindings.findChildViewById(rootView, id);
        if (activePackagesLayout != null) {
            id = R.id.packages_list;
            RecyclerView packagesList = ViewBindings.findChildViewById(rootView, id);
            if (packagesList != null) {
                // Unlike the app bar bindings in this package, the included layout is bound only
                // after packages_list is confirmed present.
                return new LayoutActivePackagesScrollBinding((ScrollView) rootView,
                        ActivePackagesBinding.bind(activePackagesLayout), packagesList);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
