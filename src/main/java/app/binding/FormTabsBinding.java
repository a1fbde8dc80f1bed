package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.app.schedulicity.ui.components.CustomButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a tabbed form. appBarLayout is a nested binding, and the two dividers are plain Views.
 */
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

  /**
   * appBarDivider and tabDivider are both Views, so keep them in the declared order.
   */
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

  /**
   * Returns the ConstraintLayout root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
