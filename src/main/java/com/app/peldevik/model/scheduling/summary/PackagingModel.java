package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;
import java.util.List;

import xe.b_2;

public class PackagingModel implements Serializable {
    @b_2("ClientPackages")
    private List<ClientPackageModel> clientPackages;

    @b_2("HasActive")
    private boolean hasActive;

    /**
     * Unlike the other fields, this has no b_2 annotation. Within this class it gets its value
     * only from setHasActiveForServices.
     */
    private boolean hasActiveForServices;

    @b_2("HasActiveForClasses")
    private boolean hasActiveForClasses;

    @b_2("HasActiveForWorkshops")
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

    public void setHasActiveForServices(boolean hasActiveForServices) {
        this.hasActiveForServices = hasActiveForServices;
    }
}
