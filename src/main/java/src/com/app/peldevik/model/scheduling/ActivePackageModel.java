package com.app.peldevik.model.scheduling;

import java.io.Serializable;
import java.math.BigDecimal;

import xe.b_2;

public class ActivePackageModel implements Serializable {
    @b_2("ClientID")
    private int clientID;
    @b_2("ClientPackageCategory")
    private int clientPackageCategory;
    @b_2("ClientPackageID")
    private int clientPackageID;
    @b_2("ConsumerPackageCategory")
    private int consumerPackageCategory;
    /**
     * Dates stay raw Strings. Parse them before comparing, since text order matches time order
     * only for fixed-width formats.
     */
    @b_2("DateCreated")
    private String dateCreated;
    @b_2("DateExpires")
    private String dateExpires;
    @b_2("DateLastUsed")
    private String dateLastUsed;
    @b_2("IsActive")
    private boolean isActive;
    @b_2("PackageID")
    private int packageID;
    @b_2("PackageName")
    private String packageName;
    /**
     * Remaining, used and total units are stored independently and none is derived, so a total of
     * 10 with 3 used need not read remaining 7.
     */
    @b_2("RemainingUnits")
    private int remainingUnits;
    @b_2("RetailPrice")
    private BigDecimal retailPrice;
    @b_2("TotalUnits")
    private int totalUnits;
    @b_2("UsedUnits")
    private int usedUnits;

    public int getClientPackageID() {
        return clientPackageID;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getDateExpires() {
        return dateExpires;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getRemainingUnits() {
        return remainingUnits;
    }

    public int getTotalUnits() {
        return totalUnits;
    }
}
