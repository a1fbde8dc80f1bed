/*
 * Gson model of one search result: a business with the services, classes and workshops that can be
 * scheduled there. Each list maps to its own JSON key. If that key is absent from the response,
 * the list stays null, so callers should check for null before iterating.
 */
package com.app.peldevik.model.smart_search;

import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.schedulicity.model.scheduling.ClassSessionModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.peldevik.model.scheduling.WorkshopSessionModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SchedulableBusinessModel {
    @SerializedName("Business")
    private BusinessModel business;

    @SerializedName("SchedulableServices")
    private List<ServiceModel> services;

    @SerializedName("SchedulableClasses")
    private List<ClassSessionModel> classes;

    /**
     * This field uses the WorkshopSessionModel imported from the scheduling package, not the
     * summary model of the same name.
     */
    @SerializedName("SchedulableWorkshops")
    private List<WorkshopSessionModel> workshops;

    public BusinessModel getBusiness() {
        return business;
    }

    public List<ClassSessionModel> getClasses() {
        return classes;
    }

    public List<ServiceModel> getServices() {
        return services;
    }

    public List<WorkshopSessionModel> getWorkshops() {
        return workshops;
    }
}
