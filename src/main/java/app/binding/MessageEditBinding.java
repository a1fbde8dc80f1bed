package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike the other bindings, root is typed as plain View. getRoot() promises no particular layout
 * class.
 */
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
}
