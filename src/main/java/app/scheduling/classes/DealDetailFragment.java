/*
 * Shows one deal from the fragment arguments: its image, name, expiry, discount and description.
 * Below them is a list of the host SchedulingActivity's deal services or deal classes, and the top
 * bar is greyed when the deal is inactive. An info tap opens SchedulableDetailActivity. A row tap
 * records the deal and the picked item on the SchedulingHelper singleton, then either requests
 * service providers from the API or moves a class booking on through proceedToBooking. Navigation
 * goes through the host's coordinator navigator, so the host must be a SchedulingActivity for the
 * casts to hold.
 */
package app.scheduling.classes;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import com.app.schedulicity.model.scheduling.ClassSessionModel;
import com.app.schedulicity.model.scheduling.DealModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.ui.activity.extras.ExtrasActivity;
import com.app.schedulicity.ui.activity.scheduling.SchedulableDetailActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import activities.BaseActivity;
import app.api.ApiClient;
import app.intent.ActivityNavigator;
import app.norm.support.AppUtilsKt;
import app.norm.support.BookingNavigator;
import app.norm.support.SchedulingHelper;
import app.prefs.AppSession;
import app.prefs.ErrorLogger;
import app.scheduling.list.ClassSessionAdapter;
import app.scheduling.list.ServiceListAdapter;
import app.peldevik.callbacks.CallbackDispatcher;
import app.ui.callbacks.ClickDispatcher;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;
import app.common.ItemSpacingDecoration;
import loading.LoadingDialogManager;
import listeners.OnItemClickListener;
import listeners.SessionInfoListener;
import androidx.fragment.app.FragmentActivity;

public class DealDetailFragment extends SchedulingBaseFragment implements OnItemClickListener, SessionInfoListener {
    public static final int DEFAULT_INDEX = 0;
    public DealModel deal;
    /**
     * Set by onItemClick for class deals and read by proceedToBooking; service deals never set it.
     */
    public ClassSessionModel classSession;

