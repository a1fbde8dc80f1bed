/*
 * Plain data record for one special offer, filled by Gson from JSON whose PascalCase keys are
 * bound to fields by @SerializedName. Only some fields have getters. Both discount getters turn a
 * missing value into BigDecimal.ZERO instead of returning null. The class implements Serializable,
 * so Java serialization of an instance also needs mImage to be null or a serializable
 * BusinessImageModel.
 */
package com.app.schedulicity.model.special_offers;

import com.app.peldevik.model.scheduling.BusinessImageModel;

import java.io.Serializable;
import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class OfferModel implements Serializable {

    @SerializedName("Address1")
    private String address1;

    @SerializedName("Address2")
    private String address2;

    @SerializedName("AppointmentType")
    private String appointmentType;

    @SerializedName("BusinessAddressLatitute")
    private String businessAddressLatitute;

    @SerializedName("BusinessAddressLongitude")
    private String businessAddressLongitude;

    /**
     * Primitive fields such as this one keep their Java default (0 or false) when the key is
     * absent from the JSON, so a zero ID can mean either "missing" or a real zero.
     */
    @SerializedName("BusinessID")
    private int businessID;

    @SerializedName("BusinessKey")
    private String businessKey;

    @SerializedName("BusinessName")
    private String businessName;

    @SerializedName("BusinessPromotionID")
    private int businessPromotionID;

    @SerializedName("BusinessPromotionName")
    private String businessPromotionName;

    @SerializedName("City")
    private String city;

    @SerializedName("DealKey")
    private String dealKey;

    @SerializedName("DiscountAmount")
    private BigDecimal discountAmount;

    @SerializedName("DiscountPercent")
    private BigDecimal discountPercent;

    @SerializedName("FavCount")
    private int favCount;

    @SerializedName("Industry")
    private String industry;

    @SerializedName("IndustryTypeID")
    private int industryTypeID;

    @SerializedName("IsDealOnDemand")
    private boolean isDealOnDemand;

    @SerializedName("IsFillMyBook")
    private boolean isFillMyBook;

    /**
     * These double coordinates come from "Lat" and "Long", which are separate keys from the
     * string-typed BusinessAddressLatitute and BusinessAddressLongitude fields above.
     */
    @SerializedName("Lat")
    private double lat;

    @SerializedName("Long")
    private double lng;

    /**
     * The price bounds stay as the raw JSON strings, so their getters do no number parsing and
     * return null when the key is absent.
     */
    @SerializedName("OfferMaxPrice")
    private String offerMaxPrice;

    @SerializedName("OfferMinPrice")
    private String offerMinPrice;

    @SerializedName("Phone")
    private String phone;

    @SerializedName("PostalCode")
    private String postalCode;

    @SerializedName("ServiceOrCourseID")
    private int serviceOrCourseID;

    @SerializedName("ServiceOrCourseName")
    private String serviceOrCourseName;

    @SerializedName("StateProvinceAbbreviation")
    private String stateProvinceAbbreviation;

    @SerializedName("StateProvinceID")
    private int stateProvinceID;

    /**
     * Bound to the nested "Image" object; it stays null when the response has no such key.
     */
    @SerializedName("Image")
    private BusinessImageModel mImage;

    /** Business Key */
    public String getBusinessKey() {
        return businessKey;
    }

    /** Business Name */
    public String getBusinessName() {
        return businessName;
    }

    /** Deal Key */
    public String getDealKey() {
        return dealKey;
    }

    /**
     * Discount Amount, or zero if none is set.
     */
    public BigDecimal getDiscountAmount() {
        // Gson leaves the field null when "DiscountAmount" is absent or JSON null. Returning
        // BigDecimal.ZERO lets callers call compareTo or multiply without a null check; for
        // example, a missing amount gives ZERO.compareTo(ZERO) == 0.
        if (this.discountAmount == null) {
            return BigDecimal.ZERO;
        }
        return this.discountAmount;
    }

    /**
     * Discount Percent, or zero if none is set.
     */
    public BigDecimal getDiscountPercent() {
        // Uses the same null-to-zero rule as getDiscountAmount, so an offer with no percent reads
        // as 0 rather than null.
        if (this.discountPercent == null) {
            return BigDecimal.ZERO;
        }
        return this.discountPercent;
    }

    /** Is on demand deal or not */
    public boolean isDealOnDemand() {
        return isDealOnDemand;
    }

    /** Service or course industry */
    public String getIndustry() {
        return industry;
    }

    /** Service or course industry type id */
    public int getIndustryTypeID() {
        return industryTypeID;
    }

    /** Max price of an offer */
    public String getOfferMaxPrice() {
        // No check is made that this value is at least getOfferMinPrice(); both strings are
        // returned exactly as received.
        return offerMaxPrice;
    }

    /** Min price of an offer */
    public String getOfferMinPrice() {
        return offerMinPrice;
    }

    /** Service or course id */
    public int getServiceOrCourseID() {
        return serviceOrCourseID;
    }

    /** Service or course name */
    public String getServiceOrCourseName() {
        return serviceOrCourseName;
    }
}
