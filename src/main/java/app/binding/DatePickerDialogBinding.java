/*
 * Holds typed references to a DatePicker and two text views used as buttons, all under a
 * ConstraintLayout root. Only bind is offered, so a caller supplies an already inflated root. bind
 * checks button_cancel, button_ok and date_picker in that order and stops at the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

public final class DatePickerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final DatePicker datePicker;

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

  @NonNull
  public static DatePickerDialogBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.date_picker;
      // date_picker must hold an android.widget.DatePicker or a subclass. Any other view type
      // under that id throws ClassCastException on this assignment instead of the missing-view
      // error.
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout is detected only once
      // all three children are found.
      return new DatePickerDialogBinding((ConstraintLayout) rootView, buttonCancel, buttonOk,
          datePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
