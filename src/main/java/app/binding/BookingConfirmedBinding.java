package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.schedulicity.ui.components.CustomButton;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the booking confirmation views. The root is a ScrollView.
 */
public final class BookingConfirmedBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CustomButton btnAddToCalendar;

  @NonNull
  public final CustomButton btnDone;

  @NonNull
  public final CustomButton btnSavePaymentMethod;

  @NonNull
  public final RoundedImageView ivBusinessLogo;

  @NonNull
  public final RoundedImageView ivProviderAvatar;

  @NonNull
  public final TextView tvBookingHasBeenConfirmed;

  @NonNull
  public final TextView tvMakePayingABreeze;

  @NonNull
  public final TextView tvSaveCardBenefits;

  /**
   * Three CustomButtons, two RoundedImageViews and three TextViews share types, so any swap within
   * a group compiles silently.
   */
  public BookingConfirmedBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnAddToCalendar, @NonNull CustomButton btnDone,
      @NonNull CustomButton btnSavePaymentMethod, @NonNull RoundedImageView ivBusinessLogo,
      @NonNull RoundedImageView ivProviderAvatar, @NonNull TextView tvBookingHasBeenConfirmed,
      @NonNull TextView tvMakePayingABreeze, @NonNull TextView tvSaveCardBenefits) {
    this.rootView = rootView;
    this.btnAddToCalendar = btnAddToCalendar;
    this.btnDone = btnDone;
    this.btnSavePaymentMethod = btnSavePaymentMethod;
    this.ivBusinessLogo = ivBusinessLogo;
    this.ivProviderAvatar = ivProviderAvatar;
    this.tvBookingHasBeenConfirmed = tvBookingHasBeenConfirmed;
    this.tvMakePayingABreeze = tvMakePayingABreeze;
    this.tvSaveCardBenefits = tvSaveCardBenefits;
  }

  /**
   * Returns the ScrollView root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
