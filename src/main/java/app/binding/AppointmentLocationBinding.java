/*
 * Gives typed access to the views of an appointment location block whose root is a
 * ConstraintLayout. There is no inflate here, so the caller hands an already inflated root to
 * bind. bind looks up the four child views by id in order, then either returns a binding or throws
 * a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peldevik.android_library.ui.components.FontAwesomeTextView;

import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

public final class AppointmentLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout looked up beneath the root by id, while rootView is the view passed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout clAppointmentLocationContainer;

  @NonNull
  public final FontAwesomeTextView faLocationIcon;

  @NonNull
  public final TextView tvAppointmentLocationDescription;

  @NonNull
  public final TextView tvAppointmentLocationLabel;

  public AppointmentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAppointmentLocationContainer,
      @NonNull FontAwesomeTextView faLocationIcon,
      @NonNull TextView tvAppointmentLocationDescription,
      @NonNull TextView tvAppointmentLocationLabel) {
    this.rootView = rootView;
    this.clAppointmentLocationContainer = clAppointmentLocationContainer;
    this.faLocationIcon = faLocationIcon;
    this.tvAppointmentLocationDescription = tvAppointmentLocationDescription;
    this.tvAppointmentLocationLabel = tvAppointmentLocationLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentLocationBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.cl_appointment_location_container;
      // findChildViewById takes its return type from the variable, so the assignment itself is the
      // cast; a view of another class with this id throws ClassCastException here.
      ConstraintLayout clAppointmentLocationContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (clAppointmentLocationContainer == null) {
        break missingId;
      }

      id = R.id.fa_location_icon;
      FontAwesomeTextView faLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (faLocationIcon == null) {
        break missingId;
      }

      id = R.id.tv_appointment_location_description;
      TextView tvAppointmentLocationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentLocationDescription == null) {
        break missingId;
      }

      id = R.id.tv_appointment_location_label;
      TextView tvAppointmentLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentLocationLabel == null) {
        break missingId;
      }

      // The root is cast only now, after every lookup has succeeded, so a missing child is
      // reported before a root of the wrong type would be.
      return new AppointmentLocationBinding((ConstraintLayout) rootView,
          clAppointmentLocationContainer, faLocationIcon, tvAppointmentLocationDescription,
          tvAppointmentLocationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
