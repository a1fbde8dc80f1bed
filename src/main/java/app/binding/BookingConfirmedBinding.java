/*
 * Gives typed access to the views of the activity_booking_confirmed layout, rooted at a
 * ScrollView. inflate creates that tree with no parent and hands the root to bind. bind looks up
 * three buttons, two rounded images and three text views by id, in a fixed order, and returns a
 * binding holding them all. If any lookup returns null, bind stops at once and throws a
 * NullPointerException carrying that id's resource name, so later views are never searched.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.schedulicity.ui.components.CustomButton;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root gets no layout params from a container and stays
    // detached; the caller is responsible for attaching it.
    return bind(inflater.inflate(R.layout.activity_booking_confirmed, null, false));
  }

  @NonNull
  public static BookingConfirmedBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.btn_add_to_calendar;
      // Each lookup's type comes from the variable it is assigned to, so a view with this id but
      // of a different class throws ClassCastException here rather than returning null.
      CustomButton btnAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCalendar == null) {
        break missingId;
      }

      id = R.id.btn_done;
      CustomButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_save_payment_method;
      CustomButton btnSavePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePaymentMethod == null) {
        break missingId;
      }

      id = R.id.iv_business_logo;
      RoundedImageView ivBusinessLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessLogo == null) {
        break missingId;
      }

      id = R.id.iv_provider_avatar;
      RoundedImageView ivProviderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProviderAvatar == null) {
        break missingId;
      }

      id = R.id.tv_booking_has_been_confirmed;
      TextView tvBookingHasBeenConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingHasBeenConfirmed == null) {
        break missingId;
      }

      id = R.id.tv_make_paying_a_breeze;
      TextView tvMakePayingABreeze = ViewBindings.findChildViewById(rootView, id);
      if (tvMakePayingABreeze == null) {
        break missingId;
      }

      id = R.id.tv_save_card_benefits;
      TextView tvSaveCardBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveCardBenefits == null) {
        break missingId;
      }

      // The ScrollView cast is applied only after all eight lookups succeed, so the missing-view
      // error takes priority over a wrong root type.
      return new BookingConfirmedBinding((ScrollView) rootView, btnAddToCalendar, btnDone,
          btnSavePaymentMethod, ivBusinessLogo, ivProviderAvatar, tvBookingHasBeenConfirmed,
          tvMakePayingABreeze, tvSaveCardBenefits);
    }
    // Example: if iv_provider_avatar and tv_save_card_benefits are both absent, only
    // iv_provider_avatar is reported, because the block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
