package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a tab strip, a divider and a ViewPager2 under a RelativeLayout root. The app bar is held
 * as an AppBarBinding, not a View.
 */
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
}
