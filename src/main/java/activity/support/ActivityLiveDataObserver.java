/*
 * Routes LiveData emissions to one of nine screen updates, chosen by a code fixed when the
 * observer is built. Each constructor stores its screen, fragment or delegate as the target and
 * pins the matching code. onChanged then casts both the target and the emitted value to the types
 * that branch expects. Each update touches only its own target's views or state, and shared
 * singletons where it reads or fills them. A value whose runtime type does not match the branch
 * fails with ClassCastException before any view is touched.
 */
package activity.support;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import activities.BaseActivity;
import app.adapter.PromotionAdapter;
import app.api.ApiClient;
import app.binding.BookingDetailsBinding;
import app.binding.ServiceAvailabilityBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import loading.LoadingDialogManager;
import app.ui.hilt.PromotionsFragment;
import app.scheduling2.SchedulingResponseHandler;
import app.norm.support.SchedulingHelper;
import app.utils.ReviewAndBookUtilsKt;
import app.resources.ViewIds;

import com.app.schedulicity.R;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.model.scheduling.ServiceProviderModel;
import com.app.peldevik.model.upcoming.UpcomingModel;
import com.app.schedulicity.ui.activity.group_booking.RenteNiaActivity;
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity;
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity;
import com.app.schedulicity.ui.activity.scheduling.ServiceVisitActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.app.schedulicity.ui.activity.smart_search.SmartSearchFiltersActivity;
import com.app.schedulicity.ui.activity.waitlist.WaitListDayAvailabilityActivity;
import com.app.schedulicity.ui.components.CustomButton;
import com.app.schedulicity.ui.components.list_rows.DateListRow;
import com.kusu.loadingbutton.LoadingButton;
import com.peldevik.android_library.utility.view_binding.FragmentViewBindingDelegate;
import com.peldevik.android_library.utility.view_binding.ViewLifecycleObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

// One observer class shared by several screens; the type picks which one it serves.
public final class ActivityLiveDataObserver implements Observer {
    /**
     * Branch selector set only by the constructors, to 0 through 8; code 8 has no case label and
     * is served by the default branch.
     */
    public final int type;

    /**
     * The object the branch updates; its real class must match the type code, since every branch
     * casts it without checking.
     */
    public final Object target;

