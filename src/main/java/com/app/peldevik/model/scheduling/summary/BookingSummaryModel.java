/*
 * Top-level object for a booking summary response: Gson fills it from JSON and it groups the
 * booked items, the business and client profiles, guest profiles, packages, payment, policies,
 * pricing and promotions. Each getter returns the stored reference as is, so a list or section
 * missing from the response comes back null, and the caller sees and can change the same list the
 * model holds.
 */
package com.app.peldevik.model.scheduling.summary;

import com.app.peldevik.model.metadata.MetadataModel;
import com.app.schedulicity.model.scheduling.PackageModel;
import com.app.schedulicity.model.scheduling.PromotionModel;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BookingSummaryModel implements Serializable {
    @SerializedName("BookingItems")
    private List<BookingItemModel> mBookingItems;

    @SerializedName("BusinessProfile")
    private BusinessProfileModel mBusinessProfile;

    @SerializedName("ClientProfile")
    private ClientProfileModel mClientProfile;

    @SerializedName("General")
    private GeneralModel mGeneral;

    @SerializedName("GuestClientProfiles")
    private List<ClientProfileModel> mGuestClientProfiles;

    @SerializedName("Metadata")
    private MetadataModel mMetadata;

    @SerializedName("Packages")
    private List<PackageModel> mPackages;

    @SerializedName("Payment")
    private PaymentModel mPayment;

    @SerializedName("Policies")
    private PoliciesModel mPolicies;

    @SerializedName("Pricing")
    private PricingModel mPricing;

    /**
     * The JSON key PromotedItems feeds this field, whose getter is getPromotions; the field and
     * getter names differ from the key, so a search for the key must look here.
     */
    @SerializedName("PromotedItems")
    private List<PromotionModel> mPromotions;

    public List<BookingItemModel> getBookingItems() {
        return mBookingItems;
    }

    public ClientProfileModel getClientProfile() {
        return mClientProfile;
    }

    public GeneralModel getGeneral() {
        return mGeneral;
    }

    public List<ClientProfileModel> getGuestClientProfiles() {
        return mGuestClientProfiles;
    }

    public List<PackageModel> getPackages() {
        return mPackages;
    }

    public PaymentModel getPayment() {
        return mPayment;
    }

    public PoliciesModel getPolicies() {
        return mPolicies;
    }

    public PricingModel getPricing() {
        return mPricing;
    }

    public List<PromotionModel> getPromotions() {
        return mPromotions;
    }
}
