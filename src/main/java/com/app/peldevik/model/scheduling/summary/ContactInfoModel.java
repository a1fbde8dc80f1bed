/*
 * Holds a client's contact details as Gson reads them from JSON, with a setter for every field and
 * two helpers that build display text. copyFromSettings overwrites the address part of a given
 * instance with values from the SchedulingHelper singleton, and toAddress turns the address fields
 * into an Address object. The name, email and phone strings start empty rather than null, so a
 * response without those keys still yields usable text.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import address.Address;

import app.norm.support.SchedulingHelper;

import com.google.gson.annotations.SerializedName;

public class ContactInfoModel implements Serializable {
    @SerializedName("Address1")
    private String address1;

    @SerializedName("Address2")
    private String address2;

    @SerializedName("BirthDate")
    private String birthDate;

    @SerializedName("City")
    private String city;

    /**
     * Starts empty so getEmail and getFullName return text when the key is absent from the
     * response.
     */
    @SerializedName("Email")
    private String email = "";

    @SerializedName("FirstName")
    private String firstName = "";

    @SerializedName("GenderTypeID")
    private int genderTypeID;

    @SerializedName("LastName")
    private String lastName = "";

    @SerializedName("Phone")
    private String phone = "";

    @SerializedName("PostalCode")
    private String postalCode;

    @SerializedName("StateAbbreviation")
    private String stateAbbreviation;

    @SerializedName("StateProvinceAbbreviation")
    private String stateProvinceAbbreviation;

    /**
     * Stays 0 when absent from the response; copyFromSettings writes -1 when no id is stored.
     */
    @SerializedName("StateProvinceID")
    private int stateProvinceID;

    public void setStateAbbreviation(String stateAbbreviation) {
        this.stateAbbreviation = stateAbbreviation;
    }

    public void setStateProvinceAbbreviation(String stateProvinceAbbreviation) {
        this.stateProvinceAbbreviation = stateProvinceAbbreviation;
    }

    public void setStateProvinceID(int stateProvinceID) {
        this.stateProvinceID = stateProvinceID;
    }

    /**
     * Writes the address fields of the argument, not of this object, and returns that same
     * argument, so it can be called on any instance. The state province id arrives as text: null
     * or empty becomes -1, and anything else is parsed as an int, so non-numeric text throws
     * NumberFormatException. Name, email, phone, birth date and gender are left untouched.
     */
    public ContactInfoModel copyFromSettings(ContactInfoModel contactInfo) {

        String address1 = SchedulingHelper.getInstance().getAddress1();
        String address2 = SchedulingHelper.getInstance().getAddress2();
        String city = SchedulingHelper.getInstance().getCity();
        String stateAbbr = SchedulingHelper.getInstance().getStateProvinceAbbreviation();
        String stateId = SchedulingHelper.getInstance().getStateProvinceId();
        int stateProvinceId = stateId == null || stateId.isEmpty() ? -1 : Integer.parseInt(SchedulingHelper.getInstance().getStateProvinceId());
        String postalCode = SchedulingHelper.getInstance().getPostalCode();

        contactInfo.address1 = address1;
        contactInfo.address2 = address2;
        contactInfo.city = city;
        // The one stored abbreviation fills both state fields, so getFullAddress and
        // toAddress show the same state.
        contactInfo.stateAbbreviation = stateAbbr;
        contactInfo.stateProvinceAbbreviation = stateAbbr;
        contactInfo.stateProvinceID = stateProvinceId;
        contactInfo.postalCode = postalCode;

        return contactInfo;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    /**
     * Uses stateProvinceAbbreviation and stateProvinceID, while getFullAddress uses
     * stateAbbreviation; after setting only one of the two abbreviations, the two outputs can show
     * different states.
     */
    public Address toAddress() {
        return new Address(address1, address2, city, stateProvinceID, stateProvinceAbbreviation, postalCode);
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins the non-empty parts in the order address1, address2, city, state abbreviation, postal
     * code, putting ", " only between parts that are present. For example, parts A, empty, C, D,
     * null give "A, C, D"; all parts missing give an empty string.
     */
    public String getFullAddress() {
        StringBuilder builder = new StringBuilder();

        if (address1 != null && !address1.isEmpty()) {
            builder.append(address1);
        }

        if (address2 != null && !address2.isEmpty()) {
            if (builder.length() > 0)
                builder.append(", ");
            builder.append(address2);
        }

        if (city != null && !city.isEmpty()) {
            if (builder.length() > 0)
                builder.append(", ");
            builder.append(city);
        }

        if (stateAbbreviation != null && !stateAbbreviation.isEmpty()) {
            if (builder.length() > 0)
                builder.append(", ");
            builder.append(stateAbbreviation);
        }

        if (postalCode != null && !postalCode.isEmpty()) {
            if (builder.length() > 0)
                builder.append(", ");
            builder.append(postalCode);
        }

        return builder.toString();
    }

    /**
     * Joins first and last name with one space, skipping either when null or empty; first F and
     * last L give "F L", only L gives "L", and neither gives an empty string.
     */
    public String getFullName() {
        StringBuilder builder = new StringBuilder();

        if (firstName != null && !firstName.isEmpty()) {
            builder.append(firstName);
        }

        if (lastName != null && !lastName.isEmpty()) {
            if (builder.length() > 0)
                builder.append(" ");
            builder.append(lastName);
        }

        return builder.toString();
    }

    public int getGenderTypeID() {
        return genderTypeID;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStateAbbreviation() {
        return stateAbbreviation;
    }

    public String getStateProvinceAbbreviation() {
        return stateProvinceAbbreviation;
    }

    public int getStateProvinceID() {
        return stateProvinceID;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGenderTypeID(int genderTypeID) {
        this.genderTypeID = genderTypeID;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
