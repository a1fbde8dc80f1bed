package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peldevik.android_library.ui.components.FontAwesomeTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the appointment location views. The root and clAppointmentLocationContainer are separate
 * constructor arguments of the same type.
 */
public final class AppointmentLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAppointmentLocationContainer;

  @NonNull
  public final FontAwesomeTextView faLocationIcon;

  @NonNull
  public final TextView tvAppointmentLocationDescription;

  @NonNull
  public final TextView tvAppointmentLocationLabel;

  /**
   * The two TextViews share a type, so swapping description and label compiles but binds them the
   * wrong way round.
   */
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

  /**
   * Returns rootView, not the inner container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
