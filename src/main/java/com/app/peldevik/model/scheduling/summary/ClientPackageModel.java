/*
 * Describes one package a client owns, read by Gson from JSON, with unit counts and the links that
 * say which services or instructors it covers. consumeUnit is the only logic: it checks coverage
 * and spends one unit.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ClientPackageModel implements Serializable {
    @SerializedName("ClientID")
    private int clientID;

    @SerializedName("ClientPackageCategory")
    private int clientPackageCategory;

    @SerializedName("ClientPackageID")
    private int clientPackageID;

    @SerializedName("DateCreated")
    private String dateCreated;

    @SerializedName("DateExpires")
    private String dateExpires;

    @SerializedName("IsShared")
    private boolean isShared;

    @SerializedName("PackageID")
    private int packageID;

    @SerializedName("PackageLinks")
    private PackageLinksModel packageLinks;

    @SerializedName("PackageName")
    private String packageName;

    @SerializedName("RemainingUnits")
    private int remainingUnits;

    @SerializedName("RetailPrice")
    private double retailPrice;

    @SerializedName("TotalUnits")
    private int totalUnits;

    @SerializedName("UsedUnits")
    private int usedUnits;

    public int getClientPackageCategory() {
        return clientPackageCategory;
    }

    /**
     * Returns true and lowers remainingUnits by one when the package covers the requested id and
     * has a unit left; otherwise returns false and changes nothing. For example, with 1 unit left
     * the first matching call returns true and leaves 0, and the next returns false. PackageLinks
     * must be present, since it is read without a null check.
     */
    public boolean consumeUnit(int requestedServiceOrInstructorId) {
        if (packageLinks.getIncludeAll()) { // Applies to all
            if (remainingUnits <= 0) {
                return false;
            }
            remainingUnits--;
            return true;
        } else { // Otherwise only items linked to the requested id match
            for (NameIDModel linkedItem : packageLinks.getLinkedItems()) {
                if (linkedItem.getId() == requestedServiceOrInstructorId && remainingUnits > 0) {
                    remainingUnits--;
                    return true;
                }
            }
            return false;
        }
    }
}
