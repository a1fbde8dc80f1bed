/*
 * Gives typed access to the views of the activity_extras layout, a tabbed form screen with a
 * ViewPager2, rooted at a ConstraintLayout. inflate creates the tree with no parent and passes its
 * root to bind. bind finds each child by id and binds the app bar through AppBarBinding. It then
 * either returns one binding or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.app.schedulicity.ui.components.CustomButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class FormTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View appBarDivider;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final CustomButton buttonNext;

  @NonNull
  public final FrameLayout formSubmitFrame;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FormTabsBinding(@NonNull ConstraintLayout rootView, @NonNull View appBarDivider,
      @NonNull AppBarBinding appBarLayout, @NonNull CustomButton buttonNext,
      @NonNull FrameLayout formSubmitFrame, @NonNull View tabDivider,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarDivider = appBarDivider;
    this.appBarLayout = appBarLayout;
    this.buttonNext = buttonNext;
    this.formSubmitFrame = formSubmitFrame;
    this.tabDivider = tabDivider;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout inflated here is activity_extras. With a null parent the root is detached and has
    // no layout params from a container.
    return bind(inflater.inflate(R.layout.activity_extras, null, false));
  }

  @NonNull
  public static FormTabsBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.app_bar_divider;
      View appBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (appBarDivider == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      // Only the app bar's root is required here; AppBarBinding.bind below then requires its seven
      // inner views as well.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // If a view inside the app bar is missing, that bind throws with the inner id, and
      // button_next and the rest are never searched.
      AppBarBinding appBarLayoutBinding = AppBarBinding.bind(appBarLayout);

      id = R.id.button_next;
      CustomButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.form_submit_frame;
      FrameLayout formSubmitFrame = ViewBindings.findChildViewById(rootView, id);
      if (formSubmitFrame == null) {
        break missingId;
      }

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
      // The pager's type must be ViewPager2; a view of another class under view_pager throws
      // ClassCastException during the assignment.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed.
      return new FormTabsBinding((ConstraintLayout) rootView, appBarDivider, appBarLayoutBinding,
          buttonNext, formSubmitFrame, tabDivider, tabLayout, viewPager);
    }
    // Example: with tab_layout missing, appBarDivider through tabDivider are found, id stays
    // R.id.tab_layout, and view_pager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
