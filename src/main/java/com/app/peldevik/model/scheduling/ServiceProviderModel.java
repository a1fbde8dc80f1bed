/*
 * Describes a service provider read by Gson, combining the provider's profile and availability
 * flags with the duration and prices of the service being booked. A few fields, such as price,
 * pricing type, the wait-list phone flag and the business key, have setters but no capitalized
 * JSON key. Most setters simply overwrite their field. getId maps a zero id to -1, and the price
 * getters map null to zero.
 */
package com.app.schedulicity.model.scheduling;

import java.io.Serializable;
import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;
import com.app.peldevik.model.scheduling.BusinessImageModel;

public class ServiceProviderModel implements Serializable {

    private BigDecimal price;
    private int pricingType;
    private boolean showPhoneNumberInJoinWaitListButtonSheet = false;
    @SerializedName("AllowAlternateEmailNotification")
    private boolean allowAlternateEmailNotification;
    @SerializedName("AllowEmailNotification")
    private boolean allowEmailNotification;
    @SerializedName("AllowSMSNotification")
    private boolean allowSMSNotification;
    @SerializedName("AlternateEmail")
    private String alternateEmail;
    @SerializedName("AvatarImage")
    private boolean avatarImage;
    @SerializedName("BusinessID")
    private int businessId;
    @SerializedName("BusinessUser")
    private String businessUser;
    @SerializedName("CalendarGUID")
    private int calendarGUID;
    @SerializedName("CalendarSharingEnabled")
    private boolean calendarSharingEnabled;
    @SerializedName("Description")
    private String description;
    @SerializedName("Email")
    private String email;
    @SerializedName("HasServices")
    private boolean hasServices;
    @SerializedName("ID")
    private int id;
    @SerializedName("Image")
    private BusinessImageModel mImage;
    @SerializedName("IsAcceptingNewClients")
    private boolean isAcceptingNewClients;
    @SerializedName("IsAvailable")
    private boolean isAvailable;
    @SerializedName("IsDeleted")
    private Object isDeleted;
    @SerializedName("IsCallOnly")
    private boolean isCallOnly;
    @SerializedName("IsSubstitute")
    private boolean isSubstitute;
    @SerializedName("Name")
    private String name;
    @SerializedName("Optional")
    private boolean optional;
    @SerializedName("OutCallProviderUnavailable")
    private boolean outCallProviderUnavailable;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("SMSProviderID")
    private int sMSProviderId;
    @SerializedName("ServiceDuration")
    private int serviceDuration;
    @SerializedName("ServicePrice")
    private BigDecimal servicePrice;
    @SerializedName("ServiceDiscountedPrice")
    private BigDecimal serviceDiscountedPrice;

    /**
     * An id of 0 is reported as -1. That 0 is the int default left when ID is missing, or the
     * value stored by setId(0). Any other value passes through, so setId(5) gives 5 and setId(0)
     * gives -1.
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
     * Reads the unannotated price, which is separate from servicePrice, and returns zero when it
     * is null.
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
     * Reads ServicePrice and returns zero when it is absent.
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
     * The Boolean argument is unboxed on assignment, so passing null throws NullPointerException.
     * The assigned value is also returned.
     */
    public boolean setShowPhoneNumberInJoinWaitListButtonSheet(Boolean showPhoneNumberInJoinWaitListButtonSheet) {
        return this.showPhoneNumberInJoinWaitListButtonSheet = showPhoneNumberInJoinWaitListButtonSheet;
    }

    /** The key of the business the provider was taken from. */
    private String businessKey;

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    /**
     * Whether clients can join this provider's wait list.
     */
    @SerializedName("HasWaitList")
    private boolean hasWaitList;

    /**
     * Reads HasWaitList, which is false when the key is missing.
     */
    public boolean hasWaitList() {
        return hasWaitList;
    }
}
