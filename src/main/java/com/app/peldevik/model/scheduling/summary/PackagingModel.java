/*
 * Summary of a client's packages, parsed by Gson: the package list and flags for active packages
 * per booking kind. The services flag is set by the caller after parsing, while the class and
 * workshop flags come straight from JSON.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PackagingModel implements Serializable {
    @SerializedName("ClientPackages")
    private List<ClientPackageModel> clientPackages;

    /**
     * HasActive is parsed from JSON but has no getter here.
     */
    @SerializedName("HasActive")
    private boolean hasActive;

    /**
     * Unlike the other fields, this has no SerializedName annotation. Within this class it gets its value
     * only from setHasActiveForServices.
     */
    private boolean hasActiveForServices;

    @SerializedName("HasActiveForClasses")
    private boolean hasActiveForClasses;

    @SerializedName("HasActiveForWorkshops")
    private boolean hasActiveForWorkshops;

    public List<ClientPackageModel> getClientPackages() {
        return clientPackages;
    }

    public boolean getHasActiveForClasses() {
        return hasActiveForClasses;
    }

    public boolean getHasActiveForServices() {
        return hasActiveForServices;
    }

    public boolean getHasActiveForWorkshops() {
        return hasActiveForWorkshops;
    }

    /**
     * The only way hasActiveForServices gets a value, so getHasActiveForServices returns false
     * until this is called.
     */
    public void setHasActiveForServices(boolean hasActiveForServices) {
        this.hasActiveForServices = hasActiveForServices;
    }
}
