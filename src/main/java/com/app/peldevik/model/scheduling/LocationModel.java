/*
 * Carries a named place with a Gson-mapped ID and coordinates. Latitude and longitude read 0.0
 * when the JSON omits them, and that cannot be told apart from a real zero.
 */
package com.app.schedulicity.model.scheduling;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LocationModel implements Serializable {

    @SerializedName("ID")
    private int id;
    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;
    @SerializedName("Name")
    private String name;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
