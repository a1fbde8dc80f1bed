package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import xe.b_2;

/**
 * Only noShowPolicyInEffect has a getter; the other three flags have no accessor here.
 */
public class PoliciesModel implements Serializable {
    @b_2("ClassWaiverEnabled")
    private boolean classWaiverEnabled;

    @b_2("WorkshopWaiverEnabled")
    private boolean workshopWaiverEnabled;

    @b_2("MustCallToCancelOrReschedule")
    private boolean mustCallToCancelOrReschedule;

    @b_2("NoShowPolicyInEffect")
    private boolean noShowPolicyInEffect;

    public boolean getNoShowPolicyInEffect() {
        return noShowPolicyInEffect;
    }
}
