package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;
import java.math.BigDecimal;

import xe.b_2;

/**
 * Callers can add or compare the amounts without null checks, because an unassigned amount reads
 * as BigDecimal.ZERO.
 */
public class PricingModel implements Serializable {
    @b_2("TotalVisitDiscountAmount")
    private BigDecimal totalVisitDiscountAmount;

    @b_2("TotalVisitTaxAmount")
    private BigDecimal totalVisitTaxAmount;

    @b_2("TotalVisitPrice")
    private BigDecimal totalVisitPrice;

    @b_2("RemainingBalanceAmount")
    private BigDecimal remainingBalanceAmount;

    @b_2("PrepaymentDueNowAmount")
    private BigDecimal prepaymentDueNowAmount;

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
     * Unlike the other getters, this returns the field as is, so it can be null.
     */
    public BigDecimal getTotalVisitPrice() {
        return totalVisitPrice;
    }

    public BigDecimal getTotalVisitTaxAmount() {
        return totalVisitTaxAmount == null ? BigDecimal.ZERO : totalVisitTaxAmount;
    }
}
