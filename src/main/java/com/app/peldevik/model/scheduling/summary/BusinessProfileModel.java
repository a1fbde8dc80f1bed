/*
 * Holds the business key and two capability flags that Gson reads from the BusinessProfile
 * section; absent flags read as false.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BusinessProfileModel implements Serializable {
    @SerializedName("BusinessKey")
    private String businessKey;

    @SerializedName("HasAdvancedClasses")
    private boolean hasAdvancedClasses;

    @SerializedName("HasPaymentProcessor")
    private boolean hasPaymentProcessor;
}
