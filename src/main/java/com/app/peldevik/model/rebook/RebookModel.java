/*
 * Carries the data for a rebooking as Gson reads it from JSON: appointment type, business details,
 * provider, and the chosen service or class, each exposed through a plain getter.
 */
package com.app.peldevik.model.rebook;

import com.app.peldevik.model.scheduling.BusinessDetailModel;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RebookModel implements Serializable {
    @SerializedName("AppointmentType")
    private String appointmentType;
    @SerializedName("Business")
    private BusinessDetailModel mBusiness;
    @SerializedName("HoldWithCC")
    private boolean holdWithCC;
    @SerializedName("IsOutCall")
    private boolean isOutCall;
    @SerializedName("Provider")
    private ProviderModel mProvider;
    @SerializedName("ServiceOrClass")
    private ServiceOrClass mServiceOrClass;

    public String getAppointmentType() {
        return appointmentType;
    }

    public BusinessDetailModel getBusiness() {
        return mBusiness;
    }

    public ProviderModel getProvider() {
        return mProvider;
    }

    public ServiceOrClass getServiceOrClass() {
        return mServiceOrClass;
    }

    /**
     * ID and name pair from the nested ServiceOrClass object. The ID is a primitive int, so an
     * absent key reads back as 0 rather than null.
     */
    public static class ServiceOrClass implements Serializable {
        @SerializedName("ID")
        private int id;
        @SerializedName("Name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
