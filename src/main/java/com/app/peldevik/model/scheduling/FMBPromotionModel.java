/*
 * Models a promotion record read by Gson, with a discount percentage, start and expiration
 * strings, remaining slots and a list of offered services. The offer list, the sold-out flag and
 * the restricted flag all have setters, so callers can overwrite the parsed values. The discount
 * getter turns a missing value into zero.
 */
package com.app.schedulicity.model.scheduling;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FMBPromotionModel implements Serializable {

    @SerializedName("DiscountPercentage")
    private BigDecimal discountPercentage;
    @SerializedName("Expiration")
    private String expiration;
    @SerializedName("PromotionID")
    private int promotionID;
    @SerializedName("ServiceOffers")
    private List<ServiceModel> mServiceOffers;
    /**
     * Kept as a double, as sent. It is not tied to soldOut, which is a separate key and can be set
     * on its own.
     */
    @SerializedName("SlotsRemaining")
    private double slotsRemaining;
    @SerializedName("SoldOut")
    private boolean soldOut;
    @SerializedName("StartDate")
    private String startDate;
    /**
     * Restricted promotions take no new clients; the scheduling screen also copies the business's
     * restriction in here.
     */
    @SerializedName("IsRestricted")
    private boolean restricted;

    /**
     * Returns BigDecimal.ZERO when DiscountPercentage was absent, so a missing value reads the
     * same as a zero discount.
     */
    public BigDecimal getDiscountPercentage() {
        BigDecimal discountPercentage = this.discountPercentage;
        return discountPercentage == null ? BigDecimal.ZERO : discountPercentage;
    }

    public String getExpiration() {
        return expiration;
    }

    public int getPromotionID() {
        return promotionID;
    }

    public List<ServiceModel> getMServiceOffers() {
        return mServiceOffers;
    }

    public double getSlotsRemaining() {
        return slotsRemaining;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public void setMServiceOffers(List<ServiceModel> mServiceOffers) {
        this.mServiceOffers = mServiceOffers;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }
}
