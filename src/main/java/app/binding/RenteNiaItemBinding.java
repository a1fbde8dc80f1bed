/*
 * Wraps one list row, a ListRowServiceDescriptionAction under id lr_group_booking_item, inside a
 * ConstraintLayout root. A caller passes an already inflated item root to bind. bind throws if the
 * row is absent and otherwise casts the root and builds the holder.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.list_rows.ListRowServiceDescriptionAction;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

public final class RenteNiaItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ListRowServiceDescriptionAction lrRenteNiaItem;

  public RenteNiaItemBinding(@NonNull ConstraintLayout root,
      @NonNull ListRowServiceDescriptionAction lrRenteNiaItem) {
    this.root = root;
    this.lrRenteNiaItem = lrRenteNiaItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RenteNiaItemBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.lr_group_booking_item;
      // The field name lrRenteNiaItem and the id lr_group_booking_item differ; only the id matters
      // for the lookup. A view of another type under it throws ClassCastException here.
      ListRowServiceDescriptionAction lrRenteNiaItem = ViewBindings.findChildViewById(rootView, id);
      if (lrRenteNiaItem == null) {
        break missingId;
      }

      return new RenteNiaItemBinding((ConstraintLayout) rootView, lrRenteNiaItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
