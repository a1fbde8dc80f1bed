/*
 * Binds a list of service models to a RecyclerView with sticky category headers, and picks one of
 * two layout sets by checking whether the context is an AddServiceActivity: binding-based rows and
 * headers there, plain cell and class-header layouts elsewhere. Each bind stores the row's
 * position in view tags, and the shared click listeners read that tag back to look the model up in
 * services and forward it to itemListener, infoListener or host. A cell's bind writes its price
 * into valueView first, and the later promotion, deal and starts-at steps read that text back and
 * rework it, so their order matters. The promotion or deal passed to a constructor changes how
 * headers and prices show for rows whose category is "fmb" or for every row.
 */
package app.scheduling.list;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.peldevik.model.rebook.ProviderModel;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import com.app.schedulicity.model.scheduling.DealModel;
import com.app.schedulicity.model.scheduling.FMBPromotionModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.ui.activity.scheduling.AddServiceActivity;

import listeners.OnItemClickListener;
import listeners.SessionInfoListener;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import app.scheduling.classes.ServicesFragment;
import app.norm.support.AppUtilsKt;
import app.norm.support.SchedulingHelper;
import app.binding.ServiceItemRowBinding;
import app.binding.SectionHeaderBinding;
import app.prefs.ErrorLogger;
import logging.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import fonts.FontLoader;
import deals.DealCalculator;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class ServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {
    /**
     * Set only by the three-argument promotion constructor; header, icon and price binding read it
     * for rows whose category name is "fmb".
     */
    public FMBPromotionModel promotion;
    /**
     * Backing rows; the Integer tags on row views are indexes into this list, and getItemCount
     * treats null as an empty list.
     */
    public List<ServiceModel> services;
    /**
     * Besides inflating and resolving resources, its type decides which header and row layouts are
     * created.
     */
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Receives taps on the alternate right icon of binding-based rows.
     */
    public SessionInfoListener infoListener;
    /**
     * Receives taps on a whole row in either layout.
     */
    public OnItemClickListener itemListener;
    /**
     * Both the phone-call and info handlers cast this to ServicesFragment, so any object set here
     * must be that fragment for those taps to work.
     */
    public ServiceListener host;
    /**
     * Set only by the deal constructor; when non-null, every cell price is redrawn with the deal
     * applied, or shown as unavailable if the deal is inactive.
     */
    public DealModel deal;

    /**
     * No promotion or deal, so prices show as plain retail amounts.
     */
    public ServiceListAdapter(Context context, List<ServiceModel> services) {
        this.context = context;
        this.services = services;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Same as the basic constructor, plus a promotion that styles rows and the header of the "fmb"
     * category.
     */
    public ServiceListAdapter(Context context, List<ServiceModel> services, FMBPromotionModel promotion) {
        this.context = context;
        this.services = services;
        inflater = LayoutInflater.from(context);
        this.promotion = promotion;
    }

    /**
     * One instance is shared by all rows; the position comes from the Integer tag set during bind,
     * and the tap is dropped when the tag is missing or no listener is set.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            if (tag instanceof Integer && itemListener != null) {
                int position = (Integer) tag;
                ServiceModel serviceModel = services.get(position);
                itemListener.onItemClick(view, position ,serviceModel);
            }
        }
    };

    /**
     * Attached in bindServiceIcons only to the phone button of rows that are not schedulable, and
     * only when the business includes a phone in its unavailability message and has a website.
     */
    public final View.OnClickListener phoneCallClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {

            // The id check keeps the handler inert if it is ever attached to a different view.
            if(view.getId() == R.id.button_phone_call && host !=null) {
                // The cast assumes bindServiceIcons set an Integer tag on the button together with
                // this listener.
                int adapterPosition = (int) view.getTag();
                ServiceListener listener = host;
                ServiceModel serviceModel = services.get(adapterPosition);
                ServicesFragment fragment = (ServicesFragment) listener;
                Context fragmentContext = fragment.getContext();
                // A fragment's context is null while it is not attached, so the telemetry event is
                // skipped then.
                if (fragmentContext != null) {
                    ServiceModel.Service service = serviceModel.getService();
                    if (service != null) {
                        // The service id goes into the telemetry action string as text.
                        String serviceId = String.valueOf(service.getId());
                        fragment.trackEvent(fragmentContext, fragment.getPageName(),
                                fragment.getString(R.string.telemetry_action_scheduling_services_list_call_service, serviceId));
                    }
                }
                // The schedulable flag and the business setting are read again at tap time before
                // the dialog opens with the business website.
                if (!serviceModel.isSchedulable() && SchedulingHelper.getInstance().getBusinessInfo().isUnavailabilityMessagePhoneIncluded()) {
                    fragment.showFilterDialog(SchedulingHelper.getInstance().getBusinessWebsite());
                }
            }
        }
    };


    /**
     * Used only by binding-based rows; forwards the tapped model so the listener can show its
     * details.
     */
    public final View.OnClickListener altRightIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            if (tag instanceof Integer && infoListener != null) {
                int position = (Integer) tag;
                ServiceModel serviceModel = services.get(position);
                infoListener.onInfoClick(view, position, serviceModel);
            }
        }
    };

    /**
     * Stores a deal that onBindViewHolder applies to every cell price.
     */
    public ServiceListAdapter(Context context, List<ServiceModel> services, DealModel deal) {
        this.deal = deal;
        this.context = context;
        this.services = services;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Mirrors the choice in onCreateViewHolder, so headers and rows always come from the same
     * layout family.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        if (context instanceof AddServiceActivity) {
            SectionHeaderBinding binding = SectionHeaderBinding.bind(inflater.inflate(R.layout.layout_service_list_header, parent, false));
            return new ServiceHeaderViewHolder(binding);
        } else {
            View headerView = this.inflater.inflate(R.layout.layout_class_header, parent, false);

            RecyclerView.ViewHolder viewHolder = new ClassHeaderViewHolder(headerView);
            return viewHolder;
        }
    }

    /**
     * The header's text is the category name of the row at the given position.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        String text = services.get(position).getCategoryName();

        if (viewHolder instanceof ServiceHeaderViewHolder) {
            ServiceHeaderViewHolder serviceHeaderViewHolder = (ServiceHeaderViewHolder)viewHolder;
            serviceHeaderViewHolder.binding.headerTextView.setText(text);
        }
        else if (viewHolder instanceof ClassHeaderViewHolder) {

            ClassHeaderViewHolder classHeaderViewHolder = (ClassHeaderViewHolder) viewHolder;
            // Only a header whose category is "fmb", with a promotion set, shows the promotion
            // banner; the plain header text is blanked so the two do not overlap.
            if (promotion != null && text != null && text.equals("fmb")) {
                classHeaderViewHolder.fmbLayout.setVisibility(View.VISIBLE);
                classHeaderViewHolder.headerView.setText("");
                TextView tv = (TextView) classHeaderViewHolder.fmbLayout.findViewById(R.id.title_tv);
                TextView expires_tv = (TextView) classHeaderViewHolder.fmbLayout.findViewById(R.id.expires_tv);
                TextView discount_tv = (TextView) classHeaderViewHolder.fmbLayout.findViewById(R.id.discount_tv);
                ImageView imageView = (ImageView) classHeaderViewHolder.fmbLayout.findViewById(R.id.iv);
                // A sold-out promotion gets soft colors, a check-back line and a two-line
                // upper-cased sold-out badge built from string resources with US casing rules.
                if (promotion.isSoldOut()) {
                    classHeaderViewHolder.fmbLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.soft_color));
                    tv.setText(context.getResources().getString(R.string.special_offers));
                    tv.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color));
                    expires_tv.setText(context.getResources().getString(R.string.check_back));
                    expires_tv.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color));
                    discount_tv.setText(context.getResources().getString(R.string.sold).toUpperCase(Locale.US) + "\n" + context.getResources().getString(R.string.out).toUpperCase(Locale.US));
                    imageView.setImageDrawable((context.getDrawable(R.drawable.fmb_circle_sold_out)));
                } else {
                    classHeaderViewHolder.fmbLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.key_color));
                    // The remaining slot count is cast to int, so any fractional part is dropped
                    // before it is shown.
                    tv.setText(context.getResources().getString(R.string.hurry) + " " + (int) promotion.getSlotsRemaining() + " " + context.getResources().getString(R.string.left));
                    String expires_str = promotion.getExpiration();
                    try {
                        // Keeps the part before 'T' and splits it on '-', so a value in
                        // year-month-day form followed by a time is shown as month/day/year.
                        String[] expires_values = expires_str.split("T")[0].split("-");
                        expires_str = expires_values[1] + "/" + expires_values[2] + "/" + expires_values[0];
                    } catch (Exception e) {
                        ErrorLogger.log(e, e);
                    }
                    // The expires label and the date are joined with a single space.
                    expires_tv.setText(context.getResources().getString(R.string.expires) + " " + expires_str);
                    // Trailing zeros are dropped, so 20.00 shows as 20 and 12.5 stays 12.5.
                    discount_tv.setText((promotion.getDiscountPercentage().stripTrailingZeros().toPlainString()) + "%\n" + context.getResources().getString(R.string.off));
                    // The non-sold-out banner uses a different circle image from the sold-out one.
                    imageView.setImageDrawable((context.getDrawable(R.drawable.fmb_circle)));
                }

            } else {
                // Recycled header holders may still show the banner, so every non-promotion header
                // hides it and restores the plain text.
                classHeaderViewHolder.fmbLayout.setVisibility(View.GONE);
                classHeaderViewHolder.headerView.setText(text);
            }
        }
    }

    /**
     * Rows with the same category sort index get the same header id; a row with no category name
     * gets -1.
     */
    @Override
    public long getHeaderId(int position) {
        long headerId = -1L;
        if(services.get(position).getCategoryName() != null){
            headerId = (long)services.get(position).getCategorySortIndex();
        }
        return headerId;
    }

    @Override
    public int getItemCount() {
        return services != null ? services.size() : 0;
    }

    /**
     * Sets the row's small status icons from the promotion and service flags; any exception is
     * logged, and the icons keep whatever state they reached.
     */
    public final void bindServiceIcons(ServiceCellViewHolder holder, int position) {
        try {
            // The service image is made visible first, so the branches below only need to hide it.
            holder.serviceImageView.setVisibility(View.VISIBLE);
            ServiceModel service = services.get(position);
            String category = service.getCategoryName();
            // A row whose category is "fmb" and that has a promotion is handled only by this
            // branch; the info icon set at the end of the other branch is not touched here.
            if (promotion != null && category != null && category.equals("fmb")) {
                // Either the whole promotion or this one service being sold out swaps in the
                // warning icon and hides the second icon and the service image.
                if (promotion.isSoldOut() || service.isSoldOut()) {
                    Drawable validationDrawable = ContextCompat.getDrawable(context, R.drawable.warning_icon_outline);
                    if(validationDrawable != null) {
                        validationDrawable.setColorFilter(ContextCompat.getColor(context, R.color.dark_color), PorterDuff.Mode.SRC_ATOP);
                        holder.validationIcon1.setImageDrawable(validationDrawable);
                    }
                    holder.validationIcon2.setVisibility(View.GONE);
                    holder.serviceImageView.setVisibility(View.GONE);
                } else {
                    // Outcall services show the auto icon in the second slot and the card icon in
                    // the first; the others show only the card.
                    if (service.isOutCall()) {
                        Drawable validationDrawable = ContextCompat.getDrawable(context, R.mipmap.auto);
                        int color = ContextCompat.getColor(context, R.color.dark_color);
                        if(validationDrawable != null) {
                            validationDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                            holder.validationIcon2.setImageDrawable(validationDrawable);
                        }
                        holder.validationIcon2.setVisibility(View.VISIBLE);
                        holder.serviceImageView.setVisibility(View.VISIBLE);

                        Drawable validationDrawable1 = context.getDrawable(R.mipmap.card);
                        if(validationDrawable1 != null) {
                            validationDrawable1.setColorFilter(ContextCompat.getColor(context, R.color.dark_color), PorterDuff.Mode.SRC_ATOP);
                            holder.validationIcon1.setImageDrawable(validationDrawable1);
                        }
                        holder.validationIcon1.setVisibility(View.VISIBLE);
                    } else {
                        Drawable validationDrawable = ContextCompat.getDrawable(context, R.mipmap.card);
                        if(validationDrawable != null) {
                            validationDrawable.setColorFilter(ContextCompat.getColor(context, R.color.dark_color), PorterDuff.Mode.SRC_ATOP);
                            holder.validationIcon1.setImageDrawable(validationDrawable);
                        }
                        holder.validationIcon1.setVisibility(View.VISIBLE);
                        holder.serviceImageView.setVisibility(View.VISIBLE);
                    }
                }
            }  else {
                // Services not available externally show only the phone glyph in the first slot;
                // the warning icon and the call button are hidden.
                if (!service.isAvailableExternally()) {
                    Drawable validationDrawable = context.getDrawable(R.mipmap.phone);
                    if(validationDrawable != null) {
                        validationDrawable.setColorFilter(ContextCompat.getColor(context, R.color.dark_color), PorterDuff.Mode.SRC_ATOP);
                        holder.validationIcon1.setImageDrawable(validationDrawable);
                    }
                    holder.validationIcon1.setVisibility(View.VISIBLE);
                    holder.validationIcon2.setVisibility(View.GONE);
                    holder.warningIcon.setVisibility(View.GONE);
                    holder.phoneCallIcon.setVisibility(View.GONE);
                } else if(!service.isSchedulable()) {

                    holder.serviceImageView.setVisibility(View.GONE);

                    // With the phone-in-message setting and a known website, a tappable call
                    // button replaces the warning icon, and its tag is the position
                    // phoneCallClickListener reads back.
                    if(SchedulingHelper.getInstance().getBusinessInfo().isUnavailabilityMessagePhoneIncluded() &&
                            SchedulingHelper.getInstance().getBusinessWebsite() != null) {
                        holder.warningIcon.setVisibility(View.GONE);
                        holder.phoneCallIcon.setVisibility(View.VISIBLE);
                        holder.phoneCallIcon.setOnClickListener(phoneCallClickListener);
                        holder.phoneCallIcon.setTag(position);

                        Drawable validationDrawable =  ContextCompat.getDrawable(context, R.drawable.phone_outline);
                        if(validationDrawable != null) {
                            // mutate gives this drawable its own state, so the color filter does
                            // not tint other drawables loaded from the same resource.
                            validationDrawable.mutate();
                            validationDrawable.setColorFilter(ContextCompat.getColor(context, R.color.dark_color), PorterDuff.Mode.SRC_ATOP);
                            holder.validationIcon1.setImageDrawable(validationDrawable);
                        }

                    }
                    else {
                        holder.phoneCallIcon.setVisibility(View.GONE);
                        holder.warningIcon.setVisibility(View.VISIBLE);
                        // Without a phone option, the non-schedulable row shows the warning
                        // outline instead.
                        Drawable validationDrawable =  ContextCompat.getDrawable(context, R.drawable.warning_icon_outline);
                        if(validationDrawable != null) {
                            validationDrawable.mutate();
                            validationDrawable.setColorFilter(ContextCompat.getColor(context,R.color.dark_color),PorterDuff.Mode.SRC_ATOP);
                            holder.validationIcon1.setImageDrawable(validationDrawable);
                        }
                    }

                    holder.validationIcon1.setVisibility(View.VISIBLE);
                    holder.validationIcon2.setVisibility(View.GONE);
                }
                else {
                    holder.warningIcon.setVisibility(View.GONE);
                    holder.phoneCallIcon.setVisibility(View.GONE);
                    // Schedulable services show the card icon when they need a card hold,
                    // prepayment or deposit, and the auto icon in the second slot when they are
                    // outcall.
                    if (service.isHoldWithCC() || service.isPrepaymentRequired() || service.isDepositRequired()) {
                        Drawable validationDrawable = ContextCompat.getDrawable(context, R.mipmap.card);
                        if (validationDrawable != null) {
                            validationDrawable.setColorFilter(ContextCompat.getColor(context, R.color.dark_color), PorterDuff.Mode.SRC_ATOP);
                            holder.validationIcon1.setImageDrawable(validationDrawable);
                        }
                        holder.validationIcon1.setVisibility(View.VISIBLE);
                    } else {
                        holder.validationIcon1.setVisibility(View.GONE);
                    }
                    if (service.isOutCall()) {

                        Drawable validationDrawable = ContextCompat.getDrawable(context, R.mipmap.auto);
                        if(validationDrawable != null) {
                            validationDrawable.setColorFilter(ContextCompat.getColor(context, R.color.dark_color), PorterDuff.Mode.SRC_ATOP);
                            holder.validationIcon2.setImageDrawable(validationDrawable);
                        }
                        holder.validationIcon2.setVisibility(View.VISIBLE);
                    } else {
                        holder.validationIcon2.setVisibility(View.GONE);
                    }
                }


                // The info icon is tinted with the key color and is hidden when the description is
                // null, empty or the literal text "null".
                Drawable validationDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_info_outline_black_24dp);
                if(validationDrawable != null) {
                    validationDrawable.setColorFilter(ContextCompat.getColor(context, R.color.key_color), PorterDuff.Mode.SRC_ATOP);
                    holder.infoIcon.setImageDrawable(validationDrawable);
                }
                if(service.getDescription() == null || service.getDescription().length() == 0 || service.getDescription().equals("null"))
                holder.infoIcon.setVisibility(View.GONE);
                else
                    holder.infoIcon.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            ErrorLogger.log(e, e);
        }
    }

    /**
     * Click listeners are attached once per holder here; binds only update the tags they read,
     * which is how a shared listener tells rows apart.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ServiceItemViewHolder holder;
        if (context instanceof AddServiceActivity) {
            ServiceItemRowBinding binding = ServiceItemRowBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setOnClickListener(itemClickListener);
            // The alternate right icon forwards to infoListener through altRightIconClickListener.
            binding.serviceItem.getAltRightIcon().setOnClickListener(altRightIconClickListener);
            holder = new ServiceItemViewHolder(binding);
            return holder;
        }
        else {
            View item = LayoutInflater.from(context).inflate(R.layout.layout_service_cell, parent, false);
            ServiceCellViewHolder serviceCellViewHolder = new ServiceCellViewHolder(item);
            serviceCellViewHolder.serviceLayout.setOnClickListener(itemClickListener);

            // Reads the position from the tag set during onBindViewHolder and passes the model to
            // the fragment held in host.
            serviceCellViewHolder.infoIcon.setOnClickListener(v -> {
                int adapterPosition = (int) v.getTag();
                ServiceListener listener = host;
                ServiceModel serviceModel = services.get(adapterPosition);
                ((ServicesFragment)listener).onInfoClick(v, adapterPosition, serviceModel);
            });
            return serviceCellViewHolder;
        }
    }

    /**
     * Turns a displayed price such as " $40" into the promotion price: it trims spaces, drops '$',
     * applies the promotion's discount percentage, and formats the result.
     */
    public final String formatFmbPrice(String price) {
        String priceValue;
        // The trim matters because callers pass the halves of a "$20 - $35.50" split on '-', which
        // keep their spaces; a value that is not numeric throws NumberFormatException, which the
        // caller's catch logs.
        BigDecimal priceDecimal = new BigDecimal(price.trim().replace("$", ""));
        priceDecimal = AppUtilsKt.applyDiscount(priceDecimal, promotion.getDiscountPercentage());

        // A whole-number result is shown without cents, so 16 shows as "$16" while 16.5 shows as
        // "$16.50".
        if (priceDecimal.doubleValue() % 1 == 0) {
            priceValue = "$" + priceDecimal.intValueExact();
        } else {
            priceValue = String.format(Locale.US, "$%.2f", priceDecimal);
        }
        return priceValue;
    }

    /**
     * Binding-based rows delegate to their holder; cell rows are built in steps where each later
     * step may overwrite text set by an earlier one, all inside one try so a failure is logged and
     * leaves the row partly bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ServiceModel serviceModel = services.get(position);
        if (holder instanceof ServiceItemViewHolder) {
            ((ServiceItemViewHolder)holder).bind(serviceModel, position);
        }
        else {
            try {
                ((ServiceCellViewHolder) holder).serviceLayout.setTag(position);
                // The first row of a sold-out "fmb" promotion is collapsed to zero height and gets
                // no other binding.
                if (position == 0 && serviceModel.getCategoryName() != null && serviceModel.getCategoryName().equals("fmb") && promotion.isSoldOut()) {
                    TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 0);
                    ((ServiceCellViewHolder) holder).serviceLayout.setLayoutParams(params);
                } else {
                    ServiceCellViewHolder cellHolder = (ServiceCellViewHolder) holder;
                    // A recycled holder may have been collapsed earlier, so the layout params
                    // saved when the holder was created are put back.
                    if (cellHolder.serviceLayout.getLayoutParams() != cellHolder.defaultLayoutParams) {
                        cellHolder.serviceLayout.setLayoutParams(cellHolder.defaultLayoutParams);
                    }
                    ((ServiceCellViewHolder) holder).separatorView.setVisibility(View.VISIBLE);
                    ((ServiceCellViewHolder) holder).separatorView.setText("|");
                    ((ServiceCellViewHolder) holder).valueView.setVisibility(View.VISIBLE);
                    // Icons are bound before the texts, because the promotion step below may hide
                    // the second icon again.
                    bindServiceIcons((ServiceCellViewHolder) holder, position);
                    ServiceModel.Service service = serviceModel.getService();
                    if (service != null) {
                        ((ServiceCellViewHolder) holder).serviceNameView.setText(service.getName());
                    }

                    int minDuration = serviceModel.getMinDefaultDuration();
                    int maxDuration = serviceModel.getMaxDefaultDuration();
                    // Equal durations show as one value, for example "30" plus the min label;
                    // different ones show as a range such as "30 - 60" plus the mins label.
                    if (serviceModel.getMinDefaultDuration() == serviceModel.getMaxDefaultDuration()) {
                        String min = minDuration + " " + context.getResources().getString(R.string.min);
                        ((ServiceCellViewHolder) holder).timeView.setText(min);
                    } else {
                        String mins = minDuration + " - " + maxDuration + " " + context.getResources().getString(R.string.mins);
                        ((ServiceCellViewHolder) holder).timeView.setText(mins);
                    }

                    BigDecimal minValue = serviceModel.getMinRetailPriceDecimal();
                    BigDecimal maxValue = serviceModel.getMaxRetailPriceDecimal();

                    // Prices are shown only when the minimum is positive; whole amounts drop the
                    // cents and fractional ones get two decimals, so a minimum of 20 and a maximum
                    // of 35.5 give "$20 - $35.50", and equal amounts show once.
                    if (AppUtilsKt.isPositive(serviceModel.getMinRetailPriceDecimal())) {
                        if(serviceModel.getMinRetailPriceDecimal().doubleValue() % 1 == 0) { // min is integer
                            if(serviceModel.getMaxRetailPriceDecimal().doubleValue() % 1 == 0) { // max is integer
                                if (AppUtilsKt.isEqualAmount(serviceModel.getMaxRetailPriceDecimal(), serviceModel.getMinRetailPriceDecimal())) {
                                    String value = "$"+minValue.intValueExact();
                                    ((ServiceCellViewHolder) holder).valueView.setText(value);
                                } else {
                                    String value = "$"+minValue.intValueExact()+ " - $" + maxValue.intValueExact();
                                    ((ServiceCellViewHolder) holder).valueView.setText(value);
                                }
                            } else {    // max is float
                                // When the amounts are equal, the integer form of the minimum is
                                // shown even though the maximum is fractional.
                                if (AppUtilsKt.isEqualAmount(serviceModel.getMaxRetailPriceDecimal(), serviceModel.getMinRetailPriceDecimal())) {
                                    String value = "$"+minValue.intValueExact();
                                    ((ServiceCellViewHolder) holder).valueView.setText(value);
                                }
                                else {
                                    String value = "$"+minValue.intValueExact()+ " - "+String.format(Locale.US, "$%.2f", serviceModel.getMaxRetailPriceDecimal());
                                    ((ServiceCellViewHolder) holder).valueView.setText(value);
                                }
                            }
                        } else { // min is float
                            if(serviceModel.getMaxRetailPriceDecimal().doubleValue() % 1 == 0) { // max is integer
                                if (AppUtilsKt.isEqualAmount(serviceModel.getMaxRetailPriceDecimal(), serviceModel.getMinRetailPriceDecimal())) {
                                    ((ServiceCellViewHolder) holder).valueView.setText(String.format(Locale.US, "$%.2f", serviceModel.getMinRetailPriceDecimal()));
                                }
                                else {
                                    // A fractional minimum with a whole maximum shows as, for
                                    // example, "$12.50 - $40".
                                    String value = String.format(Locale.US, "$%.2f", serviceModel.getMinRetailPriceDecimal()) + " - " + String.format(Locale.US, "$%d",maxValue.intValueExact());
                                    ((ServiceCellViewHolder) holder).valueView.setText(value);
                                }
                            } else {    // max is float
                                if (AppUtilsKt.isEqualAmount(serviceModel.getMaxRetailPriceDecimal(), serviceModel.getMinRetailPriceDecimal())) {
                                    ((ServiceCellViewHolder) holder).valueView.setText(String.format(Locale.US, "$%.2f", serviceModel.getMinRetailPriceDecimal()));
                                }
                                else {
                                    String value = String.format(Locale.US, "$%.2f", serviceModel.getMinRetailPriceDecimal()) + " - " + String.format(Locale.US, "$%.2f",serviceModel.getMaxRetailPriceDecimal());
                                    ((ServiceCellViewHolder) holder).valueView.setText(value);
                                }
                            }
                        }

                        ((ServiceCellViewHolder) holder).fmbValueView.setVisibility(View.GONE);
                        ((ServiceCellViewHolder) holder).valueView.setPaintFlags(((ServiceCellViewHolder) holder).valueView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                        // For rows whose category is "fmb", the regular price is either cleared
                        // when sold out or kept and struck through, with the promotion price shown
                        // beside it in fmbValueView.
                        if (serviceModel.getCategoryName() != null && serviceModel.getCategoryName().equals("fmb")) {
                            if (promotion.isSoldOut() || serviceModel.isSoldOut()) {
                                ((ServiceCellViewHolder) holder).timeView.setText("");
                                ((ServiceCellViewHolder) holder).separatorView.setText("");
                                ((ServiceCellViewHolder) holder).valueView.setText("");
                                ((ServiceCellViewHolder) holder).fmbValueView.setText("");
                            } else {
                                // The price text is read back from the view; because prices here
                                // are positive, any '-' can only be the range separator.
                                String price = ((ServiceCellViewHolder) holder).valueView.getText().toString();
                                if (!price.contains("-")) {
                                    price = formatFmbPrice(price);
                                    ((ServiceCellViewHolder) holder).fmbValueView.setText(price);
                                } else {
                                    // "$20 - $35.50" splits into "$20 " and " $35.50", and each
                                    // half is discounted separately by formatFmbPrice.
                                    String value[] = price.split("-");
                                    String first = formatFmbPrice(value[0]);
                                    String second = formatFmbPrice(value[1]);
                                    String result = first + " - " + second;
                                    ((ServiceCellViewHolder) holder).fmbValueView.setText(result);
                                }

                                // Non-outcall rows in the promotion never show the second icon,
                                // whatever bindServiceIcons left there.
                                if (!serviceModel.isOutCall()) {
                                    ((ServiceCellViewHolder) holder).validationIcon2.setVisibility(View.GONE);
                                }
                                ((ServiceCellViewHolder) holder).separatorView.setVisibility(View.VISIBLE);
                                ((ServiceCellViewHolder) holder).fmbValueView.setVisibility(View.VISIBLE);
                                ((ServiceCellViewHolder) holder).valueView.setPaintFlags(((ServiceCellViewHolder) holder).valueView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                        }
                    } else {
                        ((ServiceCellViewHolder) holder).separatorView.setText("");
                        ((ServiceCellViewHolder) holder).valueView.setText("");
                        ((ServiceCellViewHolder) holder).fmbValueView.setText("");
                        ((ServiceCellViewHolder) holder).separatorView.setVisibility(View.GONE);
                        ((ServiceCellViewHolder) holder).valueView.setVisibility(View.GONE);
                    }

                    ((ServiceCellViewHolder) holder).infoIcon.setTag(position);

                    // Availability status overrides the duration text: sold-out "fmb" rows read
                    // unavailable, and non-schedulable rows show the business's own message when
                    // it uses one.
                    String cat = serviceModel.getCategoryName();
                    if (cat != null && cat.equals("fmb")) {
                        if (promotion.isSoldOut() || serviceModel.isSoldOut()) {
                            ((ServiceCellViewHolder) holder).timeView.setText(context.getResources().getString(R.string.unavailable));
                            ((ServiceCellViewHolder) holder).separatorView.setText("");
                            ((ServiceCellViewHolder) holder).valueView.setText("");
                            ((ServiceCellViewHolder) holder).fmbValueView.setText("");
                        }
                    } else if (!serviceModel.isSchedulable()) {
                        BusinessInfoModel businessInfoModel = SchedulingHelper.getInstance().getBusinessInfo();
                        if(businessInfoModel.isUnavailabilityMessageUsed()) {
                            ((ServiceCellViewHolder) holder).timeView.setText(businessInfoModel.getNormalizedUnavailabilityMessage());
                        }else {
                            ((ServiceCellViewHolder) holder).timeView.setText(context.getResources().getString(R.string.unavailable));
                        }
                    }

                    // The deal rewrites the price text already in valueView; an inactive deal
                    // replaces the price with unavailable and blanks the duration.
                    if (deal != null) {
                        try {
                            if(deal.isActive()) {
                                String valueStr = ((ServiceCellViewHolder) holder).valueView.getText().toString();
                                String discountedPriceStr;
                                String price = "";


                                // A single price such as "$20" loses its '$' and is passed to
                                // applyDeal with false; an empty value text throws while parsing,
                                // and the catch below logs it.
                                if (!valueStr.contains("-")) {

                                    price = valueStr.replace("$", "");
                                    BigDecimal minDecimal = new BigDecimal(price);
                                    minDecimal = DealCalculator.applyDeal(minDecimal, deal, false);

                                    // A negative deal price returns from onBindViewHolder, so the
                                    // row keeps its undiscounted price, and the info-icon and
                                    // starts-at steps below are skipped for this bind.
                                    if (AppUtilsKt.isNegative(minDecimal)) {
                                        return;
                                    }

                                    discountedPriceStr = String.format(Locale.US, "$%.2f", minDecimal);

                                } else { // range e.g $20.00 - $100
                                    // The range is split on " - ", so "$20 - $40" yields "20" and
                                    // "40", and both ends go to applyDeal with true.
                                    String priceArray[] = valueStr.split(" - ");
                                    String minStr = priceArray[0].replace("$", "");
                                    String maxStr = priceArray[1].replace("$", "");

                                    BigDecimal minDecimal = new BigDecimal(minStr);
                                    BigDecimal maxDecimal = new BigDecimal(maxStr);
                                    minDecimal = DealCalculator.applyDeal(minDecimal, deal, true);
                                    maxDecimal = DealCalculator.applyDeal(maxDecimal, deal, true);

                                    // Only when both ends come back zero is the row left without a
                                    // discounted range, again returning before the later steps.
                                    if (AppUtilsKt.isZero(minDecimal) && AppUtilsKt.isZero(maxDecimal)) {
                                        return;
                                    }

                                    discountedPriceStr = String.format(Locale.US, "$%.2f", minDecimal);
                                    discountedPriceStr = discountedPriceStr + " - ";
                                    discountedPriceStr = discountedPriceStr + String.format(Locale.US, "$%.2f", maxDecimal);
                                }
                                // The span offsets follow the joined text: with "$20 - $40" (9
                                // chars) and "$15.00 - $30.00" (15 chars), chars 0 to 9 are struck
                                // through and chars 10 to 25 get the key color.
                                String text = valueStr + " " + discountedPriceStr;
                                ((ServiceCellViewHolder) holder).valueView.setText(text, TextView.BufferType.SPANNABLE);
                                Spannable spannable = (Spannable) ((ServiceCellViewHolder) holder).valueView.getText();
                                spannable.setSpan(new StrikethroughSpan(), 0, valueStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.key_color)), valueStr.length() + 1, valueStr.length() + 1 + discountedPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ((ServiceCellViewHolder) holder).valueView.setText(spannable);


                            } else {
                                ((ServiceCellViewHolder) holder).separatorView.setText("");
                                ((ServiceCellViewHolder) holder).valueView.setText(context.getResources().getString(R.string.unavailable));
                                ((ServiceCellViewHolder) holder).timeView.setText("");
                                ((ServiceCellViewHolder) holder).separatorView.setVisibility(View.VISIBLE);
                                ((ServiceCellViewHolder) holder).valueView.setVisibility(View.VISIBLE);
                            }
                        } catch(Exception exception) {
                            // The failure is written to the local log and reported to crash
                            // reporting, and binding continues with the lines below.
                            Logger.log(exception);
                            FirebaseCrashlytics.getInstance().recordException(exception);
                        }
                    }
                    // The info icon's visibility is set again here so every cell row, including
                    // those of the "fmb" category, follows the description rule.
                    if(serviceModel.getDescription() == null || serviceModel.getDescription().length() == 0 || serviceModel.getDescription().equals("null"))
                        ((ServiceCellViewHolder)holder).infoIcon.setVisibility(View.GONE);
                    else
                        ((ServiceCellViewHolder)holder).infoIcon.setVisibility(View.VISIBLE);


                    // Only rows with a category name other than "fmb" and no deal can switch to
                    // the starts-at wording.
                    if(deal == null && cat != null && !cat.equals("fmb")) {

                        // The flag starts true and stays true when the provider list is null or
                        // empty; the first provider with pricing type 2 clears it.
                        boolean isAllProvidersMobile = true;
                        if(serviceModel.getProviders() != null) {

                            for(ProviderModel providerModel : serviceModel.getProviders()) {
                                if(providerModel.getPricingType() == 2) {
                                    isAllProvidersMobile = false;
                                    break;
                                }
                            }
                        }

                        if(!isAllProvidersMobile) {


                            TextView startsAtTextView = ((ServiceCellViewHolder)holder).valueView;
                            // The price is rewritten only while it is shown and not empty; for
                            // example a minimum of 25 puts "$25" into the starts-at string,
                            // dropping any range.
                            if(startsAtTextView.getVisibility() == View.VISIBLE && !startsAtTextView.getText().toString().isEmpty()) {
                                BigDecimal minPriceDecimal = serviceModel.getMinRetailPriceDecimal();
                                String priceStringValue = minPriceDecimal.doubleValue() % 1 == 0? "$" + minPriceDecimal.intValueExact()
                                        : String.format(Locale.US, "$%.2f", minPriceDecimal);
                                startsAtTextView.setText(context.getString(R.string.service_starts_at, priceStringValue));
                            }
                        }

                    }


                }

            } catch (Exception e) {
                // Any exception from cell binding is logged here, so one bad row does not stop the
                // list from binding.
                ErrorLogger.log(e, e);
            }
        }

    }

    /**
     * Declares no methods; the adapter only stores the host and casts it to ServicesFragment where
     * it needs it.
     */
    public interface ServiceListener {

    }

    /**
     * Holds the data binding of the section header used inside AddServiceActivity, whose text
     * onBindHeaderViewHolder sets to the category name.
     */
    public static class ServiceHeaderViewHolder extends RecyclerView.ViewHolder {

        public final SectionHeaderBinding binding;

        public ServiceHeaderViewHolder(SectionHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Looks up the plain header text and the promotion banner once, so each header bind only
     * changes their content and visibility.
     */
    public static class ClassHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerView;
        public RelativeLayout fmbLayout;

        public ClassHeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (TextView)itemView.findViewById(R.id.textHeader);
            fmbLayout = (RelativeLayout)itemView.findViewById(R.id.fmb_layout);
        }
    }

    /**
     * Caches every view a service cell needs, so each bind updates views without looking them up
     * again.
     */
    public static class ServiceCellViewHolder extends RecyclerView.ViewHolder {
        public TextView serviceNameView;
        public TextView timeView;
        public ImageView validationIcon1, validationIcon2;
        public TextView valueView;
        public TextView fmbValueView;
        public TextView separatorView;
        public ImageView serviceImageView;
        public RelativeLayout serviceLayout;
        public ImageView infoIcon;
        public ImageView warningIcon;
        public ImageView phoneCallIcon;
        /**
         * The row layout's own params, kept so a row collapsed for a sold-out promotion can be
         * restored when the holder is reused.
         */
        private final ViewGroup.LayoutParams defaultLayoutParams;

        public ServiceCellViewHolder(View view) {
            super(view);
            serviceNameView = (TextView)view.findViewById(R.id.serviceName);
            timeView = (TextView)view.findViewById(R.id.viewTime);
            validationIcon1 = (ImageView)view.findViewById(R.id.imageViewValidation1);
            validationIcon2 = (ImageView)view.findViewById(R.id.imageViewValidation2);
            valueView = (TextView)view.findViewById(R.id.textViewValue);
            separatorView = (TextView)view.findViewById(R.id.textViewSeparator);
            fmbValueView = (TextView)view.findViewById(R.id.textViewValueFMB);
            serviceImageView = (ImageView)view.findViewById(R.id.imageViewService);
            serviceLayout = (RelativeLayout)view.findViewById(R.id.serviceLayout);
            // Read right after the lookup and before any bind, so it always holds the inflated
            // layout's params.
            defaultLayoutParams = serviceLayout.getLayoutParams();
            infoIcon = (ImageView)view.findViewById(R.id.imageViewInfo);
            this.phoneCallIcon = view.findViewById(R.id.button_phone_call);
            this.warningIcon = view.findViewById(R.id.image_warning_icon);

        }
    }

    /**
     * Wraps a binding-based row used in AddServiceActivity; clicks were wired in
     * onCreateViewHolder, so bind only updates data and tags.
     */
    public static class ServiceItemViewHolder extends RecyclerView.ViewHolder {

        public ServiceItemRowBinding binding;

        public ServiceItemViewHolder(ServiceItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            TextView rightIcon = binding.serviceItem.getRightIcon();
            if (rightIcon != null) {
                // The font asset is loaded through FontLoader for each new holder and applied to
                // the right icon only if the row provides one.
                rightIcon.setTypeface(FontLoader.instance.load("fonts/fa-pro-regular.otf",binding.getRoot().getContext()));
            }
        }

        /**
         * Both tags hold the position that itemClickListener and altRightIconClickListener read
         * back from the row and the alternate icon.
         */
        public void bind(final ServiceModel serviceModel, final int position) {

            binding.serviceItem.setData(serviceModel);
            binding.getRoot().setTag(position);
            binding.serviceItem.getAltRightIcon().setTag(position);

            // The alternate icon is hidden for a null or empty description; unlike cell rows, the
            // literal text "null" still shows it.
            if (serviceModel.getDescription() == null || serviceModel.getDescription() != null && serviceModel.getDescription().isEmpty()) {
                binding.serviceItem.getAltRightIcon().setVisibility(View.GONE);
            } else {
                binding.serviceItem.getAltRightIcon().setVisibility(View.VISIBLE);
            }
        }
    }
}
