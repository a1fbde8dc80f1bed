/*
 * Shows special offers for the location passed in the intent, grouped by industry, in a vertical
 * RecyclerView with sticky headers. onCreate binds the views and calls loadSpecialOffers, which
 * shows the loading dialog and sends a GET whose callback is a dispatch.CallbackDispatcher built
 * on this activity. buildOfferList reads mSpecialOffers and industryFilterId, so mSpecialOffers
 * must be set before it runs; it builds the section-type list, the group list and the featured
 * list that the adapter receives. Tapping an offer stores its id in selectedOfferId, records
 * telemetry and then requests that offer's business.
 */
package com.app.schedulicity.ui.activity.main;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.schedulicity.model.special_offers.OfferModel;
import com.app.schedulicity.model.special_offers.SpecialOfferModel;

import urls.ServerUrl;

import app.adapter.ClickDispatcher;
import app.api.ApiClient;
import dispatch.IndustryComparator;
import app.injection.SpecialOffersActivityBase;
import app.model.ContentCardModel;
import app.peldevik.callbacks.CallbackDispatcher;
import app.norm.support.SchedulingHelper;
import app.prefs.ErrorLogger;
import app.specialoffers.SpecialOffersAdapter;

import loading.LoadingDialogManager;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;


public class SpecialOffersActivity extends SpecialOffersActivityBase
        implements SpecialOffersAdapter.OfferSelectionCallback {

    public static final int DEFAULT_ZERO = 0;
    public RecyclerView offersList;
    public TextView filterTextView;
    public RelativeLayout filterLayout;
    public SpecialOfferModel mSpecialOffers;
    /**
     * -1 means no industry filter; any other value limits buildOfferList to the industry with that
     * id and also leaves out the featured section.
     */
    public int industryFilterId = -1;
    public StickyHeaderDecoration itemDecoration;
    /**
     * Set from the tapped offer's service or course id before the business request is sent, so
     * later callbacks can read it.
     */
    public int selectedOfferId;

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_special_offers);
    }

    /**
     * listTypes holds these values; featured is only ever inserted at index 0 with no matching
     * group, so when it is present listTypes is one entry longer than groupedOffers.
     */
    public enum SectionType {
        featured,
        industry,
        quad
    }

    public static class OfferGroup extends ContentCardModel {

        public final OfferModel featuredOffer;
        public final LinkedList<OfferModel> remainingOffers;

        /**
         * Removes one random offer from the given list and keeps that same list, not a copy, as
         * remainingOffers. The list must be non-empty, because nextInt(0) throws
         * IllegalArgumentException. For example, three offers leave one featuredOffer and two
         * remainingOffers.
         */
        public OfferGroup(LinkedList<OfferModel> offers) {
            featuredOffer = offers.remove(new Random().nextInt(offers.size()));
            remainingOffers = offers;
        }

    }

    /**
     * Builds the query from the "location" extra. A missing extra causes a NullPointerException at
     * replaceAll, and onCreate catches it. Periods are stripped and the result is URL-encoded, so
     * "St. Louis, MO" becomes "St Louis, MO" and then "St+Louis%2C+MO".
     */
    public final void loadSpecialOffers() throws UnsupportedEncodingException {
        String location = getIntent().getStringExtra("location");
        // The regex "\\." matches a literal dot, not any character.
        location = location.replaceAll("\\.", "");
        String endpoint = "public/business/specialoffers?location=" + URLEncoder.encode(location, "UTF-8");
        LoadingDialogManager.getInstance().show(this);
        ApiClient.getInstance().get(endpoint, new HashMap<>(), new dispatch.CallbackDispatcher(this));
    }

    public final void buildOfferList() {

        // assemble list of grouped offers
        LinkedList<OfferGroup> setupOffers = new LinkedList<>();
        LinkedList<SectionType> listTypes = new LinkedList<>();
        LinkedList<OfferGroup> groupedOffers = new LinkedList<>();
        LinkedList<OfferModel> featuredOffers = new LinkedList<>();

        for (ContentCardModel industry : mSpecialOffers.getIndustries()) {
            if (industryFilterId != -1 && industry.getId() != industryFilterId) {
                continue;
            }

            // The full offer list is copied for every industry, so the work grows as industries
            // times offers.
            LinkedList<OfferModel> offers = new LinkedList<>(mSpecialOffers.getOffers());
            int industryId = industry.getId();
            LinkedList<OfferModel> removedOffers = new LinkedList<>();

            for (OfferModel offerItem : offers) {
                if (offerItem.getIndustryTypeID() == industryId) {
                    removedOffers.add(offerItem);
                }
            }

            // Skipping industries with no matching offers also keeps the precondition of the
            // OfferGroup constructor.
            if (removedOffers.isEmpty()) {
                continue;
            }

            OfferGroup offerGroup = new OfferGroup(removedOffers);
            offerGroup.setGraphicsIdentifier(industry.getGraphicsIdentifier());
            offerGroup.setId(industry.getId());
            offerGroup.setLongDescription(industry.getLongDescription());
            setupOffers.add(offerGroup);

        }
        // sort the groups, then add an industry row and, if offers remain, a quad row for each
        Collections.sort(setupOffers, IndustryComparator.INSTANCE);
        // The same group object fills both rows. A group with three offers gets an industry row
        // and a quad row for its two remaining offers, while a group with one offer gets only the
        // industry row.
        for (OfferGroup offerGroup : setupOffers) {
            groupedOffers.add(offerGroup);
            listTypes.add(SectionType.industry);
            if (offerGroup.remainingOffers.size() > 0) {
                groupedOffers.add(offerGroup);
                listTypes.add(SectionType.quad);
            }
        }

        if (industryFilterId == -1) {
            // add featured offers unless we are just displaying offers for a particular industry
            String[] featuredIndustries = {
                    getResources().getString(R.string.hairstylists),
                    getResources().getString(R.string.massage),
                    getResources().getString(R.string.estheticians)
            };

            LinkedList<OfferGroup> featuredGroups = new LinkedList<>();
            for (OfferGroup offerGroup : setupOffers) {

                // The bound of 3 matches the length of featuredIndustries; a group's graphics
                // identifier is compared with these localized strings.
                for (int i = 0; i < 3; i++) {
                    String featuredIndustry = featuredIndustries[i];
                    if (offerGroup.getGraphicsIdentifier().equals(featuredIndustry) &&
                            offerGroup.remainingOffers.size() > 0) {
                        // Only groups with remaining offers qualify, because the random pick below
                        // cannot run on an empty list.
                        featuredGroups.add(offerGroup);
                    }
                }

            }

            // pick a random offer from each featured group and append it to the list
            if (featuredGroups.size() > 0) {
                // One featured row at the head stands for all picked offers.
                listTypes.add(0, SectionType.featured);
                for (OfferGroup featuredOffer : featuredGroups) {
                    // Picks from remainingOffers without removing anything, so the pick always
                    // differs from the group's featuredOffer but stays in the remaining list.
                    int randomOfferIndex = new Random().nextInt(featuredOffer.remainingOffers.size());
                    OfferModel featuredCard = featuredOffer.remainingOffers.get(randomOfferIndex);
                    featuredOffers.add(featuredCard);
                }
            }
        }

        SpecialOffersAdapter adapter = new SpecialOffersAdapter(listTypes, groupedOffers, featuredOffers);
        offersList.setAdapter(adapter);

        // replace the header decoration
        if (itemDecoration != null) {
            // The old decoration's cached headers are cleared and it is removed, so only the
            // decoration built for the new adapter stays attached.
            itemDecoration.headerCache.clear();
            this.offersList.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new StickyHeaderDecoration(adapter);
        // Index -1 appends the decoration after any others.
        this.offersList.addItemDecoration(itemDecoration, -1);
    }

    @Override
    public void onEvent() {
        // no-op
    }

    @Override
    public void onOfferClicked(OfferModel offer) {
        selectedOfferId = offer.getServiceOrCourseID();
        mTelemetryHelper.trackAction(this, getTelemetryPage(),
                getString(R.string.telemetry_action_special_offers_select_offer, String.valueOf(selectedOfferId))
        );
        LoadingDialogManager.getInstance().show(this);
        // The business key is appended to the "public/business/" path, and the response is handled
        // by a CallbackDispatcher that holds both this activity and the offer.
        ApiClient.getInstance().get(ServerUrl.builder("public/business/")
                .append(offer.getBusinessKey())
                .toString(),
                new HashMap<>(),
                new CallbackDispatcher(this, offer));
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_offers);

        findViewById(R.id.backLayout).setOnClickListener(new ClickDispatcher(this));

        TextView tvTitle = findViewById(R.id.titleTextView);
        tvTitle.setText(getResources().getString(R.string.special_offers));

        offersList = findViewById(R.id.recyclerView);
        offersList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        filterTextView = findViewById(R.id.filterTextView);
        filterLayout = findViewById(R.id.filterLayout);

        // setup initial state with data unfiltered by industry
        try {
            // Any failure while loading, including a missing location extra, is only logged, and
            // the list then stays without an adapter.
            loadSpecialOffers();
        } catch (Exception e) {
            ErrorLogger.log(e, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the SchedulingHelper singleton each time this screen comes back to the
        // foreground.
        SchedulingHelper.clearInstance();
    }

}
