/*
 * Wraps a ConstraintLayout screen made of an included app bar, a divider view, a TabLayout and a
 * ViewPager2. bind finds each child by id in a fixed order and wraps the app bar view in its own
 * AppBarBinding. It builds the binding only when all four are present; otherwise it throws a
 * NullPointerException carrying the resource name of the first id that was not found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

public final class AppointmentsTabsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Binding of the included app bar layout rather than the raw view; its own views are reached
     * through it.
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

    @NonNull
    public static AppointmentsTabsBinding bind(@NonNull View rootView) {
        // id is the view being looked up, so the error below names the first missing one.
        int id;
        missingId: {
            id = R.id.appBarLayout;
            View appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            // The app bar view is bound as soon as it is found, before the divider, tab and pager
            // lookups run, so this call happens even when a later id turns out to be missing.
            AppBarBinding appBarLayoutBinding = AppBarBinding.bind(appBarLayout);

            id = R.id.tab_divider;
            View tabDivider = ViewBindings.findChildViewById(rootView, id);
            if (tabDivider == null) {
                break missingId;
            }

            id = R.id.tl_appointments;
            TabLayout tlAppointments = ViewBindings.findChildViewById(rootView, id);
            if (tlAppointments == null) {
                break missingId;
            }

            id = R.id.view_pager_appointments;
            ViewPager2 viewPagerAppointments = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerAppointments == null) {
                break missingId;
            }

            return new AppointmentsTabsBinding((ConstraintLayout) rootView, appBarLayoutBinding,
                    tabDivider, tlAppointments, viewPagerAppointments);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
