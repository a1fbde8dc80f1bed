/*
 * Gives typed access to the views of a booking details screen rooted at a ConstraintLayout. Five
 * of its sections are themselves bindings: the app bar, the review-and-book footer, auto billing,
 * the waitlist banner and the payment summary. There is no inflate here; bind receives an inflated
 * root and walks its ids in a fixed order. For each section it first finds the section's root by
 * id and then calls that section's own bind on it. A null lookup at this level ends the walk with
 * a NullPointerException naming that id, and an exception from a section's bind leaves this method
 * before the later lookups run.
 */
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
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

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

  /**
   * Wraps the view found by R.id.appBarLayout; its AppBarLayout is reached through
   * appBarLayout.getRoot().
   */
  @NonNull
  public final AppBarBinding appBarLayout;

  /**
   * Built by ReviewAndBookBinding.bind from the view with id cl_booking_and_policies, so its
   * getRoot() is that view. The ConstraintLayout it holds as clBookingAndPoliciesContainer is a
   * further view inside it.
   */
  @NonNull
  public final ReviewAndBookBinding clBookingAndPolicies;

  @NonNull
  public final ConstraintLayout clDefaultReviewAndBook;

  @NonNull
  public final FragmentContainerView fragmentContainerPolicies;

  /**
   * lAutoBilling, lJoinWaitlistBanner and lMoney are bindings too; use their own getRoot() to reach each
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailsBinding bind(@NonNull View rootView) {
    // id is the view being looked up, so the error below names the first missing one.
    int id;
    missingId: {
      id = R.id.alr_appointment_location;
      // Each result is typed by its target variable, so a view with this id but of another class
      // throws ClassCastException rather than taking the missing-view path.
      ActionListRow alrAppointmentLocation = ViewBindings.findChildViewById(rootView, id);
      if (alrAppointmentLocation == null) {
        break missingId;
      }

      id = R.id.alr_message;
      ActionListRow alrMessage = ViewBindings.findChildViewById(rootView, id);
      if (alrMessage == null) {
        break missingId;
      }

      id = R.id.alr_waivers;
      ActionListRow alrWaivers = ViewBindings.findChildViewById(rootView, id);
      if (alrWaivers == null) {
        break missingId;
      }

      id = R.id.alrd_card_on_file;
      ActionListRowDescriptionWithIcon alrdCardOnFile =
          ViewBindings.findChildViewById(rootView, id);
      if (alrdCardOnFile == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately, before cl_booking_and_policies is searched. If the app
      // bar lacks one of its own views, the exception from AppBarBinding.bind leaves this method
      // and names that inner id.
      AppBarBinding appBarLayoutBinding = AppBarBinding.bind(appBarLayout);

      id = R.id.cl_booking_and_policies;
      View clBookingAndPolicies = ViewBindings.findChildViewById(rootView, id);
      if (clBookingAndPolicies == null) {
        break missingId;
      }
      // ReviewAndBookBinding.bind looks up its four ids beneath this view only, not across the
      // whole screen.
      ReviewAndBookBinding clBookingAndPoliciesBinding =
          ReviewAndBookBinding.bind(clBookingAndPolicies);

      id = R.id.cl_default_review_and_book;
      ConstraintLayout clDefaultReviewAndBook = ViewBindings.findChildViewById(rootView, id);
      if (clDefaultReviewAndBook == null) {
        break missingId;
      }

      id = R.id.fragment_container_policies;
      FragmentContainerView fragmentContainerPolicies =
          ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerPolicies == null) {
        break missingId;
      }

      id = R.id.l_auto_billing;
      View lAutoBilling = ViewBindings.findChildViewById(rootView, id);
      if (lAutoBilling == null) {
        break missingId;
      }
      // The remaining sections follow the same pattern: the outer lookup checks that the section
      // root exists, and the section's bind finds its contents. AutoBillingBinding.bind also casts
      // that root to ConstraintLayout.
      AutoBillingBinding lAutoBillingBinding = AutoBillingBinding.bind(lAutoBilling);

      id = R.id.l_join_waitlist_banner;
      View lJoinWaitlistBanner = ViewBindings.findChildViewById(rootView, id);
      if (lJoinWaitlistBanner == null) {
        break missingId;
      }
      WaitListBannerBinding lJoinWaitlistBannerBinding =
          WaitListBannerBinding.bind(lJoinWaitlistBanner);

      id = R.id.l_money;
      View lMoney = ViewBindings.findChildViewById(rootView, id);
      if (lMoney == null) {
        break missingId;
      }
      PaymentSummaryBinding lMoneyBinding = PaymentSummaryBinding.bind(lMoney);

      id = R.id.rv_booking_items;
      RecyclerView rvBookingItems = ViewBindings.findChildViewById(rootView, id);
      if (rvBookingItems == null) {
        break missingId;
      }

      id = R.id.rv_booking_promotions;
      RecyclerView rvBookingPromotions = ViewBindings.findChildViewById(rootView, id);
      if (rvBookingPromotions == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // scrollView is a descendant found by id, not the root; the root stays the ConstraintLayout
      // cast at the end.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.square_ava_business;
      SquareAvatarListRow squareAvaBusiness = ViewBindings.findChildViewById(rootView, id);
      if (squareAvaBusiness == null) {
        break missingId;
      }

      // The root cast happens only here, after all fifteen lookups and five nested binds have
      // succeeded.
      return new BookingDetailsBinding((ConstraintLayout) rootView, alrAppointmentLocation,
          alrMessage, alrWaivers, alrdCardOnFile, appBarLayoutBinding, clBookingAndPoliciesBinding,
          clDefaultReviewAndBook, fragmentContainerPolicies, lAutoBillingBinding,
          lJoinWaitlistBannerBinding, lMoneyBinding, rvBookingItems, rvBookingPromotions,
          scrollView, squareAvaBusiness);
    }
    // Example: if rv_booking_items is absent, the nested binds before it have already run and
    // succeeded, and the message names rv_booking_items. rv_booking_promotions and the rest are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
