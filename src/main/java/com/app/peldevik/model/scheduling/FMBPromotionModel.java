package com.app.schedulicity.model.scheduling;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import xe.b_2;

/**
 * A promotion tied to a list of service offers; Serializable, so the ServiceModel entries in that
 * list must be Serializable too.
 */
public class FMBPromotionModel implements Serializable {

    @b_2("DiscountPercentage")
    private BigDecimal discountPercentage;
    @b_2("Expiration")
    private String expiration;
    @b_2("PromotionID")
    private int promotionID;
    @b_2("ServiceOffers")
    private List<ServiceModel> mServiceOffers;
    /**
     * Holds a slot count as a double, so integer use needs a cast; for example, 2.0 becomes 2.
     */
    @b_2("SlotsRemaining")
    private double slotsRemaining;
    @b_2("SoldOut")
    private boolean soldOut;
    @b_2("StartDate")
    private String startDate;

    /**
     * Falls back to ZERO when unset, so a missing percentage reads as no discount.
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

    /**
     * Stores the given list reference as is; later changes to it show through here.
     */
    public void setMServiceOffers(List<ServiceModel> mServiceOffers) {
        this.mServiceOffers = mServiceOffers;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }
}
