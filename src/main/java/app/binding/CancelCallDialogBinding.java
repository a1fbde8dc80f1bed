/*
 * Binds the two text views of dialog_cancel_call under a ConstraintLayout root. inflate creates
 * the tree without a parent and passes its root to bind. bind looks up text_view_cancel, then
 * text_view_phone_call, and throws on the first one absent. rootView is cast to ConstraintLayout
 * only after both are found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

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

  @NonNull
  public static CancelCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_cancel_call, null, false));
  }

  @NonNull
  public static CancelCallDialogBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.text_view_cancel;
      // If both views are absent, only text_view_cancel is reported, because it is checked first.
      // A view of another type under either id fails the assignment with ClassCastException.
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.text_view_phone_call;
      TextView textViewPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneCall == null) {
        break missingId;
      }

      return new CancelCallDialogBinding((ConstraintLayout) rootView, textViewCancel,
          textViewPhoneCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
