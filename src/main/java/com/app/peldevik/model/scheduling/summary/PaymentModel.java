/*
 * Payment state for a booking, parsed by Gson: whether payment or a hold is needed now, and a card
 * token. Only the token can be changed after parsing.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PaymentModel implements Serializable {
    @SerializedName("HasPaymentOrHoldRequiredNow")
    private boolean hasPaymentOrHoldRequiredNow;

    @SerializedName("HasPaymentHoldWithBypassViaAutoBilling")
    private boolean hasPaymentHoldWithBypassViaAutoBilling;

    @SerializedName("HasPaymentHoldWithBypassViaPackages")
    private boolean hasPaymentHoldWithBypassViaPackages;

    /**
     * The only field with a setter, so a token can be attached to a parsed model before it is sent
     * on.
     */
    @SerializedName("CreditCardToken")
    private String creditCardToken;

    public boolean getHasPaymentOrHoldRequiredNow() {
        return hasPaymentOrHoldRequiredNow;
    }

    public String getCreditCardToken() {
        return creditCardToken;
    }

    public void setCreditCardToken(String creditCardToken) {
        this.creditCardToken = creditCardToken;
    }
}
