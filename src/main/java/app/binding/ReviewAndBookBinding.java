package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.schedulicity.ui.components.CustomButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the review-and-book section. It is embedded in BookingDetailsBinding as
 * clBookingAndPolicies.
 */
public final class ReviewAndBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnBookVisit;

  @NonNull
  public final ConstraintLayout clBookingAndPoliciesContainer;

  @NonNull
  public final TextView tvPolicies;

  @NonNull
  public final View viewSeparatorTop;

  /**
   * Separate root and clBookingAndPoliciesContainer arguments of the same type, so keep them in
   * declared order.
   */
  public ReviewAndBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnBookVisit,
      @NonNull ConstraintLayout clBookingAndPoliciesContainer, @NonNull TextView tvPolicies,
      @NonNull View viewSeparatorTop) {
    this.rootView = rootView;
    this.btnBookVisit = btnBookVisit;
    this.clBookingAndPoliciesContainer = clBookingAndPoliciesContainer;
    this.tvPolicies = tvPolicies;
    this.viewSeparatorTop = viewSeparatorTop;
  }

  /**
   * Returns rootView, not the inner container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
