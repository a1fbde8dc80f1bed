/*
 * Holds one state or province whose fields Gson fills from the JSON keys named in each
 * SerializedName, plus a selection flag the app toggles with setSelected. Only the country name,
 * abbreviation, ID, name and selection are readable; alternate, countryID and sortIndex have no
 * getter here.
 */
package com.app.peldevik.model.account;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StateProvinceModel implements Serializable {
    @SerializedName("Alternate")
    private String alternate;
    @SerializedName("CountryID")
    private String countryID;
    @SerializedName("CountryName")
    private String countryName;
    /**
     * The only field without a SerializedName annotation; it is written only through setSelected.
     */
    private boolean isSelected;
    /**
     * Kept as a String, so ordering by it compares text: "10" sorts before "9".
     */
    @SerializedName("SortIndex")
    private String sortIndex;
    @SerializedName("StateProvinceAbbreviation")
    private String stateProvinceAbbreviation;
    /**
     * A primitive int, so a missing StateProvinceID reads 0.
     */
    @SerializedName("StateProvinceID")
    private int stateProvinceID;
    @SerializedName("StateProvinceName")
    private String stateProvinceName;

    public String getCountryName() {
        return countryName;
    }

    public String getStateProvinceAbbreviation() {
        return stateProvinceAbbreviation;
    }

    public int getStateProvinceID() {
        return stateProvinceID;
    }

    public String getStateProvinceName() {
        return stateProvinceName;
    }

    /**
     * False unless assigned, since boolean fields default to false.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
