package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.list_rows.ListRowServiceDescriptionAction;

/**
 * Binding for one group booking row. Its single child sits under the ConstraintLayout that
 * getRoot() returns.
 */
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
}
