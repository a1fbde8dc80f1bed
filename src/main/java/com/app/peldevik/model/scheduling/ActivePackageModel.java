/*
 * Describes one client package as Gson reads it from JSON, with getters for its ID, name, dates
 * and unit counts. Dates stay as the strings received, so any parsing or comparison happens in the
 * caller.
 */
package com.app.peldevik.model.scheduling;

import java.io.Serializable;
import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class ActivePackageModel implements Serializable {
    @SerializedName("ClientID")
    private int clientID;
    @SerializedName("ClientPackageCategory")
    private int clientPackageCategory;
    @SerializedName("ClientPackageID")
    private int clientPackageID;
    @SerializedName("ConsumerPackageCategory")
    private int consumerPackageCategory;
    @SerializedName("DateCreated")
    private String dateCreated;
    @SerializedName("DateExpires")
    private String dateExpires;
    @SerializedName("DateLastUsed")
    private String dateLastUsed;
    @SerializedName("IsActive")
    private boolean isActive;
    @SerializedName("PackageID")
    private int packageID;
    @SerializedName("PackageName")
    private String packageName;
    @SerializedName("RemainingUnits")
    private int remainingUnits;
    /**
     * BigDecimal lets Gson keep the price exactly as written in the JSON number, without the
     * rounding a double would add; for example, 19.99 stays 19.99.
     */
    @SerializedName("RetailPrice")
    private BigDecimal retailPrice;
    @SerializedName("TotalUnits")
    private int totalUnits;
    @SerializedName("UsedUnits")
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

    /**
     * Returned as received; this class does not derive it from TotalUnits and UsedUnits.
     */
    public int getRemainingUnits() {
        return remainingUnits;
    }

    public int getTotalUnits() {
        return totalUnits;
    }
}
