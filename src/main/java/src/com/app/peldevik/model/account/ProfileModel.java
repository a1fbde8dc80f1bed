package com.app.peldevik.model.account;

import com.app.peldevik.model.scheduling.BusinessImageModel;
import com.app.peldevik.model.scheduling.summary.ContactInfoModel;

import java.io.Serializable;
import java.util.List;

import xe.b_2;

/**
 * Referenced types such as ContactInfoModel and BusinessImageModel must be Serializable too, or
 * Java serialization of a profile throws NotSerializableException.
 */
public class ProfileModel implements Serializable {
    @b_2("BusinessContextIndex")
    private int businessContextIndex;
    @b_2("BusinessList")
    private List<BusinessListItem> mBusinessList;
    @b_2("CalendarTypeID")
    private int calendarTypeID;
    @b_2("ContactInfo")
    private ContactInfoModel mContactInfo;
    @b_2("PaymentMethod")
    private BusinessPaymentMethodModel paymentMethod;
    @b_2("DateCreated")
    private String dateCreated;
    @b_2("Image")
    private BusinessImageModel mImage;
    /**
     * Primitive int fields read 0 when never assigned, so a 0 user ID cannot be told apart from an
     * absent one.
     */
    @b_2("LoginUserID")
    private int loginUserID;
    @b_2("Username")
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
     * True only when a payment method is present and reports itself global. A non-null but
     * non-global method still yields false, so use getPaymentMethod to test for mere presence.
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
     * Stores the caller's list reference, so later changes to that list show through this model.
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
     * Static so it serializes without an enclosing ProfileModel instance.
     */
    public static class BusinessListItem implements Serializable {
        @b_2("Address1")
        private String address1;
        @b_2("Address2")
        private String address2;
        @b_2("BusinessID")
        private int businessID;
        @b_2("BusinessKey")
        private String businessKey;
        @b_2("BusinessName")
        private String businessName;
        @b_2("BusinessStatusNameKey")
        private String businessStatusNameKey;
        @b_2("BusinessUserID")
        private int businessUserID;
        @b_2("Image")
        private BusinessImageModel mImage;
        @b_2("City")
        private String city;
        @b_2("Industry")
        private String industry;
        @b_2("IsBusinessActive")
        private boolean isBusinessActive;
        @b_2("IsBusinessAdmin")
        private boolean isBusinessAdmin;
        @b_2("UserRoleID")
        private int userRoleID;
        @b_2("PhoneNumber")
        private String phoneNumber;
        @b_2("PostalCode")
        private String postalCode;
        @b_2("ProviderID")
        private int providerID;
        @b_2("StartPageNameKey")
        private String startPageNameKey;
        @b_2("StateProvinceAbbreviation")
        private String stateProvinceAbbreviation;
        @b_2("StateProvinceID")
        private int stateProvinceID;
    }
}
