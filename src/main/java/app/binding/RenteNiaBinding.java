package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.CheckoutChip;
import com.peldevik.android_library.ui.components.FontAwesomeTextView;

/**
 * Binding for the group booking section. AppointmentDetailsBinding holds one as clRenteNia, so
 * changing a field here changes what that screen can reach.
 */
public final class RenteNiaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckoutChip chipGuests;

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
}
