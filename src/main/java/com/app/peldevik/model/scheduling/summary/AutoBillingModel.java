/*
 * Holds four auto-billing flags that Gson reads from the AutoBilling object of a client profile; a
 * key absent from the response leaves its flag false.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AutoBillingModel implements Serializable {
    @SerializedName("HasActive")
    private boolean hasActive;

    @SerializedName("HasActiveForClasses")
    private boolean hasActiveForClasses;

    @SerializedName("HasActiveForServices")
    private boolean hasActiveForServices;

    @SerializedName("HasActiveForWorkshops")
    private boolean hasActiveForWorkshops;
}
