package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Both actions are TextViews, so swapping textViewCancel and textViewPhoneCall at the call site
 * compiles and swaps their roles.
 */
public final class CancelCallDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewPhoneCall;

  public CancelCallDialogBinding(@NonNull ConstraintLayout root,
      @NonNull TextView textViewCancel, @NonNull TextView textViewPhoneCall) {
    this.root = root;
    this.textViewCancel = textViewCancel;
    this.textViewPhoneCall = textViewPhoneCall;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
