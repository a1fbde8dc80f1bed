/*
 * Binds fragment_favorites_rebook, a RelativeLayout root with an included app bar, a divider, a
 * TabLayout and a ViewPager2. inflate builds the view and hands its root to bind. bind finds
 * appBarLayout, tab_divider, tab_layout and view_pager in that order, wraps the app bar in an
 * AppBarBinding, and throws with the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ViewPagerTabsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppBarBinding appBarLayout;
    public final View tabDivider;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public ViewPagerTabsBinding(RelativeLayout rootView, AppBarBinding appBarLayout, View tabDivider,
            TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.tabDivider = tabDivider;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; attaching is done by the explicit addView
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_favorites_rebook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerTabsBinding bind(@NonNull View rootView) {
        // id is the view being looked up, so the error below names the first missing one.
        int id;
        missingId: {
            id = R.id.appBarLayout;
            View appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            // The app bar is bound immediately, so this runs even if tab_divider, tab_layout or
            // view_pager turn out to be missing.
            AppBarBinding appBarLayoutBinding = AppBarBinding.bind(appBarLayout);

            id = R.id.tab_divider;
            View tabDivider = ViewBindings.findChildViewById(rootView, id);
            if (tabDivider == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; any other root type throws
            // ClassCastException.
            return new ViewPagerTabsBinding((RelativeLayout) rootView, appBarLayoutBinding,
                    tabDivider, tabLayout, viewPager);
        }
        // With the app bar and divider present but no TabLayout, id is tab_layout here and
        // view_pager is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
