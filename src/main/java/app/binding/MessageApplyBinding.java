package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.CustomButton;
import com.app.schedulicity.ui.components.inputs.MessageInput;

/**
 * appBarLayout is a nested AppBarBinding, not a view. buttonApply is held apart from
 * formSubmitFrame, its own FrameLayout field.
 */
public final class MessageApplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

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

  /**
   * Arguments are positional in field order and are not checked for null.
   */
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
}
