/*
 * Gives typed access to the eleven child views of a credit card row rooted at a ConstraintLayout.
 * bind is the only way in: it takes a root inflated elsewhere and searches for each child by id in
 * declaration order. On success it returns one binding holding the root and the views found under
 * it. The first lookup that returns null ends the search and throws a NullPointerException
 * carrying that id's resource name; views after it are never looked up.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldevik.android_library.ui.components.FontAwesomeTextView;

import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

public final class CreditCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not the root: a ConstraintLayout found beneath it under R.id.container, while rootView is the
   * view passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FontAwesomeTextView iconCard;

  @NonNull
  public final FontAwesomeTextView iconRight;

  @NonNull
  public final FontAwesomeTextView iconWarning;

  @NonNull
  public final RoundedImageView ivBusinessAvatar;

  @NonNull
  public final LinearLayoutCompat llCreditDetails;

  @NonNull
  public final TextView tvAddText;

  @NonNull
  public final TextView tvAvailabilityPpm;

  @NonNull
  public final TextView tvBusinessName;

  @NonNull
  public final TextView tvCardDetailsText;

  /**
   * Kept as a plain View, so any view type under view_separator_bottom passes the lookup.
   */
  @NonNull
  public final View viewSeparatorBottom;

  public CreditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FontAwesomeTextView iconCard,
      @NonNull FontAwesomeTextView iconRight, @NonNull FontAwesomeTextView iconWarning,
      @NonNull RoundedImageView ivBusinessAvatar,
      @NonNull LinearLayoutCompat llCreditDetails, @NonNull TextView tvAddText,
      @NonNull TextView tvAvailabilityPpm, @NonNull TextView tvBusinessName,
      @NonNull TextView tvCardDetailsText, @NonNull View viewSeparatorBottom) {
    this.rootView = rootView;
    this.container = container;
    this.iconCard = iconCard;
    this.iconRight = iconRight;
    this.iconWarning = iconWarning;
    this.ivBusinessAvatar = ivBusinessAvatar;
    this.llCreditDetails = llCreditDetails;
    this.tvAddText = tvAddText;
    this.tvAvailabilityPpm = tvAvailabilityPpm;
    this.tvBusinessName = tvBusinessName;
    this.tvCardDetailsText = tvCardDetailsText;
    this.viewSeparatorBottom = viewSeparatorBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.container;
      // The variable's type drives the cast inside findChildViewById, so a view with id container
      // that is not a ConstraintLayout throws ClassCastException, not the missing-view error.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_card;
      FontAwesomeTextView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.icon_right;
      FontAwesomeTextView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.icon_warning;
      FontAwesomeTextView iconWarning = ViewBindings.findChildViewById(rootView, id);
      if (iconWarning == null) {
        break missingId;
      }

      id = R.id.iv_business_avatar;
      RoundedImageView ivBusinessAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessAvatar == null) {
        break missingId;
      }

      id = R.id.ll_credit_details;
      // The target type is LinearLayoutCompat, so a plain LinearLayout under ll_credit_details
      // fails the cast.
      LinearLayoutCompat llCreditDetails = ViewBindings.findChildViewById(rootView, id);
      if (llCreditDetails == null) {
        break missingId;
      }

      id = R.id.tv_add_text;
      TextView tvAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddText == null) {
        break missingId;
      }

      id = R.id.tv_availability_ppm;
      TextView tvAvailabilityPpm = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabilityPpm == null) {
        break missingId;
      }

      id = R.id.tv_business_name;
      TextView tvBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessName == null) {
        break missingId;
      }

      id = R.id.tv_card_details_text;
      TextView tvCardDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailsText == null) {
        break missingId;
      }

      id = R.id.view_separator_bottom;
      View viewSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBottom == null) {
        break missingId;
      }

      // rootView is cast only here, after all eleven lookups, so a root of another class surfaces
      // only when every child was found.
      return new CreditCardBinding((ConstraintLayout) rootView, container, iconCard, iconRight,
          iconWarning, ivBusinessAvatar, llCreditDetails, tvAddText, tvAvailabilityPpm,
          tvBusinessName, tvCardDetailsText, viewSeparatorBottom);
    }
    // Example: with icon_warning absent, container, icon_card and icon_right are found, and the
    // break leaves id at R.id.icon_warning. The message then ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
