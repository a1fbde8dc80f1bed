/*
 * Wraps the view tree of activity_appointment_details in typed final fields, so callers reach its
 * parts without repeated findViewById calls. inflate builds the tree with no parent and hands its
 * root to bind. bind walks twelve ids in a fixed order and stops at the first absent one. Five of
 * the found views are wrapped in their own binding classes before everything goes to the
 * constructor. The constructor and getRoot only store and return; every check happens in bind.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.list_rows.avatar.SquareAvatarListRow;
import com.app.schedulicity.ui.components.list_rows.text.ListRowDescription;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class AppointmentDetailsBinding implements ViewBinding {
  /**
   * bind casts rootView to ConstraintLayout, so the layout's root element must be that class or a
   * subclass.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds what AppBarBinding.bind returns for the view under appBarLayout, not that view itself;
   * the same holds for the other Binding-typed fields.
   */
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

  @NonNull
  public static AppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes produce no LayoutParams, and false
    // leaves the tree detached, so the caller attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_appointment_details, null, false));
  }

  @NonNull
  public static AppointmentDetailsBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    // The label and the String declared after the block share the name missingId, but Java keeps
    // labels and variables apart. Every break follows an assignment to id, so id is definitely
    // assigned at the throw.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself. A rootView that is not a ViewGroup makes every lookup return null, so appBarLayout
      // would be the id reported.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Nothing here catches, so anything thrown by AppBarBinding.bind leaves this method before
      // the later ids are checked.
      AppBarBinding appBarLayoutBinding = AppBarBinding.bind(appBarLayout);

      id = R.id.cl_appointment_datail;
      // The generic result is cast to the declared type on assignment. A view of another type
      // under this id throws ClassCastException instead of the missing-view error.
      ConstraintLayout clAppointmentDatail = ViewBindings.findChildViewById(rootView, id);
      if (clAppointmentDatail == null) {
        break missingId;
      }

      id = R.id.cl_appointment_details_btns;
      View clAppointmentDetailsBtns = ViewBindings.findChildViewById(rootView, id);
      if (clAppointmentDetailsBtns == null) {
        break missingId;
      }
      BookingPoliciesBinding clAppointmentDetailsBtnsBinding =
          BookingPoliciesBinding.bind(clAppointmentDetailsBtns);

      id = R.id.cl_appointment_location;
      View clAppointmentLocation = ViewBindings.findChildViewById(rootView, id);
      if (clAppointmentLocation == null) {
        break missingId;
      }
      AppointmentLocationBinding clAppointmentLocationBinding =
          AppointmentLocationBinding.bind(clAppointmentLocation);

      id = R.id.cl_group_booking;
      // clRenteNia is filled from id cl_group_booking, not an id matching its name.
      // RenteNiaBinding.bind then checks that view's own children, so if chip_guests is absent the
      // exception names chip_guests, not cl_group_booking.
      View clRenteNia = ViewBindings.findChildViewById(rootView, id);
      if (clRenteNia == null) {
        break missingId;
      }
      RenteNiaBinding clRenteNiaBinding = RenteNiaBinding.bind(clRenteNia);

      id = R.id.l_service_section_header;
      View lServiceSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (lServiceSectionHeader == null) {
        break missingId;
      }
      ServiceHeaderBinding lServiceSectionHeaderBinding =
          ServiceHeaderBinding.bind(lServiceSectionHeader);

      id = R.id.lr_date;
      ListRowDescription lrDate = ViewBindings.findChildViewById(rootView, id);
      if (lrDate == null) {
        break missingId;
      }

      id = R.id.lr_time;
      ListRowDescription lrTime = ViewBindings.findChildViewById(rootView, id);
      if (lrTime == null) {
        break missingId;
      }

      id = R.id.rv_appointment_items;
      RecyclerView rvAppointmentItems = ViewBindings.findChildViewById(rootView, id);
      if (rvAppointmentItems == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.square_ava_business;
      SquareAvatarListRow squareAvaBusiness = ViewBindings.findChildViewById(rootView, id);
      if (squareAvaBusiness == null) {
        break missingId;
      }

      id = R.id.v_avatar_top_shadow;
      View vAvatarTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarTopShadow == null) {
        break missingId;
      }

      // The root cast comes only after all twelve lookups pass. A wrong root type therefore
      // surfaces as ClassCastException only when every child is present.
      return new AppointmentDetailsBinding((ConstraintLayout) rootView, appBarLayoutBinding,
          clAppointmentDatail, clAppointmentDetailsBtnsBinding, clAppointmentLocationBinding,
          clRenteNiaBinding, lServiceSectionHeaderBinding, lrDate, lrTime, rvAppointmentItems,
          scrollView, squareAvaBusiness, vAvatarTopShadow);
    }
    // getResourceName turns the int back into package:type/name, so the message ends in something
    // like id/lr_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
