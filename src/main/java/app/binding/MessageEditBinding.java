/*
 * Wraps one EditText, edit_text_message, found under a root kept as a plain View. bind does the
 * single lookup and throws if it is absent; a caller supplies the already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

public final class MessageEditBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final EditText editTextMessage;

  public MessageEditBinding(@NonNull View root, @NonNull EditText editTextMessage) {
    this.root = root;
    this.editTextMessage = editTextMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MessageEditBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.edit_text_message;
      // The root is not cast here, but findChildViewById only searches inside a ViewGroup. A root
      // that is a single leaf view therefore yields null and the method throws.
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      return new MessageEditBinding(rootView, editTextMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
