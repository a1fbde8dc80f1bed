package com.app.schedulicity.model.scheduling;

import java.io.Serializable;
import java.math.BigDecimal;

import xe.b_2;

/**
 * Serializable promotion record; only id, name, description, price and retailPrice can be read
 * from outside.
 */
public class PromotionModel implements Serializable {

    @b_2("Availability")
    private String availability;
    @b_2("BusinessKey")
    private String businessKey;
    @b_2("BusinessPromotionStateString")
    private String businessPromotionStateString;
    @b_2("BusinessPromotionType")
    private String businessPromotionType;
    @b_2("Description")
    private String description;
    @b_2("DiscountAmount")
    private BigDecimal discountAmount;
    @b_2("DiscountPercent")
    private BigDecimal discountPercent;
    @b_2("EndDate")
    private String endDate;
    @b_2("ID")
    private int id;
    @b_2("IsActive")
    private boolean isActive;
    @b_2("Image")
    private BusinessImageModel mImage;
    @b_2("IsAddOn")
    private boolean isAddOn;
    @b_2("IsSpecialOffer")
    private boolean isSpecialOffer;
    @b_2("Name")
    private String name;
    @b_2("IsExpired")
    private boolean isExpired;
    @b_2("Price")
    private BigDecimal price;
    @b_2("PromoUrl")
    private String promoUrl;
    @b_2("Provider")
    private String provider;
    @b_2("RetailPrice")
    private BigDecimal retailPrice;
    @b_2("StartDate")
    private String startDate;
    @b_2("Terms")
    private String terms;
    @b_2("ValidForText")
    private String validForText;
    @b_2("Service")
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
     * Falls back to ZERO when unset.
     */
    public BigDecimal getPrice() {
        BigDecimal price = this.price;
        return price == null ? BigDecimal.ZERO : price;
    }

    /**
     * Falls back to ZERO when unset. When both prices are missing they compare equal, so any price
     * against retailPrice comparison shows no difference.
     */
    public BigDecimal getRetailPrice() {
        BigDecimal retailPrice = this.retailPrice;
        return retailPrice == null ? BigDecimal.ZERO : retailPrice;
    }
}
