package com.app.schedulicity.model.special_offers;

import java.io.Serializable;
import java.util.List;

import app.model.ContentCardModel;
import xe.b_2;

public class SpecialOfferModel implements Serializable {

    @b_2("Industries")
    private List<ContentCardModel> mIndustries;

    @b_2("Offers")
    private List<OfferModel> mOffers;

    /**
     * Lists are returned as held, not copied, and are null when never set.
     */
    public List<ContentCardModel> getIndustries() {
        return mIndustries;
    }

    public List<OfferModel> getOffers() {
        return mOffers;
    }
}
