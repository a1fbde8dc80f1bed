package com.app.schedulicity.model.scheduling;

import java.io.Serializable;

import xe.b_2;

/**
 * Unset latitude and longitude stay 0.0, which cannot be told apart from a real point at 0,0.
 */
public class LocationModel implements Serializable {

    @b_2("ID")
    private int id;
    @b_2("Latitude")
    private double latitude;
    @b_2("Longitude")
    private double longitude;
    @b_2("Name")
    private String name;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
