/*
 * Holds one business as Gson reads it from JSON: name, key, address, distances, coordinates,
 * image, phone and favorite data. Setters let callers replace the key, name, distances, image and
 * fill-my-book flag after deserialization. getFormattedPhone formats the raw phone for display.
 */
package com.app.peldevik.model.scheduling;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BusinessModel implements Serializable {
    /**
     * Address is a nested BusinessAddressModel, separate from the one-line MapAddress string
     * stored below.
     */
    @SerializedName("Address")
    private BusinessAddressModel address;
    @SerializedName("BusinessKey")
    private String businessKey;
    @SerializedName("BusinessName")
    private String businessName;
    @SerializedName("DistanceInKilometers")
    private double distanceInKilometers;
    @SerializedName("DistanceInMiles")
    private double distanceInMiles;
    /**
     * Faved is read as an int and FavedByUser as a boolean. They come from separate keys, and
     * neither is derived from the other here.
     */
    @SerializedName("Faved")
    private int faved;
    @SerializedName("FavedByUser")
    private boolean favedByUser;
    @SerializedName("HasLinkedAccount")
    private boolean hasLinkedAccount;
    @SerializedName("Image")
    private BusinessImageModel image;
    @SerializedName("IsFillMyBookActive")
    private boolean isFillMyBookActive;
    /**
     * Lat and Long map onto latitude and longitude. Absent keys leave both at 0.0, which is a real
     * coordinate, so a missing location cannot be told apart from one at 0,0.
     */
    @SerializedName("Lat")
    private double latitude;
    /**
     * The Java name drops the Business prefix of the BusinessLinkedAccountTypeID key.
     */
    @SerializedName("BusinessLinkedAccountTypeID")
    private int linkedAccountTypeId;
    @SerializedName("Long")
    private double longitude;
    @SerializedName("MapAddress")
    private String mapAddress;
    @SerializedName("Name")
    private String name;
    @SerializedName("Phone")
    private String phone;

    public BusinessAddressModel getAddress() {
        return address;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getBusinessName() {
        return businessName;
    }

    public double getDistanceInMiles() {
        return distanceInMiles;
    }

    public int getFaved() {
        return faved;
    }

    public boolean hasLinkedAccount() {
        return hasLinkedAccount;
    }

    public BusinessImageModel getImage() {
        return image;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    // Ten-digit numbers are shown as (xxx) xxx-xxxx; others are returned unchanged
    public String getFormattedPhone() {
        // Uses the same pattern as BusinessInfoModel.getFormattedPhone, so a change to the format
        // should be made in both.
        if (phone != null && phone.length() == 10) {
            return phone.replaceFirst("(\\d{3})(\\d{3})(\\d+)", "($1) $2-$3");
        }
        return phone;
    }

    public boolean isFavedByUser() {
        return favedByUser;
    }

    public boolean isFillMyBookActive() {
        return isFillMyBookActive;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setDistanceInKilometers(double distanceInKilometers) {
        this.distanceInKilometers = distanceInKilometers;
    }

    /**
     * Setting miles does not update DistanceInKilometers, and setting kilometers does not update
     * miles; each setter writes only its own field.
     */
    public void setDistanceInMiles(double distanceInMiles) {
        this.distanceInMiles = distanceInMiles;
    }

    public void setFillMyBookActive(boolean fillMyBookActive) {
        isFillMyBookActive = fillMyBookActive;
    }

    public void setImage(BusinessImageModel image) {
        this.image = image;
    }
}
