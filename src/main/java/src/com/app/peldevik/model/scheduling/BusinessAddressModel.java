package com.app.peldevik.model.scheduling;

import java.io.Serializable;

import xe.b_2;

/**
 * Getters return fields as stored, and any of them may be null when never assigned, so callers
 * building an address line must check each one.
 */
public class BusinessAddressModel implements Serializable {
    @b_2("Address1")
    private String address1;
    @b_2("Address2")
    private String address2;
    @b_2("City")
    private String city;
    @b_2("GeoLocation")
    private String geoLocation;
    @b_2("PostalCode")
    private String postalCode;
    @b_2("StateProvinceAbbreviation")
    private String stateProvinceAbbreviation;

    public String getAddress1() {
        return address1;
    }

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
