package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.schedulicity.ui.components.CustomButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the two buttons and container of one layout. Fields are final and non-null.
 */
public final class BookingPoliciesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnAddToCalendar;

  @NonNull
  public final CustomButton btnCancelReschedule;

  @NonNull
  public final ConstraintLayout clBookingAndPoliciesContainer;

  /**
   * Both buttons are CustomButton, so swapping the two arguments still compiles but binds the
   * wrong views.
   */
  public BookingPoliciesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnAddToCalendar, @NonNull CustomButton btnCancelReschedule,
      @NonNull ConstraintLayout clBookingAndPoliciesContainer) {
    this.rootView = rootView;
    this.btnAddToCalendar = btnAddToCalendar;
    this.btnCancelReschedule = btnCancelReschedule;
    this.clBookingAndPoliciesContainer = clBookingAndPoliciesContainer;
  }

  /**
   * Returns rootView, not clBookingAndPoliciesContainer.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
