package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the auto-billing texts and bottom separator. All fields are final and non-null.
 */
public final class AutoBillingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAutoBillingDescription;

  @NonNull
  public final TextView tvAutoBillingTitle;

  @NonNull
  public final View viewSeparatorBottom;

  /**
   * Title and description are both TextViews, so argument order must match field order.
   */
  public AutoBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAutoBillingDescription, @NonNull TextView tvAutoBillingTitle,
      @NonNull View viewSeparatorBottom) {
    this.rootView = rootView;
    this.tvAutoBillingDescription = tvAutoBillingDescription;
    this.tvAutoBillingTitle = tvAutoBillingTitle;
    this.viewSeparatorBottom = viewSeparatorBottom;
  }

  /**
   * Returns the ConstraintLayout root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
