package com.app.schedulicity.model.scheduling;

import java.io.Serializable;
import java.math.BigDecimal;

import xe.b_2;

public class ServiceProviderModel implements Serializable {

    private BigDecimal price;
    private int pricingType;
    private boolean showPhoneNumberInJoinWaitListButtonSheet = false;
    @b_2("AllowAlternateEmailNotification")
    private boolean allowAlternateEmailNotification;
    @b_2("AllowEmailNotification")
    private boolean allowEmailNotification;
    @b_2("AllowSMSNotification")
    private boolean allowSMSNotification;
    @b_2("AlternateEmail")
    private String alternateEmail;
    @b_2("AvatarImage")
    private boolean avatarImage;
    @b_2("BusinessID")
    private int businessId;
    @b_2("BusinessUser")
    private String businessUser;
    @b_2("CalendarGUID")
    private int calendarGUID;
    @b_2("CalendarSharingEnabled")
    private boolean calendarSharingEnabled;
    @b_2("Description")
    private String description;
    @b_2("Email")
    private String email;
    @b_2("HasServices")
    private boolean hasServices;
    @b_2("ID")
    private int id;
    @b_2("Image")
    private BusinessImageModel mImage;
    @b_2("IsAcceptingNewClients")
    private boolean isAcceptingNewClients;
    @b_2("IsAvailable")
    private boolean isAvailable;
    /**
     * Typed as Object, and this class has no getter for it.
     */
    @b_2("IsDeleted")
    private Object isDeleted;
    @b_2("IsCallOnly")
    private boolean isCallOnly;
    @b_2("IsSubstitute")
    private boolean isSubstitute;
    @b_2("Name")
    private String name;
    @b_2("Optional")
    private boolean optional;
    @b_2("OutCallProviderUnavailable")
    private boolean outCallProviderUnavailable;
    @b_2("Phone")
    private String phone;
    @b_2("SMSProviderID")
    private int sMSProviderId;
    @b_2("ServiceDuration")
    private int serviceDuration;
    @b_2("ServicePrice")
    private BigDecimal servicePrice;
    @b_2("ServiceDiscountedPrice")
    private BigDecimal serviceDiscountedPrice;

    /**
     * An id of 0 reads as -1. A provider whose id was never set (int default 0), or was set with
     * setId(0), therefore never reads as 0.
     */
    public int getId() {
        if (id == 0) {
            return -1;
        }
        return id;
    }

    public BusinessImageModel getMImage() {
        return mImage;
    }

    public String getName() {
        return name;
    }

    /**
     * Falls back to ZERO, so setPrice(null) reads back as 0.
     */
    public BigDecimal getPrice() {
        BigDecimal price = this.price;
        return price == null ? BigDecimal.ZERO : price;
    }

    public int getPricingType() {
        return pricingType;
    }

    public int getServiceDuration() {
        return serviceDuration;
    }

    /**
     * Same null-to-ZERO rule as getPrice.
     */
    public BigDecimal getServicePrice() {
        BigDecimal servicePrice = this.servicePrice;
        return servicePrice == null ? BigDecimal.ZERO : servicePrice;
    }

    public boolean isAcceptingNewClients() {
        return isAcceptingNewClients;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isAvatarImage() {
        return avatarImage;
    }

    public boolean isCallOnly() {
        return isCallOnly;
    }

    public boolean isOptional() {
        return optional;
    }

    public boolean isShowPhoneNumberInJoinWaitListButtonSheet() {
        return showPhoneNumberInJoinWaitListButtonSheet;
    }

    public void setAvatarImage(boolean avatarImage) {
        this.avatarImage = avatarImage;
    }

    public void setCallOnly(boolean callOnly) {
        isCallOnly = callOnly;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMImage(BusinessImageModel mImage) {
        this.mImage = mImage;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPricingType(int pricingType) {
        this.pricingType = pricingType;
    }

    public void setServiceDuration(int serviceDuration) {
        this.serviceDuration = serviceDuration;
    }

    public void setServicePrice(BigDecimal servicePrice) {
        this.servicePrice = servicePrice;
    }

    /**
     * Takes a boxed Boolean and returns the value just stored. Passing null unboxes it and throws
     * NullPointerException.
     */
    public boolean setShowPhoneNumberInJoinWaitListButtonSheet(Boolean showPhoneNumberInJoinWaitListButtonSheet) {
        return this.showPhoneNumberInJoinWaitListButtonSheet = showPhoneNumberInJoinWaitListButtonSheet;
    }
}
