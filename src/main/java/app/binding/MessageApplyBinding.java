/*
 * Binds activity_wait_list_message: an app bar, a message input, an information text and a submit
 * button inside a frame. inflate inflates that layout with no parent and passes the root to bind.
 * bind resolves five ids in a fixed order and wraps the app bar view with AppBarBinding.bind. It
 * builds the holder once all five are found. The class name and the layout name differ, so a text
 * search for one will not surface the other.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.CustomButton;
import com.app.schedulicity.ui.components.inputs.MessageInput;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

public final class MessageApplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the AppBarBinding created from the view under appBarLayout, not the view itself.
   */
  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final CustomButton buttonApply;

  @NonNull
  public final FrameLayout formSubmitFrame;

  @NonNull
  public final MessageInput messageInput;

  @NonNull
  public final TextView tvInformation;

  public MessageApplyBinding(@NonNull ConstraintLayout root, @NonNull AppBarBinding appBarLayout,
      @NonNull CustomButton buttonApply, @NonNull FrameLayout formSubmitFrame,
      @NonNull MessageInput messageInput, @NonNull TextView tvInformation) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.buttonApply = buttonApply;
    this.formSubmitFrame = formSubmitFrame;
    this.messageInput = messageInput;
    this.tvInformation = tvInformation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MessageApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root element produce no LayoutParams until the
    // caller attaches getRoot() somewhere.
    return bind(inflater.inflate(R.layout.activity_wait_list_message, null, false));
  }

  @NonNull
  public static MessageApplyBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind runs before button_apply and the later ids are checked. Anything it throws
      // is what the caller sees, even if later views are also absent.
      AppBarBinding appBarLayoutBinding = AppBarBinding.bind(appBarLayout);

      id = R.id.button_apply;
      CustomButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.form_submit_frame;
      FrameLayout formSubmitFrame = ViewBindings.findChildViewById(rootView, id);
      if (formSubmitFrame == null) {
        break missingId;
      }

      id = R.id.message_input;
      MessageInput messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.tv_information;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      return new MessageApplyBinding((ConstraintLayout) rootView, appBarLayoutBinding, buttonApply,
          formSubmitFrame, messageInput, tvInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
