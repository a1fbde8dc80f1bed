/*
 * Gives typed access to a review-and-book footer rooted at a ConstraintLayout. bind takes a root
 * inflated elsewhere; BookingDetailsBinding passes it the view at cl_booking_and_policies. It
 * finds a book button, an inner container, a policies text view and a top separator by id. It
 * returns them in one binding, or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.schedulicity.ui.components.CustomButton;

import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

public final class ReviewAndBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnBookVisit;

  /**
   * Same id as the container in BookingPoliciesBinding; each binding searches only under the root
   * it is given.
   */
  @NonNull
  public final ConstraintLayout clBookingAndPoliciesContainer;

  @NonNull
  public final TextView tvPolicies;

  @NonNull
  public final View viewSeparatorTop;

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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewAndBookBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.btn_book_visit;
      // Typed by the variable, so a view with this id that is not a CustomButton throws
      // ClassCastException rather than the missing-view error.
      CustomButton btnBookVisit = ViewBindings.findChildViewById(rootView, id);
      if (btnBookVisit == null) {
        break missingId;
      }

      id = R.id.cl_booking_and_policies_container;
      ConstraintLayout clBookingAndPoliciesContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBookingAndPoliciesContainer == null) {
        break missingId;
      }

      id = R.id.tv_policies;
      TextView tvPolicies = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicies == null) {
        break missingId;
      }

      id = R.id.view_separator_top;
      View viewSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorTop == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed.
      return new ReviewAndBookBinding((ConstraintLayout) rootView, btnBookVisit,
          clBookingAndPoliciesContainer, tvPolicies, viewSeparatorTop);
    }
    // Example: if tv_policies is absent, id holds R.id.tv_policies, and view_separator_top is not
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
