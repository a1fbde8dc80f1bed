/*
 * Booking policy flags parsed by Gson from JSON; each missing key leaves its flag false.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PoliciesModel implements Serializable {
    @SerializedName("ClassWaiverEnabled")
    private boolean classWaiverEnabled;

    @SerializedName("WorkshopWaiverEnabled")
    private boolean workshopWaiverEnabled;

    @SerializedName("MustCallToCancelOrReschedule")
    private boolean mustCallToCancelOrReschedule;

    @SerializedName("NoShowPolicyInEffect")
    private boolean noShowPolicyInEffect;

    /**
     * Only the no-show flag has a getter; the three other flags stay inside the model.
     */
    public boolean getNoShowPolicyInEffect() {
        return noShowPolicyInEffect;
    }
}
