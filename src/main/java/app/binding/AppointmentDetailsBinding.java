package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.list_rows.avatar.SquareAvatarListRow;
import com.app.schedulicity.ui.components.list_rows.text.ListRowDescription;

/**
 * Views of the appointment details screen. All fields are final and fixed at construction.
 */
public final class AppointmentDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final ConstraintLayout clAppointmentDatail;

  @NonNull
  public final BookingPoliciesBinding clAppointmentDetailsBtns;

  @NonNull
  public final AppointmentLocationBinding clAppointmentLocation;

  /**
   * This field holds a whole RenteNiaBinding, not a view; reach its views through that
   * binding's own fields or its getRoot().
   */
  @NonNull
  public final RenteNiaBinding clRenteNia;

  @NonNull
  public final ServiceHeaderBinding lServiceSectionHeader;

  /**
   * lrDate and lrTime share a type, so swapping them at the call site compiles and shows each
   * value in the other row.
   */
  @NonNull
  public final ListRowDescription lrDate;

  @NonNull
  public final ListRowDescription lrTime;

  @NonNull
  public final RecyclerView rvAppointmentItems;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SquareAvatarListRow squareAvaBusiness;

  @NonNull
  public final View vAvatarTopShadow;

  public AppointmentDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarBinding appBarLayout, @NonNull ConstraintLayout clAppointmentDatail,
      @NonNull BookingPoliciesBinding clAppointmentDetailsBtns,
      @NonNull AppointmentLocationBinding clAppointmentLocation,
      @NonNull RenteNiaBinding clRenteNia,
      @NonNull ServiceHeaderBinding lServiceSectionHeader, @NonNull ListRowDescription lrDate,
      @NonNull ListRowDescription lrTime, @NonNull RecyclerView rvAppointmentItems,
      @NonNull ScrollView scrollView, @NonNull SquareAvatarListRow squareAvaBusiness,
      @NonNull View vAvatarTopShadow) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.clAppointmentDatail = clAppointmentDatail;
    this.clAppointmentDetailsBtns = clAppointmentDetailsBtns;
    this.clAppointmentLocation = clAppointmentLocation;
    this.clRenteNia = clRenteNia;
    this.lServiceSectionHeader = lServiceSectionHeader;
    this.lrDate = lrDate;
    this.lrTime = lrTime;
    this.rvAppointmentItems = rvAppointmentItems;
    this.scrollView = scrollView;
    this.squareAvaBusiness = squareAvaBusiness;
    this.vAvatarTopShadow = vAvatarTopShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
