/*
 * Binds service providers into RecyclerView rows that show the name, photo, price or duration and
 * availability notes, and wires the row clicks. onCreateViewHolder inflates a row and
 * ProviderViewHolder caches its views. onBindViewHolder stores the row position in view tags, and
 * each click listener reads that tag back as an index into providers. The price in valueText is
 * built in stages (base price, promotion, two-decimal formatting, deal strikethrough, pricing-type
 * override), and each stage reads what the one before it wrote, so their order matters. Business
 * policy, promotion and deal are read from the shared SchedulingHelper instance, and unavailable
 * rows go through bindUnavailableProvider.
 */
package adapters;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import com.app.peldevik.model.scheduling.ProviderUnavailability;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.model.scheduling.ServiceProviderModel;
import com.app.schedulicity.ui.activity.scheduling.ServiceProviderActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.norm.support.AppUtilsKt;
import app.norm.support.SchedulingHelper;

import app.prefs.AppSession;
import app.prefs.ErrorLogger;

import app.ui.dialogs.JoinWaitListDialog;
import app.ui.dialogs.PhoneCallDialog;

import logging.Logger;

import listeners.OnItemClickListener;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.core.content.ContextCompat;

import deals.DealCalculator;

import y1.ProviderViewUtilsKt;

public class ServiceProviderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives taps from mOnProviderClickListener; while it is null those taps do nothing.
     */
    public OnItemClickListener listener;
    /**
     * A click looks up whichever provider sits at the position stored in the tag when the row was
     * last bound.
     */
    public final List<ServiceProviderModel> providers;
    public List<ServiceModel> mSelectedServices;
    /**
     * Business phone number passed to the call and wait-list dialogs and inserted into the default
     * limited-availability messages.
     */
    public String phone;
    /**
     * Supplies strings, colours, telemetry, the fragment manager for dialogs and the context used
     * for inflation.
     */
    public ServiceProviderActivity mActivity;
    /**
     * Read only when opening the wait-list dialog, which receives it unchanged.
     */
    public boolean isServiceFreeOfPromotionsAndDiscounts = false;

    public ServiceProviderAdapter(ServiceProviderActivity serviceProviderActivity, List<ServiceProviderModel> providers, List<ServiceModel> selectedServices, String phone) {
        this.providers = providers;
        this.mSelectedServices = selectedServices;
        this.phone = phone;
        mActivity = serviceProviderActivity;
    }

    /**
     * Reads the row position from the clicked view's tag and forwards the parent view, that
     * position and the provider to listener; a missing or non-Integer tag throws and is only
     * logged.
     */
    public View.OnClickListener mOnProviderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            try {
                if (listener != null) {
                    final ServiceProviderModel provider = providers.get((Integer) v.getTag());
                    listener.onItemClick(((View) v.getParent()), (Integer) v.getTag(), provider);
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex, ex);
            }
        }
    };

    /**
     * Records a telemetry action that names the provider id, then opens a phone call dialog for
     * the shared phone number and that provider; errors are logged, not rethrown.
     */
    public View.OnClickListener mPhoneCallClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            try {
                final ServiceProviderModel provider = providers.get((Integer) v.getTag());
                int providerId = provider.getId();
                mActivity.mTelemetryHelper.trackAction(mActivity, mActivity.getTelemetryPage(), mActivity.getString(R.string.telemetry_action_scheduling_providers_call_provider, String.valueOf(providerId)));
                PhoneCallDialog.Companion.newInstanceWithProviderId(phone, provider.getId()).show(mActivity.getSupportFragmentManager(), PhoneCallDialog.class.getName());
            } catch (Exception ex) {
                ErrorLogger.log(ex, ex);
            }
        }
    };


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return providers != null ? providers.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception below is logged by the outer catch and ends binding for this row.
        try {
            final ServiceProviderModel provider = providers.get(position);
            ((ProviderViewHolder) holder).layoutItemProvider.setTag(position);
            ((ProviderViewHolder) holder).providerPhoto.setTag(position);
            ((ProviderViewHolder) holder).providerName.setText(provider.getName());
            String imageUrl = "";

            boolean isDefaultImageOnPicasso = false;
            // A stored image builds its URL as "http:" plus path plus file name; otherwise the
            // avatar flag selects the bundled default picture, and with neither, no image request
            // is made.
            if (provider.getMImage() != null) {
                imageUrl = "http:" + provider.getMImage().getPath() + provider.getMImage().getFileName();
                isDefaultImageOnPicasso = false;
            } else if (provider.isAvatarImage()) {
                isDefaultImageOnPicasso = true;
            }
            final ProviderViewHolder providerViewHolder = (ProviderViewHolder) holder;

            if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                RequestCreator requestCreator = Picasso.get().load(imageUrl);
                requestCreator.fit();
                requestCreator.centerCrop();
                requestCreator.into(providerViewHolder.providerPhoto, null);
            } else if (isDefaultImageOnPicasso) {
                Picasso.get().load(R.mipmap.provider_default_profile)
                        .into(providerViewHolder.providerPhoto, null);
            }

            // Starts as the please-call text; the available call-only branch displays it as is,
            // while the other branches overwrite it with a price or a duration.
            String onRequest = mActivity.getString(R.string.please_call_for_inquiries);
            boolean businessNoNewClientsPolicy;

            BusinessInfoModel businessInfo = SchedulingHelper.getInstance().getBusinessInfo();

            // The no-new-clients policy applies when either business-level flag is set.
            if (businessInfo.isNewClientsProhibitedPolicy() || businessInfo.hasProviderNotAcceptingNewClients()) {
                businessNoNewClientsPolicy = true;
            } else {
                businessNoNewClientsPolicy = false;
            }

            // The notice appears only for a required provider that is not accepting new clients
            // under that policy, and it then also hides the limited-availability label.
            if (businessNoNewClientsPolicy && !provider.isAcceptingNewClients()) {
                if (!provider.isOptional()) {
                    ((ProviderViewHolder) holder).noNewClientsText.setVisibility(View.VISIBLE);
                    ((ProviderViewHolder) holder).tv_limited_availability.setVisibility(View.GONE);
                } else {
                    ((ProviderViewHolder) holder).noNewClientsText.setVisibility(View.GONE);
                }
            } else {
                ((ProviderViewHolder) holder).noNewClientsText.setVisibility(View.GONE);
            }

            if (!provider.isOptional()) {
                if (!provider.isCallOnly()) {
                    ((ProviderViewHolder) holder).layoutItemProvider.setOnClickListener(mOnProviderClickListener);
                    // String concatenation turns a null price into "null", so the check rejects 0,
                    // null and empty and leaves valueText blank; for example 45.5 becomes "$45.5"
                    // here before later formatting.
                    String textWithoutDollarSign = provider.getServicePrice() + "";
                    if (!textWithoutDollarSign.equalsIgnoreCase("0") && !textWithoutDollarSign.equalsIgnoreCase("null") && !textWithoutDollarSign.equalsIgnoreCase("")) {
                        onRequest = "$" + provider.getServicePrice();

                        ((ProviderViewHolder) holder).valueText.setText(onRequest);

                        ((ProviderViewHolder) holder).valueText.setVisibility(View.VISIBLE);
                    } else {
                        ((ProviderViewHolder) holder).valueText.setText("");
                    }

                    // Reuses onRequest for the duration line: 30 gives "30 " followed by the
                    // minutes string.
                    onRequest = provider.getServiceDuration() + " " + mActivity.getResources().getString(R.string.mins);

                    ((ProviderViewHolder) holder).callOrTimeText.setText(onRequest);

                    ((ProviderViewHolder) holder).call.setVisibility(View.GONE);

                    // Logged-out users get unavailability info for every unavailable provider;
                    // logged-in users get it only when the policy is off or the provider accepts
                    // new clients.
                    if (!provider.isAvailable()) {
                        if (!AppSession.isLoggedIn()) {
                            bindUnavailableProvider(businessInfo, provider, holder);
                        } else if (!provider.isAvailable() && (!businessNoNewClientsPolicy || provider.isAcceptingNewClients())) {
                            bindUnavailableProvider(businessInfo, provider, holder);
                        }
                    }
                } else {
                    // A logged-in user keeps the normal provider click when a provider refuses new
                    // clients. Available call-only providers open the phone dialog with the
                    // please-call text. Unavailable ones show the duration, the call icon and
                    // built unavailability info.
                    if (AppSession.isLoggedIn() && businessInfo.hasProviderNotAcceptingNewClients() && !provider.isAcceptingNewClients()) {
                        ((ProviderViewHolder) holder).layoutItemProvider.setTag(position);
                        ((ProviderViewHolder) holder).layoutItemProvider.setOnClickListener(mOnProviderClickListener);
                    } else if (Boolean.valueOf(provider.isAvailable())) {
                        ((ProviderViewHolder) holder).layoutItemProvider.setOnClickListener(mPhoneCallClickListener);
                        ((ProviderViewHolder) holder).callOrTimeText.setText(onRequest);
                    } else {
                        String onRequestMins = provider.getServiceDuration() + " " + mActivity.getResources().getString(R.string.mins);
                        ((ProviderViewHolder) holder).callOrTimeText.setText(onRequestMins);
                        ((ProviderViewHolder) holder).call.setVisibility(View.VISIBLE);
                        ((ProviderViewHolder) holder).layoutItemProvider.setOnClickListener(mPhoneCallClickListener);

                        ProviderUnavailability providerUnavailability = ProviderViewUtilsKt.buildUnavailability(this, businessInfo, holder);
                        ProviderViewUtilsKt.bindUnavailability(ServiceProviderAdapter.this, providerUnavailability, holder);
                    }
                }
            } else {
                // This provider is marked as: Optional
                ((ProviderViewHolder) holder).callOrTimeText.setText(R.string.choose);
                ((ProviderViewHolder) holder).valueText.setVisibility(View.GONE);
                ((ProviderViewHolder) holder).call.setVisibility(View.GONE);

                ((ProviderViewHolder) holder).layoutItemProvider.setTag(position);
                ((ProviderViewHolder) holder).layoutItemProvider.setOnClickListener(mOnProviderClickListener);
            }

            // The promotion is applied to whatever valueText holds once "$" is removed. Empty text
            // is skipped; non-numeric text makes BigDecimal throw, and the outer catch then ends
            // binding for this row.
            if (SchedulingHelper.getInstance().getFillMyBookPromotion() != null && ((ProviderViewHolder) holder).valueText.getText().length() > 0) {
                String reducedValue = ((ProviderViewHolder) holder).valueText.getText().toString().replace("$", "");
                BigDecimal discountedValue = AppUtilsKt.applyDiscount(new BigDecimal(reducedValue), SchedulingHelper.getInstance().getFillMyBookPromotion().getDiscountPercentage());
                String response = discountedValue + "";
                // The decimal form of the discounted value decides the precision: 45.50 has a
                // fractional part and formats as "$45.50", while an integral 50 formats as
                // "$50.0".
                if (response.split("\\.").length == 2) {
                    reducedValue = String.format(Locale.US, "$%.2f", discountedValue);
                } else reducedValue = String.format(Locale.US, "$%.1f", discountedValue);
                ((ProviderViewHolder) holder).valueText.setText(reducedValue);
            }

            // Normalises the price text to two decimals, so "$50.0" becomes "$50.00". Empty or
            // non-numeric text throws here and is logged; valueText is then left unchanged and
            // myprice holds the text without "$".
            String myprice = ((ProviderViewHolder) holder).valueText.getText().toString();
            try {
                myprice = myprice.replace("$", "");
                BigDecimal reducedPrice = new BigDecimal(myprice);
                myprice = String.format(Locale.US, "$%.2f", reducedPrice);
                ((ProviderViewHolder) holder).valueText.setText(myprice);

            } catch (Exception ex) {
                Logger.error(ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            // An inactive deal turns the row into a please-call row with no price and no click
            // handler.
            if (SchedulingHelper.getInstance().getDeal() != null) {

                if (!SchedulingHelper.getInstance().getDeal().isActive()) {
                    ((ProviderViewHolder) holder).call.setVisibility(View.VISIBLE);
                    ((ProviderViewHolder) holder).callOrTimeText.setVisibility(View.VISIBLE);
                    ((ProviderViewHolder) holder).callOrTimeText.setText(mActivity.getResources().getString(R.string.please_call_for_inquiries));
                    ((ProviderViewHolder) holder).valueText.setVisibility(View.GONE);
                    ((ProviderViewHolder) holder).layoutItemProvider.setOnClickListener(null);
                } else {
                    // An active deal rewrites valueText as the original price struck through, a
                    // space, then the deal price in the key colour; "$40.00 $30.00" strikes
                    // characters 0 to 6 and colours 7 to 13.
                    String currentPrice = ((ProviderViewHolder) holder).valueText.getText().toString();
                    BigDecimal originalPrice = new BigDecimal(currentPrice.replace("$", ""));
                    BigDecimal discountedPrice = DealCalculator.applyDeal(originalPrice, SchedulingHelper.getInstance().getDeal(), true);
                    String discountedPriceText = String.format(Locale.US, "$%.2f", discountedPrice);
                    String combinedPriceText = myprice + " " + discountedPriceText;
                    ((ProviderViewHolder) holder).valueText.setText(combinedPriceText, TextView.BufferType.SPANNABLE);
                    Spannable spannable = (Spannable) ((ProviderViewHolder) holder).valueText.getText();
                    // Both span ranges are computed from myprice, so they line up only because
                    // combinedPriceText starts with myprice followed by exactly one space.
                    spannable.setSpan(new StrikethroughSpan(), 0, myprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.key_color)), myprice.length() + 1, myprice.length() + 1 + discountedPriceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((ProviderViewHolder) holder).valueText.setText(spannable);
                }
            }

            // With no deal and no promotion, pricing type 2 replaces the price with a starts-at
            // text built from getPrice, and optional providers get their price cleared.
            if (SchedulingHelper.getInstance().getDeal() == null && SchedulingHelper.getInstance().getFillMyBookPromotion() == null) {
                if (provider.getPricingType() == 2) {
                    String pricetext = String.format(Locale.US, "$%.2f", provider.getPrice());
                    ((ProviderViewHolder) holder).valueText.setText(mActivity.getResources().getString(R.string.service_starts_at, pricetext));
                }

                if (provider.isOptional())
                    ((ProviderViewHolder) holder).valueText.setText("");
            }

            // This last step sets valueText visibility for every row that gets this far and
            // overrides visibility set earlier: the price is hidden when the text contains the
            // provider_value_0 string or the provider is call-only, and shown otherwise.
            if (((ProviderViewHolder) holder).valueText.getText().toString().contains(mActivity.getString(R.string.provider_value_0))) {
                ((ProviderViewHolder) holder).valueText.setVisibility(View.GONE);
            } else if (provider.isCallOnly()) {

                ((ProviderViewHolder) holder).valueText.setVisibility(View.GONE);
            } else {

                ((ProviderViewHolder) holder).valueText.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex, ex);
        }
    }

    /**
     * Only one row layout exists, so viewType is ignored; the view is inflated unattached because
     * RecyclerView adds it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.layout_service_provider_cell, parent, false);

        return new ProviderViewHolder(view);
    }

    /**
     * Shows the message line and hides the price, then fills a ProviderUnavailability and hands it
     * to bindUnavailability; its messages depend on the business wait-list and
     * unavailability-message settings.
     */
    public final void bindUnavailableProvider(BusinessInfoModel businessInfo, ServiceProviderModel provider, RecyclerView.ViewHolder holder) {
        ((ProviderViewHolder) holder).callOrTimeText.setVisibility(View.VISIBLE);
        ((ProviderViewHolder) holder).valueText.setVisibility(View.GONE);

        // With a client wait-list policy the messages are built here; otherwise the row opens the
        // phone dialog and the data comes from buildUnavailability.
        if (businessInfo.isWaitlistForServicesClientBookingPolicy()) {

            ProviderUnavailability providerUnavailability = new ProviderUnavailability();
            String finalUnavailabilityMessage;

            if (businessInfo.isUnavailabilityMessageUsed()) {
                String businessUnavailabilityMessage = businessInfo.getNormalizedUnavailabilityMessage();

                providerUnavailability.setCustomUnavailabilityMessage(businessUnavailabilityMessage);

                // When the custom message should include a phone, the final message appends the
                // join-or-call text and the business website value, and the custom message is
                // reformatted with that same value.
                if (businessInfo.isUnavailabilityMessagePhoneIncluded()) {

                    ((ProviderViewHolder) holder).call.setVisibility(View.VISIBLE);

                    finalUnavailabilityMessage = businessUnavailabilityMessage +
                            mActivity.getString(R.string.wait_list_join_or_call) +
                            " " + SchedulingHelper.getInstance().getBusinessWebsite() + ".";

                    String phoneNumberTelemetry = SchedulingHelper.getInstance().getBusinessWebsite();

                    providerUnavailability.setPhoneIncludedInCustomMessage(true);

                    String infoMessageWithPhone = mActivity.getString(
                            R.string.wait_list_custom_message_without_wait_list_option,
                            providerUnavailability.getCustomUnavailabilityMessage(),
                            phoneNumberTelemetry
                    );
                    providerUnavailability.setCustomUnavailabilityMessage(infoMessageWithPhone);
                    // Read back by waitListClickListener and passed on to JoinWaitListDialog.
                    provider.setShowPhoneNumberInJoinWaitListButtonSheet(true);
                } else {
                    finalUnavailabilityMessage = businessUnavailabilityMessage + mActivity.getResources().getString(R.string.wait_list_join_dot);
                }

            } else {
                // Without a custom message, both the final and the default texts come from
                // templates filled with the adapter's phone, and the phone is flagged for the
                // wait-list sheet.
                finalUnavailabilityMessage = mActivity.getResources().getString(R.string.wait_list_limited_availability_default_message, phone);
                String defaultUnavailabilityMessage = mActivity.getResources().getString(R.string.provider_limited_availability_please_call_for_inquiries, phone);
                providerUnavailability.setDefaultUnavailabilityMessage(defaultUnavailabilityMessage);
                provider.setShowPhoneNumberInJoinWaitListButtonSheet(true);
                ((ProviderViewHolder) holder).call.setVisibility(View.VISIBLE);
            }

            providerUnavailability.setFinalUnavailabilityMessage(finalUnavailabilityMessage);
            ProviderViewUtilsKt.bindUnavailability(ServiceProviderAdapter.this, providerUnavailability, holder);

        } else {
            ((ProviderViewHolder) holder).layoutItemProvider.setOnClickListener(mPhoneCallClickListener);
            ProviderUnavailability providerUnavailability = ProviderViewUtilsKt.buildUnavailability(this, businessInfo, holder);
            ProviderViewUtilsKt.bindUnavailability(ServiceProviderAdapter.this, providerUnavailability, holder);
        }
    }

    /**
     * Holds the row views, looked up once when the row is inflated so that binding does no view
     * searches.
     */
    public static class ProviderViewHolder extends RecyclerView.ViewHolder {
        public final TextView providerName;
        public final RoundedImageView providerPhoto;
        public ImageView call;
        public final TextView callOrTimeText;
        public final TextView valueText;
        public RelativeLayout layoutItemProvider;
        public final TextView noNewClientsText;
        public TextView tv_limited_availability;

        public ProviderViewHolder(View itemView) {
            super(itemView);
            providerPhoto = itemView.findViewById(R.id.photoProvider);
            call = itemView.findViewById(R.id.imageViewPhoneFilled);
            providerName = itemView.findViewById(R.id.textViewNameProvider);
            callOrTimeText = itemView.findViewById(R.id.textViewCallOrTime);
            valueText = itemView.findViewById(R.id.textViewValue);
            layoutItemProvider = itemView.findViewById(R.id.layoutItemProvider);
            noNewClientsText = itemView.findViewById(R.id.textViewNoNewClients);
            tv_limited_availability = itemView.findViewById(R.id.tv_limited_availability);
        }
    }

    /**
     * Reads a row position from the clicked view's tag, like the other listeners, and opens the
     * wait-list dialog with the phone, the promotions flag and the provider's show-phone flag.
     */
    public final View.OnClickListener waitListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                final ServiceProviderModel provider = providers.get((Integer) v.getTag());
                JoinWaitListDialog.Companion.newInstance(phone, isServiceFreeOfPromotionsAndDiscounts, provider.isShowPhoneNumberInJoinWaitListButtonSheet(), provider).show(mActivity.getSupportFragmentManager(), JoinWaitListDialog.class.getName());
            } catch (Exception ex) {
                ErrorLogger.log(ex, ex);
            }
        }

    };
}
