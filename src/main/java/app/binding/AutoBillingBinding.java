/*
 * Gives typed access to an auto-billing block rooted at a ConstraintLayout. bind, called on a root
 * inflated elsewhere, finds its title, description and bottom separator by id. It returns them in
 * one binding, or throws a NullPointerException naming the first missing id. BookingDetailsBinding
 * builds one of these from its l_auto_billing view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

public final class AutoBillingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAutoBillingDescription;

  @NonNull
  public final TextView tvAutoBillingTitle;

  @NonNull
  public final View viewSeparatorBottom;

  public AutoBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAutoBillingDescription, @NonNull TextView tvAutoBillingTitle,
      @NonNull View viewSeparatorBottom) {
    this.rootView = rootView;
    this.tvAutoBillingDescription = tvAutoBillingDescription;
    this.tvAutoBillingTitle = tvAutoBillingTitle;
    this.viewSeparatorBottom = viewSeparatorBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoBillingBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.tv_auto_billing_description;
      TextView tvAutoBillingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBillingDescription == null) {
        break missingId;
      }

      id = R.id.tv_auto_billing_title;
      TextView tvAutoBillingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBillingTitle == null) {
        break missingId;
      }

      id = R.id.view_separator_bottom;
      View viewSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBottom == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed; a root of another type throws
      // ClassCastException here.
      return new AutoBillingBinding((ConstraintLayout) rootView, tvAutoBillingDescription,
          tvAutoBillingTitle, viewSeparatorBottom);
    }
    // Reached only through a break, when id holds the first lookup that returned null. For
    // example, it holds R.id.tv_auto_billing_title when the description was found but the title
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
