package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldevik.android_library.ui.components.FontAwesomeTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the card row views. The root and container are separate ConstraintLayouts.
 */
public final class CreditCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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

  @NonNull
  public final View viewSeparatorBottom;

  /**
   * Three FontAwesomeTextViews and four TextViews share types, so argument order must follow field
   * order exactly.
   */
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

  /**
   * Returns rootView, not container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
