package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the appointments tab screen: the tab strip, its divider and the pager.
 */
public final class AppointmentsTabsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * The app bar is kept as an AppBarBinding rather than a View; its views are reached through
     * that binding.
     */
    public final AppBarBinding appBarLayout;
    public final View tabDivider;
    public final TabLayout tlAppointments;
    public final ViewPager2 viewPagerAppointments;

    public AppointmentsTabsBinding(ConstraintLayout rootView, AppBarBinding appBarLayout, View tabDivider,
            TabLayout tlAppointments, ViewPager2 viewPagerAppointments) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.tabDivider = tabDivider;
        this.tlAppointments = tlAppointments;
        this.viewPagerAppointments = viewPagerAppointments;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
