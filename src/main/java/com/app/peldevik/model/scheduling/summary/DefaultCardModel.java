/*
 * Describes the client's saved card as Gson reads it: billing reference, processor key, card type,
 * last four digits and status flags. Only the last four digits and the type have setters, so those
 * two can be replaced after parsing while the rest keep the response's values.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DefaultCardModel implements Serializable {
    @SerializedName("BillingReference")
    private String billingReference;

    @SerializedName("IsBusinessMerchantCancelled")
    private boolean isBusinessMerchantCancelled;

    @SerializedName("IsCreditCardActive")
    private boolean isCreditCardActive;

    @SerializedName("LastFourDigits")
    private String lastFourDigits;

    @SerializedName("ProcessorNameKey")
    private String processorNameKey;

    @SerializedName("Type")
    private String type;

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public String getType() {
        return type;
    }

    public boolean getIsCreditCardActive() {
        return isCreditCardActive;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public void setType(String type) {
        this.type = type;
    }
}
