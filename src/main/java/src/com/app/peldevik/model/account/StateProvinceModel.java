package com.app.peldevik.model.account;

import java.io.Serializable;

import xe.b_2;

public class StateProvinceModel implements Serializable {
    @b_2("Alternate")
    private String alternate;
    @b_2("CountryID")
    private String countryID;
    @b_2("CountryName")
    private String countryName;
    /**
     * The only field without a b_2 annotation; it is written only through setSelected.
     */
    private boolean isSelected;
    /**
     * Kept as a String, so ordering by it compares text: "10" sorts before "9".
     */
    @b_2("SortIndex")
    private String sortIndex;
    @b_2("StateProvinceAbbreviation")
    private String stateProvinceAbbreviation;
    @b_2("StateProvinceID")
    private int stateProvinceID;
    @b_2("StateProvinceName")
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
