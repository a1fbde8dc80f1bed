/*
 * Price totals for a visit, parsed by Gson into BigDecimal fields. Most getters turn a missing
 * amount into zero, so callers can add or compare without null checks.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;
import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class PricingModel implements Serializable {
    @SerializedName("TotalVisitDiscountAmount")
    private BigDecimal totalVisitDiscountAmount;

    @SerializedName("TotalVisitTaxAmount")
    private BigDecimal totalVisitTaxAmount;

    @SerializedName("TotalVisitPrice")
    private BigDecimal totalVisitPrice;

    @SerializedName("RemainingBalanceAmount")
    private BigDecimal remainingBalanceAmount;

    @SerializedName("PrepaymentDueNowAmount")
    private BigDecimal prepaymentDueNowAmount;

    /**
     * Null means Gson found no PrepaymentDueNowAmount key; for example an absent key yields
     * BigDecimal.ZERO, not null.
     */
    public BigDecimal getPrepaymentDueNowAmount() {
        return prepaymentDueNowAmount == null ? BigDecimal.ZERO : prepaymentDueNowAmount;
    }

    public BigDecimal getRemainingBalanceAmount() {
        return remainingBalanceAmount == null ? BigDecimal.ZERO : remainingBalanceAmount;
    }

    public BigDecimal getTotalVisitDiscountAmount() {
        return totalVisitDiscountAmount == null ? BigDecimal.ZERO : totalVisitDiscountAmount;
    }

    /**
     * Unlike the other getters, this one returns null when TotalVisitPrice was absent, so callers
     * must check it before doing arithmetic.
     */
    public BigDecimal getTotalVisitPrice() {
        return totalVisitPrice;
    }

    public BigDecimal getTotalVisitTaxAmount() {
        return totalVisitTaxAmount == null ? BigDecimal.ZERO : totalVisitTaxAmount;
    }
}
