/*
 * Request body for cancelling appointments, filled through setters and written by Gson under the
 * PascalCase keys. There are no getters, so the fields are read only through serialization.
 */
package com.app.schedulicity.model.upcoming;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CancelAppointmentModel implements Serializable {

    @SerializedName("AppointmentType")
    private String appointmentType;

    @SerializedName("BusinessID")
    private int businessId;

    @SerializedName("BusinessKey")
    private String businessKey;

    @SerializedName("IDs")
    private List<String> mIds;

    /**
     * This is a String rather than a boolean, so it is written as a JSON string.
     */
    @SerializedName("IsNativeApp")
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

    public void setIds(List<String> ids) {
        // Stores the caller's list reference without copying it, so later edits to that list show
        // up when the object is serialized.
        mIds = ids;
    }

    public void setIsNativeApp(String isNativeApp) {
        this.isNativeApp = isNativeApp;
    }
}
