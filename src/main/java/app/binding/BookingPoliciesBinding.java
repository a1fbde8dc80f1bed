/*
 * Gives typed access to a booking policies block rooted at a ConstraintLayout. bind takes a root
 * inflated elsewhere and finds two custom buttons and an inner container by id. It returns them in
 * one binding, or throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.schedulicity.ui.components.CustomButton;

import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

public final class BookingPoliciesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnAddToCalendar;

  @NonNull
  public final CustomButton btnCancelReschedule;

  /**
   * Looked up beneath the root under cl_booking_and_policies_container, the same id
   * ReviewAndBookBinding searches for. Each binding resolves it only within the root it was given.
   */
  @NonNull
  public final ConstraintLayout clBookingAndPoliciesContainer;

  public BookingPoliciesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnAddToCalendar, @NonNull CustomButton btnCancelReschedule,
      @NonNull ConstraintLayout clBookingAndPoliciesContainer) {
    this.rootView = rootView;
    this.btnAddToCalendar = btnAddToCalendar;
    this.btnCancelReschedule = btnCancelReschedule;
    this.clBookingAndPoliciesContainer = clBookingAndPoliciesContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingPoliciesBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.btn_add_to_calendar;
      CustomButton btnAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCalendar == null) {
        break missingId;
      }

      id = R.id.btn_cancel_reschedule;
      CustomButton btnCancelReschedule = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelReschedule == null) {
        break missingId;
      }

      id = R.id.cl_booking_and_policies_container;
      ConstraintLayout clBookingAndPoliciesContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBookingAndPoliciesContainer == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // ahead of a wrong root type.
      return new BookingPoliciesBinding((ConstraintLayout) rootView, btnAddToCalendar,
          btnCancelReschedule, clBookingAndPoliciesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
