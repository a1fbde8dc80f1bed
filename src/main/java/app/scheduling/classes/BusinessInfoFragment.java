/*
 * Builds a scrolling list of a business's details (about text, extra notes, hours, address, linked
 * locations, phone and accepted payment types) from the model held by the SchedulingHelper
 * singleton. onCreateView reads that model, turns each non-empty field into an InfoSection and
 * adds it to one SectionedRecyclerViewAdapter, which it then attaches to the layout's
 * RecyclerView. The order of the addSection calls is the order on screen. A "showJustInfo"
 * argument skips all of those sections and shows a banner plus a single call-to-schedule section
 * instead. InfoSection binds headers and rows through the two view holder classes, and picks
 * header icons and click handlers by comparing its title with string resources.
 */
package app.scheduling.classes;

import app.favorites.BaseFragment;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import accountui.ItemClickHandler;
import logging.Logger;
import app.norm.support.SchedulingHelper;
import app.prefs.ErrorLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class BusinessInfoFragment extends BaseFragment {

    /**
     * Created anew on each onCreateView call, and every section of the screen is added to this one
     * adapter.
     */
    public SectionedRecyclerViewAdapter adapter;

    @Override
    public String getTitle() {
        return getString(R.string.telemetry_page_scheduling_info);
    }

    /**
     * Returns the inflated layout with its list already filled, because every section is built
     * synchronously from the model cached in SchedulingHelper.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);

        // Setup datasource
        adapter = new SectionedRecyclerViewAdapter();
        // May be null, and each field-based section in the main branch checks for null before
        // reading it.
        BusinessInfoModel businessInfo = SchedulingHelper.getInstance().getBusinessInfo();
        boolean showJustInfo = false;

        // Initialize the sections that we are going to be needing, if they exist
        try {
            // When there are no arguments or the key is missing, showJustInfo stays false and the
            // full detail list is built.
            if (getArguments() != null && getArguments().containsKey("showJustInfo")) {
                showJustInfo = getArguments().getBoolean("showJustInfo");
            } else {
                showJustInfo = false;
            }

            if (!showJustInfo) {
                // ABOUT
                if (businessInfo != null && businessInfo.getAbout() != null
                        && !businessInfo.getAbout().equalsIgnoreCase("")
                        && !businessInfo.getAbout().equalsIgnoreCase("null")) {
                    List<String> about = new ArrayList<>();
                    about.add(businessInfo.getAbout());
                    // About and Additional Info pass showItems false, so getContentItemsTotal
                    // reports 0 and only their headers are counted by the adapter.
                    adapter.addSection(new InfoSection(getString(R.string.about), about, businessInfo.getFormattedPhone(), false));
                }

                // ADDITIONAL INFO
                if (businessInfo != null && businessInfo.getAdditionalInfo() != null
                        && !businessInfo.getAdditionalInfo().equalsIgnoreCase("")
                        && !businessInfo.getAdditionalInfo().equalsIgnoreCase("null")) {
                    List<String> info = new ArrayList<>();
                    // Splits on literal asterisks, since the regex escapes the star. For example,
                    // "*Free parking*Wi-Fi" splits into "", "Free parking" and "Wi-Fi". The empty
                    // first piece is dropped and each other piece gets the prefix back, giving "*
                    // Free parking" and "* Wi-Fi".
                    String[] additonalInfoArray = businessInfo.getAdditionalInfo().split("\\*");
                    for (String additionalInfo : additonalInfoArray) {
                        if (!additionalInfo.equalsIgnoreCase("")) {
                            info.add("* " + additionalInfo);
                        }
                    }
                    adapter.addSection(new InfoSection(getString(R.string.additional_info), info, businessInfo.getFormattedPhone(), false));
                }

                // HOURS
                if (businessInfo != null && businessInfo.getHours() != null
                        && !businessInfo.getHours().equalsIgnoreCase("")) {
                    List<String> hours = new ArrayList<>();
                    hours.add(businessInfo.getHours());
                    // Hours, address, locations, phone and payment sections pass showItems true,
                    // so their rows are laid out under the header.
                    adapter.addSection(new InfoSection(getString(R.string.cap_hours), hours, businessInfo.getFormattedPhone(), true));
                }
                // is this a multiple location business
                boolean isMultiLocation = false;
                // True when at least one linked business exists, and it only changes which title
                // the address section gets.
                if (businessInfo != null && businessInfo.getLinkedBusinessList() != null && businessInfo.getLinkedBusinessList().size() > 0) {
                    isMultiLocation = true;
                }

                // LOCATION ADDRESS
                if (businessInfo != null && businessInfo.getAddress1() != null
                        && !businessInfo.getAddress1().equalsIgnoreCase("")) {
                    List<String> address = new ArrayList<>();
                    String finalAddressStr = "";
                    boolean hasAddress2 = true;
                    if (businessInfo.getAddress1().equalsIgnoreCase("null")) {
                        hasAddress2 = false;
                    }
                    if (hasAddress2) {
                        finalAddressStr = businessInfo.getAddress1() + ", " + businessInfo.getAddress2() + ", " + businessInfo.getCity() + ", " + businessInfo.getStateProvinceAbbreviation() + " " + businessInfo.getPostalCode();
                    } else {
                        finalAddressStr = businessInfo.getAddress1() + ", " + businessInfo.getCity() + ", " + businessInfo.getStateProvinceAbbreviation() + " " + businessInfo.getPostalCode();
                    }
                    // Concatenating a null field yields the text "null", and this replace removes
                    // it together with its leading comma. For example, address1 "12 Main St", a
                    // null address2, city "Springfield", state "IL" and postal "62701" build "12
                    // Main St, null, Springfield, IL 62701", which ends as "12 Main St,
                    // Springfield, IL 62701".
                    address.add(finalAddressStr.replace(", null", ""));
                    // The literal "Location" title gets the plain header treatment only if it
                    // matches the location string resource ignoring case. Otherwise its header
                    // falls through to an ItemClickHandler.
                    String locationTitle = "Location";
                    if (isMultiLocation) {
                        locationTitle = getString(R.string.address);
                    }
                    adapter.addSection(new InfoSection(locationTitle, address, businessInfo.getFormattedPhone(), true));
                }

                // OTHER LOCATIONS
                if (businessInfo != null && businessInfo.getLinkedBusinessList() != null) {
                    // Failures while reading linked businesses are logged and sent to Crashlytics,
                    // and the phone and payment sections are still built afterwards.
                    try {
                        List<BusinessInfoModel.LinkedBusiness> linkedBusinessList = businessInfo.getLinkedBusinessList();
                        List<String> address = new LinkedList<>();
                        // The list starts with the current business's own name, followed by each
                        // linked business name in list order. An empty linked list adds no
                        // section.
                        if (linkedBusinessList.size() > 0) {
                            address.add(businessInfo.getName());
                            for (BusinessInfoModel.LinkedBusiness linkedBusiness : linkedBusinessList) {
                                address.add(linkedBusiness.getBusinessName());
                            }
                            // The empty footer leaves the header subtitle blank.
                            adapter.addSection(new InfoSection(getString(R.string.locations), address, "", true));
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                // PHONE NUMBER
                if (businessInfo != null && businessInfo.getFormattedPhone() != null
                        && !businessInfo.getFormattedPhone().equalsIgnoreCase("")) {
                    List<String> phone = new ArrayList<>();
                    String phoneStr = businessInfo.getFormattedPhone();
                    phone.add(phoneStr);
                    // The phone string serves as both the single row and the header subtitle.
                    adapter.addSection(new InfoSection(getString(R.string.phone), phone, phoneStr, true));
                }

                // PAYMENT TYPES
                if (businessInfo != null && businessInfo.getAcceptedPaymentTypes() != null) {
                    BusinessInfoModel.AcceptedPaymentTypes paymentTypes = businessInfo.getAcceptedPaymentTypes();
                    List<String> payTypes = new LinkedList<>();
                    // The checks run in a fixed order (cash, check, Visa, MasterCard, Amex,
                    // Discover), so the joined text always lists types in that order.
                    if (paymentTypes.isCash()) {
                        payTypes.add("CASH");
                    }
                    if (paymentTypes.isCheck()) {
                        payTypes.add("CHECK");
                    }
                    if (paymentTypes.isVisa()) {
                        payTypes.add("VISA");
                    }
                    if (paymentTypes.isMasterCard()) {
                        payTypes.add("MASTERCARD");
                    }
                    if (paymentTypes.isAmex()) {
                        payTypes.add("AMEX");
                    }
                    if (paymentTypes.isDiscover()) {
                        payTypes.add("DISCOVER");
                    }
                    if (payTypes.size() > 0) {
                        // JSONArray renders the list as a quoted, bracketed JSON array, and the
                        // replaces strip it down to a plain comma-separated line. For example,
                        // CASH and VISA give ["CASH","VISA"], then CASH,VISA, then "CASH, VISA".
                        // The whole line is one item, so the section shows a single row.
                        String paymentTypeStr = new JSONArray(payTypes).toString().replace("\"", "").replace("[", "").replace("]", "").replace(",", ", ");
                        List<String> paymentTypeStrList = new ArrayList<>();
                        paymentTypeStrList.add(paymentTypeStr);
                        adapter.addSection(new InfoSection(getString(R.string.payment_types), paymentTypeStrList, "", true));
                    }
                }
            }
        } catch (Exception ex) {
            // Sections added before the exception stay in the adapter, and the RecyclerView and
            // banner setup below still run.
            ErrorLogger.log(ex, ex);
        }

        // Setup the recycler view
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // if this business is no longer accepting new clients, then add a layout to say so
        RelativeLayout notAcceptingLayout = view.findViewById(R.id.notAcceptingLayout);
        try {
            // In this mode no detail sections were added, so the banner and the call-to-schedule
            // section make up the whole list.
            if (showJustInfo) {
                TextView textView = notAcceptingLayout.findViewById(R.id.textView);
                textView.setText(getString(R.string.business_cancelled_error_message, SchedulingHelper.getInstance().getBusinessName()));
                notAcceptingLayout.setVisibility(View.VISIBLE);

                // Contact info
                List<String> phone = new ArrayList<>();
                String phoneStr = businessInfo.getFormattedPhone();
                phone.add(phoneStr);
                adapter.addSection(new InfoSection(getString(R.string.please_call_to_schedule), phone, phoneStr, true));
            } else {
                if (SchedulingHelper.getInstance().getBusinessInfo() != null && SchedulingHelper.getInstance().getBusinessInfo().isNewClientsProhibitedPolicy()) {
                    TextView textView = notAcceptingLayout.findViewById(R.id.textView);
                    // Puts the business name in front of the text that the freshly inflated layout
                    // already holds.
                    textView.setText(SchedulingHelper.getInstance().getBusinessName() + " " + textView.getText().toString());
                    notAcceptingLayout.setVisibility(View.VISIBLE);
                } else {
                    notAcceptingLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Logger.log(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            // Any failure while filling the banner hides it, so a partly filled banner is not left
            // visible.
            notAcceptingLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Holds the views of a section header row. subtitleView shows the section footer, which the
     * sections set to the formatted phone or to "".
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;
        public final ImageView arrowView;
        public final ImageView ellipsisView;
        public final View separatorView;
        /**
         * The same view that is passed to super, kept as a final field that InfoSection uses to
         * attach click listeners.
         */
        public final View itemView;

        public HeaderViewHolder(View view) {
            super(view);
            itemView = view;
            titleView = view.findViewById(R.id.tvTitle);
            subtitleView = view.findViewById(R.id.hidePhone);
            arrowView = view.findViewById(R.id.imgArrow);
            separatorView = view.findViewById(R.id.separatorHeader);
            ellipsisView = view.findViewById(R.id.ellipsisImageView);
        }
    }

    /**
     * Holds one content row's text and its separator view.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final View separatorView;

        public ItemViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tvItem);
            separatorView = view.findViewById(R.id.separatorItem);
        }
    }

    /**
     * Non-static so that its binding code can call the fragment's getString and getContext.
     */
    public class InfoSection extends StatelessSection {

        // The owning fragment, read by SchedulingInfoClickListener and the header click handler.
        public final BusinessInfoFragment fragment = BusinessInfoFragment.this;
        public String title;
        public List<String> items;
        public String footer;
        public boolean showItems;

        /**
         * The footer becomes the header subtitle, and showItems false hides every row by reporting
         * zero items.
         */
        public InfoSection(String title, List<String> items, String footer, boolean showItems) {
            super(R.layout.layout_section_info_header, R.layout.layout_section_info_item);
            this.title = title;
            this.items = items;
            this.footer = footer;
            this.showItems = showItems;
        }

        @Override
        public int getContentItemsTotal() {
            // For example, an About section holding one string with showItems false reports 0, so
            // the adapter lays out only its header.
            return showItems ? items.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.titleView.setText(title);
            headerHolder.subtitleView.setText(footer);
            // Header behaviour is chosen by title text. A section gets the phone, plain, locations
            // or payment treatment only if its title equals one of these strings. Any other title
            // gets an ItemClickHandler instead.
            if (title.equalsIgnoreCase(getString(R.string.phone)) || title.equalsIgnoreCase(getString(R.string.location)) ||
                    title.equalsIgnoreCase(getString(R.string.cap_hours))
                    || title.equals(getString(R.string.locations)) || title.equalsIgnoreCase(getString(R.string.address))
                    || title.equals(getString(R.string.payment_types)) || title.equals(getString(R.string.please_call_to_schedule))) {

                // Phone and call-to-schedule headers get the call icon tinted with key_color, a
                // hidden separator and a SchedulingInfoClickListener built with 0. When getContext
                // returns null, none of this is applied.
                if (title.equalsIgnoreCase(getString(R.string.phone)) || title.equals(getString(R.string.please_call_to_schedule))) {
                    Context context = getContext();
                    if (context != null) {
                        @DrawableRes final int phoneIconResId = R.mipmap.call;

                        Drawable drawableCall = context.getDrawable(phoneIconResId);
                        @ColorInt final int keyColor = ContextCompat.getColor(context, R.color.key_color);
                        if (drawableCall != null) {
                            // SRC_ATOP paints the key color over the icon's opaque pixels, so the
                            // shape is kept and only its color changes.
                            drawableCall.setColorFilter(keyColor, PorterDuff.Mode.SRC_ATOP);
                        }

                        headerHolder.separatorView.setVisibility(View.INVISIBLE);
                        headerHolder.arrowView.setImageDrawable(drawableCall);
                        headerHolder.itemView.setOnClickListener(new SchedulingInfoClickListener(this, 0));
                    }
                }

                // Location, hours and address headers hide the arrow and separator, and this
                // method attaches no click listener to them.
                if (title.equalsIgnoreCase(getString(R.string.location))
                        || title.equalsIgnoreCase(getString(R.string.cap_hours)) || title.equalsIgnoreCase(getString(R.string.address))) {
                    headerHolder.arrowView.setVisibility(View.INVISIBLE);
                    headerHolder.separatorView.setVisibility(View.INVISIBLE);
                }

                // The locations header swaps the arrow for the ellipsis icon and uses a
                // SchedulingInfoClickListener built with 1.
                if (title.equals(getString(R.string.locations))) {
                    headerHolder.arrowView.setVisibility(View.INVISIBLE);
                    headerHolder.separatorView.setVisibility(View.INVISIBLE);
                    headerHolder.ellipsisView.setVisibility(View.VISIBLE);
                    headerHolder.itemView.setOnClickListener(new SchedulingInfoClickListener(this, 1));
                }

                // The payment header only hides the arrow and separator, and gets no listener
                // here.
                if (title.equals(getString(R.string.payment_types))) {
                    headerHolder.arrowView.setVisibility(View.INVISIBLE);
                    headerHolder.separatorView.setVisibility(View.INVISIBLE);
                }
            } else {
                headerHolder.itemView.setOnClickListener(new ItemClickHandler(this, headerHolder));
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // position is relative to this section, running from 0 to getContentItemsTotal() minus
            // 1.
            String text = items.get(position);
            itemHolder.textView.setText(text);
            // Every row shows a separator except the non-last rows of the locations, payment and
            // call-to-schedule sections. For example, locations ["Main", "North", "South"] hide it
            // on "Main" and "North" and show it after "South", so the group ends with one divider.
            if (position < items.size() - 1) {
                if (title.equals(getString(R.string.locations)) || title.equals(getString(R.string.payment_types)) || title.equals(getString(R.string.please_call_to_schedule))) {
                    itemHolder.separatorView.setVisibility(View.GONE);
                } else {
                    itemHolder.separatorView.setVisibility(View.VISIBLE);
                }
            } else {
                // The last row of every section shows its separator, which marks the boundary
                // before the next header.
                itemHolder.separatorView.setVisibility(View.VISIBLE);
            }
        }
    }


}
