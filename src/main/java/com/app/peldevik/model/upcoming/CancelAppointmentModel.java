package com.app.schedulicity.model.upcoming;

import java.io.Serializable;
import java.util.List;

import xe.b_2;

/**
 * Only setters exist; unset fields keep their defaults, 0 for businessId and null otherwise.
 */
public class CancelAppointmentModel implements Serializable {

    @b_2("AppointmentType")
    private String appointmentType;

    @b_2("BusinessID")
    private int businessId;

    @b_2("BusinessKey")
    private String businessKey;

    @b_2("IDs")
    private List<String> mIds;

    /**
     * The native app flag is held as a String, not a boolean.
     */
    @b_2("IsNativeApp")
    private String isNativeApp;

    public void setAppointmentType(String appointmentType) {
        this.appointmentType = appointmentType;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    /**
     * The caller's list is stored itself, so later changes to it show up here.
     */
    public void setIds(List<String> ids) {
        mIds = ids;
    }

    public void setIsNativeApp(String isNativeApp) {
        this.isNativeApp = isNativeApp;
    }
}
