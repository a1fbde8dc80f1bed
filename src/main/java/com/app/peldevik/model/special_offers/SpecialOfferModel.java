/*
 * Gson-mapped response that holds two lists, "Industries" as ContentCardModel cards and "Offers"
 * as OfferModel records. Each getter returns the stored list itself, which is null if its key was
 * absent.
 */
package com.app.schedulicity.model.special_offers;

import java.io.Serializable;
import java.util.List;

import app.model.ContentCardModel;
import com.google.gson.annotations.SerializedName;

public class SpecialOfferModel implements Serializable {

    @SerializedName("Industries")
    private List<ContentCardModel> mIndustries;

    @SerializedName("Offers")
    private List<OfferModel> mOffers;

    public List<ContentCardModel> getIndustries() {
        return mIndustries;
    }

    public List<OfferModel> getOffers() {
        return mOffers;
    }
}
