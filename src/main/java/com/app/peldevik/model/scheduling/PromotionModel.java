/*
 * Holds a promotion as Gson maps it from JSON: price and retail price, discounts, dates and
 * availability strings, flags such as active, add-on, special offer and expired, and the provider
 * and service as plain strings. Only id, name, description and the two prices have getters. The
 * two price getters return zero rather than null when their keys are missing.
 */
package com.app.schedulicity.model.scheduling;

import java.io.Serializable;
import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;
import com.app.peldevik.model.scheduling.BusinessImageModel;

public class PromotionModel implements Serializable {

    @SerializedName("Availability")
    private String availability;
    @SerializedName("BusinessKey")
    private String businessKey;
    @SerializedName("BusinessPromotionStateString")
    private String businessPromotionStateString;
    @SerializedName("BusinessPromotionType")
    private String businessPromotionType;
    @SerializedName("Description")
    private String description;
    @SerializedName("DiscountAmount")
    private BigDecimal discountAmount;
    @SerializedName("DiscountPercent")
    private BigDecimal discountPercent;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("ID")
    private int id;
    @SerializedName("IsActive")
    private boolean isActive;
    @SerializedName("Image")
    private BusinessImageModel mImage;
    @SerializedName("IsAddOn")
    private boolean isAddOn;
    @SerializedName("IsSpecialOffer")
    private boolean isSpecialOffer;
    @SerializedName("Name")
    private String name;
    @SerializedName("IsExpired")
    private boolean isExpired;
    @SerializedName("Price")
    private BigDecimal price;
    @SerializedName("PromoUrl")
    private String promoUrl;
    @SerializedName("Provider")
    private String provider;
    @SerializedName("RetailPrice")
    private BigDecimal retailPrice;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("Terms")
    private String terms;
    @SerializedName("ValidForText")
    private String validForText;
    @SerializedName("Service")
    private String service;;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Copies the field to a local, then null-checks it. A missing Price yields BigDecimal.ZERO, so
     * comparing it with getRetailPrice never meets a null.
     */
    public BigDecimal getPrice() {
        BigDecimal price = this.price;
        return price == null ? BigDecimal.ZERO : price;
    }

    /**
     * Applies the same zero fallback to RetailPrice, so when both keys are absent the two getters
     * return equal zeros.
     */
    public BigDecimal getRetailPrice() {
        BigDecimal retailPrice = this.retailPrice;
        return retailPrice == null ? BigDecimal.ZERO : retailPrice;
    }
}
