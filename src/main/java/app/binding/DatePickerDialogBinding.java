package app.binding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A DatePicker dialog whose two actions are TextViews, not buttons.
 */
public final class DatePickerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final DatePicker datePicker;

  /**
   * buttonCancel and buttonOk share a type, so passing them in the wrong order compiles and flips
   * the two actions.
   */
  public DatePickerDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView buttonCancel,
      @NonNull TextView buttonOk, @NonNull DatePicker datePicker) {
    this.root = root;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
