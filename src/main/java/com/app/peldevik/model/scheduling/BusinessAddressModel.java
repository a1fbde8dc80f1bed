/*
 * Holds a business's postal address as Gson reads it from JSON, with getters for the street lines,
 * city and state abbreviation.
 */
package com.app.peldevik.model.scheduling;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BusinessAddressModel implements Serializable {
    @SerializedName("Address1")
    private String address1;
    @SerializedName("Address2")
    private String address2;
    @SerializedName("City")
    private String city;
    @SerializedName("GeoLocation")
    private String geoLocation;
    @SerializedName("PostalCode")
    private String postalCode;
    @SerializedName("StateProvinceAbbreviation")
    private String stateProvinceAbbreviation;

    public String getAddress1() {
        return address1;
    }

    /**
     * Null when the JSON has no Address2 key, so callers building an address line need to handle
     * that case.
     */
    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getStateProvinceAbbreviation() {
        return stateProvinceAbbreviation;
    }
}
