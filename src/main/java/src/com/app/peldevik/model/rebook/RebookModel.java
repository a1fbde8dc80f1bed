package com.app.peldevik.model.rebook;

import com.app.peldevik.model.scheduling.BusinessDetailModel;

import java.io.Serializable;

import xe.b_2;

public class RebookModel implements Serializable {
    @b_2("AppointmentType")
    private String appointmentType;
    @b_2("Business")
    private BusinessDetailModel mBusiness;
    @b_2("HoldWithCC")
    private boolean holdWithCC;
    @b_2("IsOutCall")
    private boolean isOutCall;
    @b_2("Provider")
    private ProviderModel mProvider;
    @b_2("ServiceOrClass")
    private ServiceOrClass mServiceOrClass;

    /**
     * A free-form String, not an enum, so comparisons must match the stored text exactly.
     */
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
     * Carries only an id and a name, so nothing inside it records which kind it is;
     * appointmentType is kept beside it on RebookModel.
     */
    public static class ServiceOrClass implements Serializable {
        @b_2("ID")
        private int id;
        @b_2("Name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
