/*
 * Binds a chip, an icon, a label, a RecyclerView and an inner container found under a
 * ConstraintLayout root. bind is the only factory. AppointmentDetailsBinding.bind calls it on the
 * view under cl_group_booking. Here bind resolves five child ids in order, throws on the first one
 * absent, and casts the given view to ConstraintLayout last.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.CheckoutChip;
import com.peldevik.android_library.ui.components.FontAwesomeTextView;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the group booking section. AppointmentDetailsBinding holds one as clRenteNia, so
 * changing a field here changes what that screen can reach.
 */
public final class RenteNiaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * chipGuests is a CheckoutChip looked up by chip_guests; another view type there fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final CheckoutChip chipGuests;

  /**
   * Filled from id cl_group_booking_container. Like the other RenteNia fields, its name differs
   * from its id, so search the layout by id rather than by field name.
   */
  @NonNull
  public final ConstraintLayout clRenteNiaContainer;

  @NonNull
  public final FontAwesomeTextView faGroupIcon;

  /**
   * rvRenteNia, like any RecyclerView, lays out nothing until it has an adapter and a layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvRenteNia;

  @NonNull
  public final TextView tvRenteNiaLabel;

  public RenteNiaBinding(@NonNull ConstraintLayout root, @NonNull CheckoutChip chipGuests,
      @NonNull ConstraintLayout clRenteNiaContainer,
      @NonNull FontAwesomeTextView faGroupIcon, @NonNull RecyclerView rvRenteNia,
      @NonNull TextView tvRenteNiaLabel) {
    this.root = root;
    this.chipGuests = chipGuests;
    this.clRenteNiaContainer = clRenteNiaContainer;
    this.faGroupIcon = faGroupIcon;
    this.rvRenteNia = rvRenteNia;
    this.tvRenteNiaLabel = tvRenteNiaLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RenteNiaBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.chip_guests;
      CheckoutChip chipGuests = ViewBindings.findChildViewById(rootView, id);
      if (chipGuests == null) {
        break missingId;
      }

      id = R.id.cl_group_booking_container;
      ConstraintLayout clRenteNiaContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRenteNiaContainer == null) {
        break missingId;
      }

      id = R.id.fa_group_icon;
      FontAwesomeTextView faGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (faGroupIcon == null) {
        break missingId;
      }

      id = R.id.rv_group_booking;
      // The lookup depends only on rv_group_booking; the field name rvRenteNia plays no part in
      // finding the view.
      RecyclerView rvRenteNia = ViewBindings.findChildViewById(rootView, id);
      if (rvRenteNia == null) {
        break missingId;
      }

      id = R.id.tv_group_booking_label;
      TextView tvRenteNiaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRenteNiaLabel == null) {
        break missingId;
      }

      return new RenteNiaBinding((ConstraintLayout) rootView, chipGuests, clRenteNiaContainer,
          faGroupIcon, rvRenteNia, tvRenteNiaLabel);
    }
    // When bind runs inside AppointmentDetailsBinding.bind, this exception passes through that
    // method unchanged. The reported id then belongs to this section's layout, not to the outer
    // screen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
