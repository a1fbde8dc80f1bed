/*
 * Holds an account profile as Gson reads it from JSON. Each field is filled from the key named in
 * its @SerializedName, and the getters and setters read or replace those values directly, with no
 * checks or copies. Nested BusinessListItem entries describe each business tied to the account,
 * while contact info, payment method and image come from the other model types. A key missing from
 * the JSON leaves its field at null, 0 or false.
 */
package com.app.peldevik.model.account;

import com.app.peldevik.model.scheduling.BusinessImageModel;
import com.app.peldevik.model.scheduling.summary.ContactInfoModel;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProfileModel implements Serializable {
    @SerializedName("BusinessContextIndex")
    private int businessContextIndex;
    @SerializedName("BusinessList")
    private List<BusinessListItem> mBusinessList;
    @SerializedName("CalendarTypeID")
    private int calendarTypeID;
    @SerializedName("ContactInfo")
    private ContactInfoModel mContactInfo;
    @SerializedName("PaymentMethod")
    private BusinessPaymentMethodModel paymentMethod;
    @SerializedName("DateCreated")
    private String dateCreated;
    @SerializedName("Image")
    private BusinessImageModel mImage;
    @SerializedName("LoginUserID")
    private int loginUserID;
    @SerializedName("Username")
    private String username;

    public int getCalendarTypeID() {
        return calendarTypeID;
    }

    public ContactInfoModel getContactInfo() {
        return mContactInfo;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    /**
     * True only when a payment method was received and its own getIsGlobal() reports true. A
     * missing PaymentMethod gives false rather than throwing.
     */
    public boolean hasPaymentMethod() {
        return paymentMethod != null && paymentMethod.getIsGlobal();
    }

    public BusinessImageModel getImage() {
        return mImage;
    }

    public int getLoginUserID() {
        return loginUserID;
    }

    public BusinessPaymentMethodModel getPaymentMethod() {
        return paymentMethod;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Stores the given list object itself, so later changes to that list are seen through this
     * model.
     */
    public void setBusinessList(List<BusinessListItem> businessList) {
        mBusinessList = businessList;
    }

    public void setCalendarTypeID(int calendarTypeID) {
        this.calendarTypeID = calendarTypeID;
    }

    public void setContactInfo(ContactInfoModel contactInfo) {
        mContactInfo = contactInfo;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setLoginUserID(int loginUserID) {
        this.loginUserID = loginUserID;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * One entry of BusinessList. It must stay Serializable because the profile holds the list in a
     * non-transient field, and Java serialization of the profile writes each entry too.
     */
    public static class BusinessListItem implements Serializable {
        @SerializedName("Address1")
        private String address1;
        @SerializedName("Address2")
        private String address2;
        @SerializedName("BusinessID")
        private int businessID;
        @SerializedName("BusinessKey")
        private String businessKey;
        @SerializedName("BusinessName")
        private String businessName;
        @SerializedName("BusinessStatusNameKey")
        private String businessStatusNameKey;
        @SerializedName("BusinessUserID")
        private int businessUserID;
        @SerializedName("Image")
        private BusinessImageModel mImage;
        @SerializedName("City")
        private String city;
        @SerializedName("Industry")
        private String industry;
        @SerializedName("IsBusinessActive")
        private boolean isBusinessActive;
        @SerializedName("IsBusinessAdmin")
        private boolean isBusinessAdmin;
        @SerializedName("UserRoleID")
        private int userRoleID;
        @SerializedName("PhoneNumber")
        private String phoneNumber;
        @SerializedName("PostalCode")
        private String postalCode;
        @SerializedName("ProviderID")
        private int providerID;
        @SerializedName("StartPageNameKey")
        private String startPageNameKey;
        @SerializedName("StateProvinceAbbreviation")
        private String stateProvinceAbbreviation;
        @SerializedName("StateProvinceID")
        private int stateProvinceID;
    }
}
