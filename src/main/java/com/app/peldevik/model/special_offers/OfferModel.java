package com.app.schedulicity.model.special_offers;

import com.app.schedulicity.model.scheduling.BusinessImageModel;

import java.io.Serializable;
import java.math.BigDecimal;

import xe.b_2;

/**
 * Each field holding another object must itself be Serializable; mImage's BusinessImageModel is
 * such a field, or serializing an OfferModel fails.
 */
public class OfferModel implements Serializable {

    @b_2("Address1")
    private String address1;

    @b_2("Address2")
    private String address2;

    @b_2("AppointmentType")
    private String appointmentType;

    /**
     * The key string is spelled as shown, and changing its spelling changes the key the field is
     * tied to.
     */
    @b_2("BusinessAddressLatitute")
    private String businessAddressLatitute;

    @b_2("BusinessAddressLongitude")
    private String businessAddressLongitude;

    @b_2("BusinessID")
    private int businessID;

    @b_2("BusinessKey")
    private String businessKey;

    @b_2("BusinessName")
    private String businessName;

    @b_2("BusinessPromotionID")
    private int businessPromotionID;

    @b_2("BusinessPromotionName")
    private String businessPromotionName;

    @b_2("City")
    private String city;

    @b_2("DealKey")
    private String dealKey;

    @b_2("DiscountAmount")
    private BigDecimal discountAmount;

    @b_2("DiscountPercent")
    private BigDecimal discountPercent;

    @b_2("FavCount")
    private int favCount;

    @b_2("Industry")
    private String industry;

    @b_2("IndustryTypeID")
    private int industryTypeID;

    @b_2("IsDealOnDemand")
    private boolean isDealOnDemand;

    @b_2("IsFillMyBook")
    private boolean isFillMyBook;

    /**
     * Lat and Long are doubles, while the business address coordinates above are Strings; the two
     * pairs are kept separately.
     */
    @b_2("Lat")
    private double lat;

    @b_2("Long")
    private double lng;

    /**
     * Prices are held as text, unlike the discount fields, and the getters return them unchanged,
     * possibly null.
     */
    @b_2("OfferMaxPrice")
    private String offerMaxPrice;

    @b_2("OfferMinPrice")
    private String offerMinPrice;

    @b_2("Phone")
    private String phone;

    @b_2("PostalCode")
    private String postalCode;

    @b_2("ServiceOrCourseID")
    private int serviceOrCourseID;

    @b_2("ServiceOrCourseName")
    private String serviceOrCourseName;

    @b_2("StateProvinceAbbreviation")
    private String stateProvinceAbbreviation;

    @b_2("StateProvinceID")
    private int stateProvinceID;

    @b_2("Image")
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
        // A missing discount comes back as ZERO, so callers can add or compare without a null
        // check.
        if (this.discountAmount == null) {
            return BigDecimal.ZERO;
        }
        return this.discountAmount;
    }

    /**
     * Discount Percent, or zero if none is set.
     */
    public BigDecimal getDiscountPercent() {
        // Same rule as the discount amount: null reads as ZERO.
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