    /**
     * Each branch reads value as its own type: String (0), BigDecimal (1), Boolean (2, 5), List
     * (3, 4, 7), Date (6) or LifecycleOwner (default).
     */
    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                final RenteNiaActivity activity = (RenteNiaActivity) target;
                String it = (String) value;
                // The loading dialog is hidden on every emission, so an empty string just
                // dismisses it without showing anything.
                LoadingDialogManager.getInstance().hide();
                boolean hasMessage = false;
                // The value must be non-null here, since its length is read directly.
                int length = it.length();
                if (length > 0) {
                    hasMessage = true;
                }
                if (hasMessage) {
                    // Only the exact text "duplicated email" is swapped for the localized
                    // duplicate-guest message; any other non-empty text is posted as received.
                    if (Intrinsics.areEqual(it, "duplicated email")) {
                        activity.showMessage(activity.getString(R.string.guest_email_duplicate), BaseActivity.MessageType.ERROR);
                    } else {
                        activity.postMessage(it, null, BaseActivity.MessageType.ERROR, 3000L);
                    }
                }
                return;
            }
            case 1: {
                NormConfirmPaymentActivity activity = (NormConfirmPaymentActivity) target;
                BigDecimal newTotal = (BigDecimal) value;
                AppCompatTextView appCompatTextView = (AppCompatTextView) activity.findViewById(ViewIds.tv_total_charge);

                // Locale.US keeps a dot as the decimal separator on any device, and BigDecimal is
                // rounded half-up to two places with no grouping, e.g. 1234.565 becomes
                // "$1234.57".
                String amount = String.format(Locale.US, "$%.2f", Arrays.copyOf(new Object[]{newTotal}, 1));
                // String.format never returns null, so this check cannot fail; it only guards the
                // Kotlin non-null contract.
                Intrinsics.checkNotNullExpressionValue(amount, "java.lang.String.format(locale, format, *args)");
                appCompatTextView.setText(amount);
                int authorizationId = ViewIds.tv_authorization;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) activity.findViewById(authorizationId);
                // The authorization line names the card holder only when one is set; otherwise it
                // shows just the total. The variable amount is reused to hold this text.
                if (activity.getViewModel().getCardHolder().length() > 0) {
                    String formattedNewTotal;
                    String formattedAuthCard = activity.getViewModel().getCardHolder();
                    formattedNewTotal = String.format(Locale.US, "$%.2f", Arrays.copyOf(new Object[]{newTotal}, 1));

                    Intrinsics.checkNotNullExpressionValue(formattedNewTotal, "java.lang.String.format(locale, format, *args)");

                    amount = activity.getString(R.string.by_continuing_authorization_with_card, formattedNewTotal, formattedAuthCard);

                } else {
                    String formattedNewTotal;
                    formattedNewTotal = String.format(Locale.US, "$%.2f", Arrays.copyOf(new Object[]{newTotal}, 1));

                    Intrinsics.checkNotNullExpressionValue(formattedNewTotal, "java.lang.String.format(locale, format, *args)");

                    amount = activity.getString(R.string.by_continuing_authorization, formattedNewTotal);
                }
                appCompatTextView2.setText(amount);
                ((AppCompatTextView) activity.findViewById(authorizationId)).setTextColor(ContextCompat.getColor(activity, R.color.slate_400));
                // Uses compareTo, so scale is ignored and only totals strictly above 200000 are
                // blocked. For example, 200000.00 passes and 200000.01 shows the error and
                // disables the confirm button.
                if (newTotal.compareTo(new BigDecimal(200000)) > 0) {
                    activity.showMessage(activity.getString(R.string.transaction_amount_exceed_error), BaseActivity.MessageType.ERROR);

                    ((CustomButton) activity.findViewById(ViewIds.btn_confirm_payment)).setEnable(false);
                    ((AppCompatTextView) activity.findViewById(authorizationId)).setTextColor(ContextCompat.getColor(activity, R.color.slate_300));
                } else if (activity.getViewModel().getTip().compareTo(BigDecimal.ZERO) > 0) {
                    // The branches are tried in order and only the first match sets the service
                    // charge. Any gratuity above zero takes this one.
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) activity.findViewById(ViewIds.tv_service_charge);
                    // The service-charge line formats the subtotal rather than the new total,
                    // paired with the tip as the gratuity.
                    String formattedNewTotal = String.format(Locale.US, "$%.2f", Arrays.copyOf(new Object[]{activity.getViewModel().getSubtotal()}, 1));

                    Intrinsics.checkNotNullExpressionValue(formattedNewTotal, "java.lang.String.format(locale, format, *args)");


                    String formattedGratuity = String.format(Locale.US, "$%.2f", Arrays.copyOf(new Object[]{activity.getViewModel().getTip()}, 1));

                    Intrinsics.checkNotNullExpressionValue(formattedGratuity, "java.lang.String.format(locale, format, *args)");
                    appCompatTextView3.setText(activity.getString(R.string.payment_with_gratuity, formattedNewTotal, formattedGratuity));
                    ((CustomButton) activity.findViewById(ViewIds.btn_confirm_payment)).setEnable(true);
                } else if (!Intrinsics.areEqual(activity.getViewModel().getCustomGratuity(), BigDecimal.ZERO)) {
                    // Reached only with a gratuity of zero or less and a custom gratuity not equal to
                    // BigDecimal.ZERO.
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) activity.findViewById(ViewIds.tv_service_charge);
                    String formattedNewTotal = String.format(Locale.US, "$%.2f", Arrays.copyOf(new Object[]{activity.getViewModel().getSubtotal()}, 1));

                    Intrinsics.checkNotNullExpressionValue(formattedNewTotal, "java.lang.String.format(locale, format, *args)");


                    // Here the tip is zero or less, so the custom gratuity is shown instead.
                    // Equality above uses equals, which compares scale, so a custom gratuity of
                    // 0.00 also lands here and prints "$0.00".
                    String formattedGratuity = String.format(Locale.US, "$%.2f", Arrays.copyOf(new Object[]{activity.getViewModel().getCustomGratuity()}, 1));

                    Intrinsics.checkNotNullExpressionValue(formattedGratuity, "java.lang.String.format(locale, format, *args)");
                    appCompatTextView3.setText(activity.getString(R.string.payment_with_gratuity, formattedNewTotal, formattedGratuity));
                    ((CustomButton) activity.findViewById(ViewIds.btn_confirm_payment)).setEnable(true);
                } else if (activity.getViewModel().isTermsAccepted()) {

                    // Reached with the tip at zero or less and the custom gratuity equal to
                    // BigDecimal.ZERO. Accepted terms alone enable the button, and a zero tip
                    // prints as "$0.00".
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) activity.findViewById(ViewIds.tv_service_charge);
                    String formattedNewTotal = String.format(Locale.US, "$%.2f", Arrays.copyOf(new Object[]{activity.getViewModel().getSubtotal()}, 1));

                    Intrinsics.checkNotNullExpressionValue(formattedNewTotal, "java.lang.String.format(locale, format, *args)");
                    String formattedGratuity = String.format(Locale.US, "$%.2f", Arrays.copyOf(new Object[]{activity.getViewModel().getTip()}, 1));

                    Intrinsics.checkNotNullExpressionValue(formattedGratuity, "java.lang.String.format(locale, format, *args)");
                    appCompatTextView3.setText(activity.getString(R.string.payment_with_gratuity, formattedNewTotal, formattedGratuity));
                    ((CustomButton) activity.findViewById(ViewIds.btn_confirm_payment)).setEnable(true);
                } else {
                    ((AppCompatTextView) activity.findViewById(ViewIds.tv_service_charge)).setText(activity.getString(R.string.amount_due));
                    ((CustomButton) activity.findViewById(ViewIds.btn_confirm_payment)).setEnable(false);
                    ((AppCompatTextView) activity.findViewById(authorizationId)).setTextColor(ContextCompat.getColor(activity, R.color.slate_300));
                }
                return;
            }
            case 2: {
                ReviewAndBookActivity activity = (ReviewAndBookActivity) target;
                // Unboxing means a null emission would throw here.
                boolean show = (Boolean) value;

                Intrinsics.checkNotNullParameter(activity, "<this>");

                // True restores the app bar, default review layout and booking/policies container
                // and hides the policies fragment container; false hands off to showPoliciesView.
                if (show) {
                    BookingDetailsBinding binding = activity.getBinding();

                    binding.appBarLayout.appBarLayout.setVisibility(View.VISIBLE);
                    binding.clDefaultReviewAndBook.setVisibility(View.VISIBLE);
                    binding.clBookingAndPolicies.clBookingAndPoliciesContainer.setVisibility(View.VISIBLE);
                    binding.fragmentContainerPolicies.setVisibility(View.GONE);
                } else {
                    ReviewAndBookUtilsKt.showPoliciesView(activity);
                }
                return;
            }
            case 3: {
                ServiceVisitActivity activity = (ServiceVisitActivity) target;
                // The emitted list is copied into a new ArrayList, so later changes to
                // navigationServices do not alter the emitted list; the service objects themselves
                // are shared.
                List updatedServices = (List) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ArrayList<ServiceModel> arrayList = new ArrayList<>();
                arrayList.addAll(updatedServices);
                activity.navigationServices = arrayList;
                activity.filterServices();
                // Matching against upcoming appointments happens only when a booking is cached;
                // otherwise the service list set by filterServices is left as is.
                UpcomingModel upcoming = SchedulingHelper.getInstance().getUpcoming();
                if (upcoming != null && activity.navigationServices != null) {
                    ArrayList<ServiceModel> arrayList2 = new ArrayList<>();
                    // A service is added once per appointment whose session-or-service ID equals
                    // its ID. Two matching appointments therefore add the same model twice, and
                    // the later one's provider overwrites the earlier.
                    for (ServiceModel model1 : activity.navigationServices) {
                        List<UpcomingModel.AppointmentsItem> appointments = upcoming.getAppointments();
                        if (appointments != null) {
                            for (UpcomingModel.AppointmentsItem upcomingAppointment : appointments) {
                                int serviceId = upcomingAppointment.getClassSessionOrServiceID();
                                ServiceModel.Service modelService = model1.getService();
                                boolean isIdentical = false;
                                if (modelService != null && serviceId == modelService.getId()) {
                                    isIdentical = true;
                                }
                                if (isIdentical) {
                                    ServiceProviderModel provider1 = new ServiceProviderModel();
                                    // Provider id and name are copied only when the appointment
                                    // has a provider; the business key is set either way.
                                    if (upcomingAppointment.getProvider() != null) {
                                        provider1.setId(upcomingAppointment.getProvider().getId());
                                        provider1.setName(upcomingAppointment.getProvider().getName());
                                    }
                                    // The upcoming booking's business must be non-null here.
                                    provider1.setBusinessKey(upcoming.getBusiness().getBusinessKey());
                                    model1.setProvider(provider1);
                                    model1.setBusinessKey(upcoming.getBusiness().getBusinessKey());
                                    arrayList2.add(model1);
                                }
                            }
                        }
                    }
                    // The list is replaced by only the matched services, and is empty if nothing
                    // matches.
                    activity.setServices(arrayList2);
                }
                // setupServiceList runs on both paths, before the loading dialog is hidden.
                activity.setupServiceList();
                LoadingDialogManager.getInstance().hide();
                return;
            }
            case 4: {
                SchedulingActivity activity = (SchedulingActivity) target;
                List it = (List) value;
                Intrinsics.checkNotNullParameter(activity, "$this_getServices");
                // Copied into a new list, and that same instance is then stored in the
                // SchedulingHelper cache. The deselection and category renaming below are
                // therefore visible through the cache too.
                activity.services = new ArrayList<>(it);
                SchedulingHelper.getInstance().cachedServices = activity.services;
                // showLayout is false when there is no business info, or its settings are enabled
                // and not restricted. Otherwise it is true and every service is deselected; for
                // example, restricted settings always take the true path.
                if (SchedulingHelper.getInstance().getBusinessInfo() == null || (!SchedulingHelper.getInstance().getBusinessInfo().getSettings().isRestricted() && SchedulingHelper.getInstance().getBusinessInfo().getSettings().isEnabled())) {
                    activity.showLayout = false;
                } else {
                    activity.showLayout = true;
                    for (ServiceModel service : activity.services) {
                        service.setSelected(false);
                    }
                }
                // Services without a category are grouped under "Other".
                for (ServiceModel service : activity.services) {
                    // The literal text "null" is matched in any case, so "NULL" is also renamed.
                    if (service.getCategoryName() == null || service.getCategoryName().equalsIgnoreCase("null") || service.getCategoryName().equalsIgnoreCase("")) {
                        service.setCategoryName("Other");
                    }
                }
                // hasServices is only ever set to true here; an empty list leaves its previous
                // value.
                if (activity.services.size() > 0) {
                    activity.hasServices = true;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("businessKey", SchedulingHelper.getInstance().getBusinessKey());
                // Requests the business's classes by business key; the response goes to
                // SchedulingResponseHandler with this activity and code 5.
                ApiClient.getInstance().get("public/class", params, new SchedulingResponseHandler(activity, 5));
                // The dialog is hidden as soon as the request call returns, not when its response
                // is handled.
                LoadingDialogManager.getInstance().hide();
                return;
            }
            case 5: {
                SmartSearchFiltersActivity activity = (SmartSearchFiltersActivity) target;
                Boolean resultExist = (Boolean) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null emission leaves the button untouched.
                if (resultExist != null) {
                    // The no-results state needs both no results and a non-main location; every
                    // other non-null case takes the view-results path.
                    if (!resultExist && !activity.mainLocation) {
                        // Either state is applied only while the button text is empty, so a button
                        // that already has a label keeps its text, color and clickability.
                        if (((LoadingButton) activity.findViewById(ViewIds.button_view_results)).getButtonText().length() == 0) {
                            ((LoadingButton) activity.findViewById(ViewIds.button_view_results)).setButtonText(activity.getString(R.string.no_results_price_range_filter));
                            ((LoadingButton) activity.findViewById(ViewIds.button_view_results)).hideLoading();
                            ((LoadingButton) activity.findViewById(ViewIds.button_view_results)).setButtonColor(ContextCompat.getColor(activity, R.color.filter_no_results));
                            ((LoadingButton) activity.findViewById(ViewIds.button_view_results)).setClickable(false);
                        }
                    } else if (((LoadingButton) activity.findViewById(ViewIds.button_view_results)).getButtonText().length() == 0) {
                        ((LoadingButton) activity.findViewById(ViewIds.button_view_results)).setButtonText(activity.getString(R.string.view_results));
                        ((LoadingButton) activity.findViewById(ViewIds.button_view_results)).hideLoading();
                        ((LoadingButton) activity.findViewById(ViewIds.button_view_results)).setButtonColor(ContextCompat.getColor(activity, R.color.key_color));
                        ((LoadingButton) activity.findViewById(ViewIds.button_view_results)).setClickable(true);
                    }
                }
                return;
            }
            case 6: {
                WaitListDayAvailabilityActivity activity = (WaitListDayAvailabilityActivity) target;
                Date availableDate = (Date) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ServiceAvailabilityBinding serviceAvailabilityBinding = activity.binding;
                // Throws UninitializedPropertyAccessException when the binding was never set; the
                // throw null after it is never reached.
                if (serviceAvailabilityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DateListRow dateListRow = serviceAvailabilityBinding.dateSelector;
                // A null date fails this check before setDate is called.
                Intrinsics.checkNotNullExpressionValue(availableDate, "availableDate");
                dateListRow.setDate(availableDate);
                return;
            }
            case 7: {
                PromotionsFragment fragment = (PromotionsFragment) target;
                List promotions = (List) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(promotions, "promotions");
                // An empty list leaves the adapter untouched, so the previous promotions stay on
                // screen.
                if (!promotions.isEmpty()) {
                    PromotionAdapter promotionAdapter = fragment.promotionsAdapter;
                    // getClass on the adapter serves only to throw if it is null.
                    promotionAdapter.getClass();
                    promotionAdapter.promotions.clear();
                    promotionAdapter.promotions.addAll(promotions);
                    int size = promotions.size();
                    // The flags array is rebuilt to match the new list, all FALSE; for example, 3
                    // promotions give [FALSE, FALSE, FALSE].
                    Boolean[] flags = new Boolean[size];
                    for (int index = 0; index < size; index++) {
                        flags[index] = Boolean.FALSE;
                    }
                    promotionAdapter.flags = flags;
                    promotionAdapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                FragmentViewBindingDelegate delegate = (FragmentViewBindingDelegate) target;
                LifecycleOwner viewLifecycleOwner = (LifecycleOwner) value;
                Intrinsics.checkNotNullParameter(delegate, "this$0");
                // Reached for code 8. A null owner is skipped; otherwise a ViewLifecycleObserver
                // for the delegate is attached to the owner's lifecycle.
                if (viewLifecycleOwner != null) {
                    viewLifecycleOwner.getLifecycle().addObserver(new ViewLifecycleObserver(delegate));
                }
                return;
            }
        }
    }

    public ActivityLiveDataObserver(RenteNiaActivity renteNiaActivity) {
        type = 0;
        target = renteNiaActivity;
    }

    public ActivityLiveDataObserver(NormConfirmPaymentActivity normConfirmPaymentActivity) {
        type = 1;
        target = normConfirmPaymentActivity;
    }

    public ActivityLiveDataObserver(ReviewAndBookActivity reviewAndBookActivity) {
        type = 2;
        target = reviewAndBookActivity;
    }

    public ActivityLiveDataObserver(ServiceVisitActivity serviceVisitActivity) {
        type = 3;
        target = serviceVisitActivity;
    }

    public ActivityLiveDataObserver(SchedulingActivity schedulingActivity) {
        type = 4;
        target = schedulingActivity;
    }

    public ActivityLiveDataObserver(SmartSearchFiltersActivity smartSearchFiltersActivity) {
        type = 5;
        target = smartSearchFiltersActivity;
    }

    public ActivityLiveDataObserver(WaitListDayAvailabilityActivity waitListDayAvailabilityActivity) {
        type = 6;
        target = waitListDayAvailabilityActivity;
    }

    /**
     * Codes are not assigned in declaration order: the delegate gets 8 and PromotionsFragment gets
     * 7, and each must match its branch in onChanged.
     */
    public ActivityLiveDataObserver(FragmentViewBindingDelegate fragmentViewBindingDelegate) {
        type = 8;
        target = fragmentViewBindingDelegate;
    }

    public ActivityLiveDataObserver(PromotionsFragment promotionsFragment) {
        type = 7;
        target = promotionsFragment;
    }
}
