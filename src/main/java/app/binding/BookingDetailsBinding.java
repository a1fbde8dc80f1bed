package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.ui.components.list_rows.avatar.SquareAvatarListRow;
import com.peldevik.android_library.ui.components.list_rows.action_row.ActionListRow;
import com.peldevik.android_library.ui.components.list_rows.action_row.ActionListRowDescriptionWithIcon;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the booking details screen. Several fields are nested bindings rather than views.
 */
public final class BookingDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActionListRow alrAppointmentLocation;

  @NonNull
  public final ActionListRow alrMessage;

  @NonNull
  public final ActionListRow alrWaivers;

  @NonNull
  public final ActionListRowDescriptionWithIcon alrdCardOnFile;

  @NonNull
  public final AppBarBinding appBarLayout;

  /**
   * The name suggests a layout, but this is a ReviewAndBookBinding; its container view is
   * clBookingAndPolicies.clBookingAndPoliciesContainer.
   */
  @NonNull
  public final ReviewAndBookBinding clBookingAndPolicies;

  @NonNull
  public final ConstraintLayout clDefaultReviewAndBook;

  @NonNull
  public final FragmentContainerView fragmentContainerPolicies;

  /**
   * lAutoBilling, lJoinWaitlistBanner and lMoney are bindings too; use their own a() to reach each
   * root view.
   */
  @NonNull
  public final AutoBillingBinding lAutoBilling;

  @NonNull
  public final WaitListBannerBinding lJoinWaitlistBanner;

  @NonNull
  public final PaymentSummaryBinding lMoney;

  @NonNull
  public final RecyclerView rvBookingItems;

  @NonNull
  public final RecyclerView rvBookingPromotions;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SquareAvatarListRow squareAvaBusiness;

  /**
   * Sixteen arguments, with ActionListRow three times and RecyclerView twice, so a swap within a
   * type still compiles.
   */
  public BookingDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionListRow alrAppointmentLocation, @NonNull ActionListRow alrMessage,
      @NonNull ActionListRow alrWaivers,
      @NonNull ActionListRowDescriptionWithIcon alrdCardOnFile,
      @NonNull AppBarBinding appBarLayout, @NonNull ReviewAndBookBinding clBookingAndPolicies,
      @NonNull ConstraintLayout clDefaultReviewAndBook,
      @NonNull FragmentContainerView fragmentContainerPolicies,
      @NonNull AutoBillingBinding lAutoBilling,
      @NonNull WaitListBannerBinding lJoinWaitlistBanner, @NonNull PaymentSummaryBinding lMoney,
      @NonNull RecyclerView rvBookingItems, @NonNull RecyclerView rvBookingPromotions,
      @NonNull ScrollView scrollView, @NonNull SquareAvatarListRow squareAvaBusiness) {
    this.rootView = rootView;
    this.alrAppointmentLocation = alrAppointmentLocation;
    this.alrMessage = alrMessage;
    this.alrWaivers = alrWaivers;
    this.alrdCardOnFile = alrdCardOnFile;
    this.appBarLayout = appBarLayout;
    this.clBookingAndPolicies = clBookingAndPolicies;
    this.clDefaultReviewAndBook = clDefaultReviewAndBook;
    this.fragmentContainerPolicies = fragmentContainerPolicies;
    this.lAutoBilling = lAutoBilling;
    this.lJoinWaitlistBanner = lJoinWaitlistBanner;
    this.lMoney = lMoney;
    this.rvBookingItems = rvBookingItems;
    this.rvBookingPromotions = rvBookingPromotions;
    this.scrollView = scrollView;
    this.squareAvaBusiness = squareAvaBusiness;
  }

  /**
   * Returns the ConstraintLayout root, not scrollView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