    /**
     * Requires classSession to be set; onItemClick assigns it just before calling this.
     */
    public void proceedToBooking() {
        // Sessions not available externally only get their detail screen; the booking flows below
        // run for the rest.
        if (!this.classSession.isAvailableExternally()) {
            Intent intent = new Intent(getActivity(), SchedulableDetailActivity.class);
            intent.putExtra("infoDetail", this.classSession);
            intent.putExtra("fromClass", true);
            SchedulingActivity activity = (SchedulingActivity) getActivity();
            if (activity != null) {
                ActivityNavigator navigator = activity.coordinator.navigator;
                navigator.activity.startActivity(intent);
                navigator.slideInFromLeft();
            }
            return;
        }
        BusinessInfoModel businessInfo = SchedulingHelper.getInstance().getBusinessInfo();
        // Extras count as enabled only when business info and its online availability both exist
        // and report enabled; any missing piece gives false.
        boolean extrasEnabled = businessInfo != null && businessInfo.getOnlineAvailability() != null ? businessInfo.getOnlineAvailability().isEnabled() : false;
        // Any one of hold with card, deposit or prepayment means the flow needs a card.
        boolean paymentRequired = this.classSession.isHoldWithCC() || this.classSession.isDepositRequired() || this.classSession.isPrepaymentRequired();

        // Extras take precedence over payment: the target extra picks card entry when payment is
        // required and the review step otherwise, so extras on with a deposit required sends
        // "card".
        if (extrasEnabled) {
            Intent intent2 = new Intent(getActivity(), ExtrasActivity.class);
            if (paymentRequired) {
                intent2.putExtra("target", "card");
            } else {
                intent2.putExtra("target", "review");
            }
            SchedulingActivity activity2 = (SchedulingActivity) getActivity();
            if (activity2 != null) {
                ActivityNavigator navigator = activity2.coordinator.navigator;
                navigator.activity.startActivity(intent2);
                navigator.slideInFromLeft();
                return;
            }
            return;
        }

        // Without extras, a paying session opens the payment screen as a new booking, and a free
        // one goes to the shared booking navigator, which takes a BaseActivity rather than a
        // SchedulingActivity.
        if (paymentRequired) {
            Intent paymentIntent = new Intent(getActivity(), PaymentActivity.class);
            putPaymentExtras(paymentIntent);
            SchedulingActivity activity2 = (SchedulingActivity) getActivity();
            if (activity2 != null) {
                ActivityNavigator navigator = activity2.coordinator.navigator;
                navigator.activity.startActivity(paymentIntent);
                navigator.slideInFromLeft();
                return;
            }
        } else {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity != null) {
                BookingNavigator.getInstance().navigateToBooking(baseActivity);
            }
        }
    }

    @Override
    public String getPageName() {
        // This page name labels every telemetry event that onItemClick sends.
        return getString(R.string.telemetry_page_scheduling_deal);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_deals, container, false);
        try {
            // The deal is read from the "deal" argument each time the view is built; the click
            // handlers rely on this field.
            if (getArguments() != null && getArguments().containsKey("deal")) {
                this.deal = (DealModel) getArguments().getSerializable("deal");
            }
            ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
            if (deal.getMImage() != null) {
                // The image URL is "http:" followed by the image path and then its file name,
                // joined with no separator.
                StringBuilder imageUrl = new StringBuilder();
                imageUrl.append("http:");
                imageUrl.append(this.deal.getMImage().getPath());
                imageUrl.append(this.deal.getMImage().getFileName());
                String urlString = imageUrl.toString();
                com.squareup.picasso.Picasso.get().load(urlString).into(imageView, null);
            } else {
                FragmentActivity activity = (SchedulingActivity) getActivity();
                if (activity != null) {
                    imageView.setImageDrawable(activity.getDrawable(R.drawable.deal_icon));
                }
            }
            TextView textView = (TextView) rootView.findViewById(R.id.titleTextView);
            textView.setText(this.deal.getName());
            TextView textView2 = (TextView) rootView.findViewById(R.id.expTextView);
            String endDateStr = this.deal.getEndDate();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // The API date has a T between date and time; swapping it for a space lets the
            // yyyy-MM-dd HH:mm:ss pattern parse it, and the result is shown as MM/dd/yyyy after
            // the expires label.
            Date date = simpleDateFormat.parse(endDateStr.replace("T", " "));
            if (date != null) {
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                textView2.setText(getResources().getString(R.string.expires) + " " + simpleDateFormat2.format(date));
            }
            TextView textView3 = (TextView) rootView.findViewById(R.id.discTextView);
            // The percent form is used only when the amount is zero, and the amount form only when
            // the percent is zero; if both are nonzero, neither branch runs and the layout's own
            // text stays.
            if (AppUtilsKt.isNonNegative(this.deal.getDiscountPercent()) && AppUtilsKt.isZero(this.deal.getDiscountAmount())) {
                // Trailing zeros are dropped, so 10.00 shows as 10 and 12.5 as 12.5.
                textView3.setText("Discount: " + this.deal.getDiscountPercent().stripTrailingZeros().toPlainString() + "% OFF");
            } else if (AppUtilsKt.isNonNegative(this.deal.getDiscountAmount()) && AppUtilsKt.isZero(this.deal.getDiscountPercent())) {
                // The amount is formatted in US style with two decimals, so 7.5 shows as $7.50.
                textView3.setText(getResources().getString(R.string.discount) + " " + String.format(Locale.US, "$%.2f", this.deal.getDiscountAmount()) + " " + getResources().getString(R.string.off));
            }
            TextView textView4 = (TextView) rootView.findViewById(R.id.finalTextView);
            textView4.setText(this.deal.getDescription());
            ImageView imageView2 = (ImageView) rootView.findViewById(R.id.ibutton);
            imageView2.setOnClickListener(new ClickDispatcher(this));
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            SchedulingActivity activity2 = (SchedulingActivity) getActivity();
            if (activity2 != null) {
                if (this.deal.isForService()) {
                    // This is the host activity's own list, so the category rename below changes
                    // those shared service objects too.
                    ArrayList<ServiceModel> mDealServices = activity2.mDealServices;
                    for (ServiceModel service : mDealServices) {
                        // A category that is null, empty or contains the text "null" is renamed
                        // "Other".
                        if (service.getCategoryName() == null || service.getCategoryName().contains("null") || service.getCategoryName().length() == 0) {
                            service.setCategoryName("Other");
                        }
                    }
                    ServiceListAdapter adapter = new ServiceListAdapter(getActivity(), mDealServices, this.deal);
                    // This fragment takes both row taps, through onItemClick, and info taps,
                    // through onInfoClick.
                    adapter.itemListener = this;
                    adapter.infoListener = this;
                    StickyHeaderDecoration divider = new StickyHeaderDecoration(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    FragmentActivity hostActivity = (FragmentActivity) getActivity();
                    if (hostActivity != null) {
                        // Index -1 appends the spacing decoration; the sticky header divider is
                        // then inserted at index 1, after it.
                        recyclerView.addItemDecoration(new ItemSpacingDecoration(hostActivity), -1);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.addItemDecoration(divider, 1);
                    recyclerView.setVisibility(View.VISIBLE);
                } else if (this.deal.isForClass()) {
                    // Class deals use the host's deal classes with the same listener and
                    // decoration setup as services.
                    ClassSessionAdapter classAdapter = new ClassSessionAdapter(getActivity(), activity2.mDealClasses, this.deal);
                    classAdapter.selectListener = this;
                    classAdapter.infoListener = this;
                    StickyHeaderDecoration divider = new StickyHeaderDecoration(classAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    FragmentActivity hostActivity = (FragmentActivity) getActivity();
                    if (hostActivity != null) {
                        recyclerView.addItemDecoration(new ItemSpacingDecoration(hostActivity), -1);
                    }
                    recyclerView.setAdapter(classAdapter);
                    classAdapter.notifyDataSetChanged();
                    recyclerView.addItemDecoration(divider, 1);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // An inactive deal keeps its list but swaps the expiry text for an unavailable
                // notice and hides the discount; onItemClick also ignores taps on it.
                if (!this.deal.isActive()) {
                    textView2.setText(getResources().getString(R.string.sorry_deal_unavailable));
                    textView3.setVisibility(View.GONE);
                    RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.topBarLayout);
                    // Render the top bar in grayscale for an unavailable deal
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0.0f);
                    Paint paint = new Paint();
                    paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                    // A hardware layer with this paint applies the zero-saturation filter to the
                    // whole top bar, children included.
                    layout.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                }
            }
        } catch (Exception e) {
            // Any setup failure is logged and the view is still returned, and the new-client
            // notice below is set up either way.
            ErrorLogger.log(e, e);
        }
        RelativeLayout warnLayout = (RelativeLayout) rootView.findViewById(R.id.notAcceptingLayout);
        BusinessInfoModel warnBusinessInfo = SchedulingHelper.getInstance().getBusinessInfo();
        if (warnBusinessInfo != null && warnBusinessInfo.isNewClientsProhibitedPolicy()) {
            TextView warnTextView = (TextView) warnLayout.findViewById(R.id.textView);
            // The business phone is put before the layout's text; the view is freshly inflated on
            // each call, so the prefix is not repeated.
            warnTextView.setText(SchedulingHelper.getInstance().getBusinessPhone() + " " + warnTextView.getText().toString());
            warnLayout.setVisibility(View.VISIBLE);
        } else {
            warnLayout.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onInfoClick(View view, int position, Object item) {
        Intent intent = new Intent(getActivity(), SchedulableDetailActivity.class);
        // Service deals pass the item as a ServiceModel under "service"; class deals pass a
        // ClassSessionModel under "infoDetail" with fromClass set, matching what proceedToBooking
        // sends.
        if (this.deal.isForService()) {
            intent.putExtra("service", (ServiceModel) item);
        } else {
            intent.putExtra("infoDetail", (ClassSessionModel) item);
            intent.putExtra("fromClass", true);
        }
        SchedulingActivity activity = (SchedulingActivity) getActivity();
        if (activity != null) {
            ActivityNavigator navigator = activity.coordinator.navigator;
            navigator.activity.startActivity(intent);
            navigator.slideInFromLeft();
        }
    }

    @Override
    public void onEvent() {
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        try {
            // Taps on an inactive deal do nothing; if the check itself throws, the exception is
            // logged and handling goes on.
            if (!this.deal.isActive()) {
                return;
            }
        } catch (Exception e) {
            ErrorLogger.log(e, e);
        }

        // Every selection clears the helper's waitlist flag before either branch runs.
        SchedulingHelper.getInstance().setWaitlist(false);
        if (this.deal.isForService()) {
            SchedulingHelper.getInstance().setAppointmentType("RR");
            ServiceModel service = (ServiceModel) item;
            SchedulingActivity activity = (SchedulingActivity) getActivity();
            if (activity != null) {
                ServiceModel.Service serviceDetail = service.getService();
                if (serviceDetail != null) {
                    String id = String.valueOf(serviceDetail.getId());
                    // The telemetry event carries the service id and is sent before the checks
                    // below, so taps that go no further are still recorded.
                    trackEvent(activity, getPageName(), getString(R.string.telemetry_action_scheduling_deals_select_service_deal, id));
                }
            }
            if (!this.deal.isActive()) {
                return;
            }
            // Services that are not schedulable or not available externally stop here after
            // tracking, and no request is sent.
            if (!service.isSchedulable()) {
                return;
            }
            if (!service.isAvailableExternally()) {
                return;
            }
            if (activity != null) {
                activity.mService = service;
                SchedulingHelper.getInstance().setDeal(this.deal);
                HashMap<String, String> dealInfo = new HashMap<>();
                dealInfo.put("DealKey", this.deal.getDealKey());
                // The query holds the deal key, the single service id and a provider id of 0, plus
                // IsFeaturedDeal only for featured deals, so a featured deal sends four entries
                // and a plain one three.
                dealInfo.put("ServiceIDs", String.valueOf(service.getService().getId()));
                dealInfo.put("ProviderIDs", String.valueOf(0));
                if (this.deal.isFeaturedDeal()) {
                    dealInfo.put("IsFeaturedDeal", "true");
                }
                // The loading dialog is shown before the GET to public/serviceprovider, whose
                // response goes to the CallbackDispatcher built on the activity.
                LoadingDialogManager.getInstance().show(activity);
                ApiClient.getInstance().get("public/serviceprovider", dealInfo, new CallbackDispatcher(activity, (List) null));
            }
        } else {
            SchedulingHelper.getInstance().setAppointmentType("CRS");
            // The session is stored here for proceedToBooking, and on the helper together with the
            // deal.
            this.classSession = (ClassSessionModel) item;
            SchedulingHelper.getInstance().setClassSession(this.classSession);
            SchedulingHelper.getInstance().setDeal(this.deal);
            String dealId = String.valueOf(this.deal.getId());
            FragmentActivity activity = (FragmentActivity) getActivity();
            if (activity != null) {
                trackEvent(activity, getPageName(), getString(R.string.telemetry_action_scheduling_deals_select_class_deal, dealId));
            }
            // Signed-out users are tracked as a login from the deal and sent through the host's
            // class booking navigation; signed-in users go on to proceedToBooking.
            if (!AppSession.isLoggedIn()) {
                SchedulingActivity activity2 = (SchedulingActivity) getActivity();
                if (activity2 != null) {
                    trackEvent(activity2, getPageName(), getString(R.string.telemetry_action_scheduling_deals_login_from_deal, dealId));
                    activity2.navigateToClassBooking();
                }
            } else {
                proceedToBooking();
            }
        }
    }

    /**
     * The payment screen opened for a deal's class books a new appointment: it neither edits a
     * booking nor only adds a card.
     */
    public void putPaymentExtras(Intent intent) {
        intent.putExtra("isEditing", false);
        intent.putExtra("isAddingCard", false);
    }
}
