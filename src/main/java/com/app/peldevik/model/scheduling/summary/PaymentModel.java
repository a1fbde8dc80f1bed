package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import xe.b_2;

/**
 * Only hasPaymentOrHoldRequiredNow can be read and only creditCardToken can be written. The two
 * bypass flags have no accessor here.
 */
public class PaymentModel implements Serializable {
    @b_2("HasPaymentOrHoldRequiredNow")
    private boolean hasPaymentOrHoldRequiredNow;

    @b_2("HasPaymentHoldWithBypassViaAutoBilling")
    private boolean hasPaymentHoldWithBypassViaAutoBilling;

    @b_2("HasPaymentHoldWithBypassViaPackages")
    private boolean hasPaymentHoldWithBypassViaPackages;

    @b_2("CreditCardToken")
    private String creditCardToken;

    public boolean getHasPaymentOrHoldRequiredNow() {
        return hasPaymentOrHoldRequiredNow;
    }

    public void setCreditCardToken(String creditCardToken) {
        this.creditCardToken = creditCardToken;
    }
}
