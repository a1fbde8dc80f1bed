/*
 * Shows one deal passed in the "deal" intent extra: its image, name, expiry date and discount
 * line, then a vertical list of collapsible sections built by InfoSectionAdapter on a
 * SectionedRecyclerViewAdapter. An inactive deal gets an unavailable message in place of its
 * expiry, a hidden discount line and a grayscale top bar. The "Valid for" text is assembled from
 * the deal's service, provider or course names. All of onCreate's setup runs inside one try block,
 * so a failure is logged and every step after it is skipped, including attaching the adapter.
 */
package com.app.schedulicity.ui.activity.scheduling;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.schedulicity.model.scheduling.DealModel;
import com.squareup.picasso.Picasso;

import accountui.ItemClickHandler;
import app.norm.support.AppUtilsKt;
import app.adapter.ClickDispatcher;
import app.prefs.ErrorLogger;
import app.scheduling.DealDetailActivityBase;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DealDetailActivity extends DealDetailActivityBase {

    /**
     * Item count reported by a collapsed section, so that only its header is drawn.
     */
    private static final int NONE = 0;

    /**
     * Holds the About, Valid for and optional Terms sections; they are added in that order, which
     * is also their display order.
     */
    public SectionedRecyclerViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_details);

        findViewById(R.id.backLayout).setOnClickListener(new ClickDispatcher(this));
        ((TextView) findViewById(R.id.titleTextView)).setText(getResources().getString(R.string.title_detail_deal));
        try {
            // The extra is not checked for null: a missing or non-DealModel value throws here, is
            // caught below, and leaves the screen unpopulated.
            DealModel mDeal = (DealModel) getIntent().getSerializableExtra("deal");
            ImageView img = findViewById(R.id.imageView);
            if (mDeal.getMImage() != null) {
                // The image address is "http:" followed directly by the image path and then the
                // file name, with no separator added between them.
                String url = "http:" + mDeal.getMImage().getPath() + mDeal.getMImage().getFileName();
                Picasso.get().load(url).into(img, null);
            } else {
                img.setImageDrawable(getDrawable(R.drawable.deal_icon));
            }
            ((TextView) findViewById(R.id.textView)).setText(mDeal.getName());

            TextView expTextView = findViewById(R.id.expTextView);
            String expDate = mDeal.getEndDate();
            // The end date has its T swapped for a space to match the parser pattern, then is
            // reformatted as MM/dd/yyyy after the "expires" label; a value in another form throws
            // ParseException and ends the rest of onCreate through the catch.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(expDate.replace("T", " "));
            if (date != null) {
                SimpleDateFormat mFormatDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                expTextView.setText(getResources().getString(R.string.expires) + " " + mFormatDate.format(date));
            }

            TextView discTextView = findViewById(R.id.discTextView);
            String discTxt = "";
            // Only one discount kind is shown: the percent when only the percent passes isPositive
            // and the amount isZero, or the amount in the reverse case; if both or neither are
            // set, the text view keeps its layout text.
            if (AppUtilsKt.isPositive(mDeal.getDiscountPercent()) && AppUtilsKt.isZero(mDeal.getDiscountAmount())) {
                BigDecimal value = mDeal.getDiscountPercent();
                // A fractional percent such as 12.5 is shown with its fraction; a whole one has no
                // decimals.
                discTxt = getResources().getString(R.string.discount) + " " + value.stripTrailingZeros().toPlainString() + getString(R.string.percent_off);
                discTextView.setText(discTxt);
            } else if (AppUtilsKt.isPositive(mDeal.getDiscountAmount()) && AppUtilsKt.isZero(mDeal.getDiscountPercent())) {
                BigDecimal value = mDeal.getDiscountAmount();
                // The amount is formatted in the US locale with two decimals, so 5 becomes "$5.00"
                // and 7.5 becomes "$7.50".
                discTxt = getResources().getString(R.string.discount) + " " + String.format(Locale.US, "$%.2f", value) + " " + getResources().getString(R.string.off);
                discTextView.setText(discTxt);
            }

            // Runs after the expiry and discount texts are set, so its message overwrites the
            // expiry line.
            if (!mDeal.isActive()) {
                expTextView.setText(getResources().getString(R.string.sorry_deal_unavailable));
                discTextView.setVisibility(View.GONE);

                RelativeLayout relativeLayout = findViewById(R.id.topBarLayout);

                ColorMatrix matrix = new ColorMatrix();
                // A saturation of 0 maps every color to gray; applying the filter through the
                // paint of a hardware layer draws the whole top bar and its children in grayscale.
                matrix.setSaturation(0f);

                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));

                relativeLayout.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }

            adapter = new SectionedRecyclerViewAdapter();
            // Adding accordion
            List<String> listAbout = new ArrayList<>();
            listAbout.add(mDeal.getDescription());
            // Every section starts collapsed (expanded false), so only the titles show at first.
            adapter.addSection(new InfoSectionAdapter(getString(R.string.about), listAbout, false));

            List<String> listValidDay = new ArrayList<>();
            // Default prefix used for partial lists; the all-services-and-providers case and the
            // all-courses case replace it with a single full sentence.
            StringBuilder txtComplete = new StringBuilder(getResources().getString(R.string.deal_valid_for) + " ");
            if (mDeal.isForService()) {
                boolean isAllServices = mDeal.isAllServicesParticipate();
                boolean isAllProviders = mDeal.isAllProvidersParticipate();

                // Service deals combine two parts as "<services> with <providers>."; each part is
                // either the all text or the joined names.
                if (isAllServices && isAllProviders) {
                    txtComplete = new StringBuilder(getResources().getString(R.string.deal_valid_for_all_services));
                } else {
                    if (isAllServices) {
                        txtComplete.append(getResources().getString(R.string.all_services));
                    } else {
                        List<DealModel.Services> mServices = mDeal.getMServices();
                        // Names are joined with ", " after each one except the last, which follows
                        // the _and_ text; a list of one uses its only name, and an empty list
                        // throws on get(0) and is caught below.
                        if (mServices.size() > 1) {
                            for (int i = 0; i < mServices.size() - 1; i++) {
                                txtComplete.append(mServices.get(i).getName());
                                txtComplete.append(", ");
                            }
                            txtComplete.append(getString(R.string._and_));
                            txtComplete.append(mServices.get(mServices.size() - 1).getName());
                        } else {
                            txtComplete.append(mServices.get(0).getName());
                        }
                    }

                    txtComplete.append(getString(R.string._with_));

                    if (isAllProviders) {
                        txtComplete.append(getResources().getString(R.string.all_providers));
                    } else {
                        List<DealModel.Providers> mProviders = mDeal.getMProviders();
                        if (mProviders.size() > 1) {
                            for (int i = 0; i < mProviders.size() - 1; i++) {
                                txtComplete.append(mProviders.get(i).getName());
                                txtComplete.append(", ");
                            }
                            txtComplete.append(getString(R.string._and_));
                            txtComplete.append(mProviders.get(mProviders.size() - 1).getName());
                        } else {
                            txtComplete.append(mProviders.get(0).getName());
                        }
                    }

                    txtComplete.append(".");
                }
            } else if (mDeal.isForClass()) {
                if (mDeal.isAllCoursesParticipate()) {
                    txtComplete = new StringBuilder(getResources().getString(R.string.deal_valid_for_all_courses));
                } else {
                    List<DealModel.Courses> mCourses = mDeal.getMCourses();
                    if (mCourses.size() > 1) {
                        for (int i = 0; i < mCourses.size() - 1; i++) {
                            txtComplete.append(mCourses.get(i).getName());
                            txtComplete.append(", ");
                        }
                        txtComplete.append(getString(R.string._and_));
                        txtComplete.append(mCourses.get(mCourses.size() - 1).getName());
                    } else {
                        txtComplete.append(mCourses.get(0).getName());
                    }

                    txtComplete.append(".");
                }
            }
            String resultTxt = txtComplete.toString();
            // Removes the doubled comma before the connector: with names A, B and C and a
            // connector that begins with a space, "A, B,  and C" becomes "A, B and C".
            String resultReplace = resultTxt.replace(",  and", " and");
            listValidDay.add(new StringBuilder(resultReplace).toString());
            adapter.addSection(new InfoSectionAdapter(getString(R.string.valid_for), listValidDay, false));

            // The Terms section is added only when the terms are present, non-empty and not the
            // literal text "null".
            if (mDeal.getTerms() != null && mDeal.getTerms().length() > 0 && !mDeal.getTerms().equals("null")) {
                List<String> listTermsLimit = new ArrayList<>();
                listTermsLimit.add(mDeal.getTerms());
                adapter.addSection(new InfoSectionAdapter(getString(R.string.terms_and_limits), listTermsLimit, false));
            }

            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter is attached only after all of its sections have been added.
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            ErrorLogger.log(e, e);
        }
    }

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_scheduling_deal_detail);
    }

    @Override
    public void onEvent() {

    }

    /**
     * Closes the screen with a right-slide transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
    }

    /**
     * One collapsible section: a header with the title and, when expanded, one row for each
     * string. It is an inner class, so each instance is tied to its activity.
     */
    public class InfoSectionAdapter extends StatelessSection {

        public String title;
        public List<String> items;
        /**
         * Read by getContentItemsTotal, so a change here alters the row count the adapter sees the
         * next time it recounts.
         */
        public boolean expanded;
        // The activity whose adapter holds this section; the header click rebinds that adapter.
        public final DealDetailActivity owner = DealDetailActivity.this;

        public InfoSectionAdapter(String title, List<String> items, boolean expanded) {
            super(R.layout.layout_section_info_header, R.layout.layout_section_info_item);
            this.title = title;
            this.items = items;
            this.expanded = expanded;
        }

        @Override
        public int getContentItemsTotal() {
            // A collapsed section reports NONE (0) items and an expanded one reports its list
            // size, e.g. 1 for the About text.
            return expanded ? items.size() : NONE;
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
            // A new ItemClickHandler is set on every bind and is given this section and the header
            // holder.
            headerHolder.view.setOnClickListener(new ItemClickHandler(this, headerHolder));
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            String item = items.get(position);
            itemHolder.textView.setText(item);

            // Separators appear only between rows: with 3 items, positions 0 and 1 show one and
            // position 2 hides it.
            if (position < items.size() - 1) {
                itemHolder.separatorView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.separatorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches the header views once for each inflated header layout; view is the root that gets the
     * click listener.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final View view;
        public final TextView titleView;
        public final ImageView arrowView;
        public final View separatorView;

        public HeaderViewHolder(View view) {
            super(view);
            this.view = view;
            titleView = view.findViewById(R.id.tvTitle);
            arrowView = view.findViewById(R.id.imgArrow);
            separatorView = view.findViewById(R.id.separatorHeader);
        }
    }

    /**
     * Caches the row text view and its separator for onBindItemViewHolder.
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
}
