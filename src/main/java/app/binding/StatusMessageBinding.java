package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.R;

import androidx.viewbinding.ViewBindings;

/** View binding of R.layout.layout_status_message (BaseActivity's status popup). */
public final class StatusMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMessageText;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvAction;

  public StatusMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessageText,
      @NonNull ImageView ivBackground, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.tvMessageText = tvMessageText;
    this.ivBackground = ivBackground;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_message_text;
      TextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageText == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      return new StatusMessageBinding((LinearLayout) rootView, tvMessageText, ivBackground, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
