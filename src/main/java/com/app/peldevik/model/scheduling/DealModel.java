/*
 * Represents a deal that Gson reads from JSON: discount amount and percent, booking-window and
 * validity dates as strings, flags saying whether it applies to classes or services, and lists
 * naming the participating courses, providers and services. Each of those lists sits beside a
 * matching all-participate flag. The discount getters return zero for missing values, and the
 * featured, special-offer and deal-key setters let callers change a parsed deal. Nested static
 * types model the entries of the lists.
 */
package com.app.schedulicity.model.scheduling;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.app.peldevik.model.scheduling.BusinessImageModel;

public class DealModel implements Serializable {

    @SerializedName("AllCoursesParticipate")
    private boolean allCoursesParticipate;
    @SerializedName("AllProvidersParticipate")
    private boolean allProvidersParticipate;
    @SerializedName("AllServicesParticipate")
    private boolean allServicesParticipate;
    @SerializedName("BookingWindowEndDate")
    private String bookingWindowEndDate;
    @SerializedName("BookingWindowStartDate")
    private String bookingWindowStartDate;
    /**
     * Unlike the other keys, this one is in lower camel case. Gson matches names exactly, so the
     * JSON must send businessKey in that exact form.
     */
    @SerializedName("businessKey")
    private String businessKey;
    @SerializedName("DailyRedemptions")
    private int dailyRedemptions;
    @SerializedName("DateDeleted")
    private String dateDeleted;
    @SerializedName("DealKey")
    private String dealKey;
    @SerializedName("Description")
    private String description;
    @SerializedName("DiscountAmount")
    private BigDecimal discountAmount;
    @SerializedName("DiscountPercent")
    private BigDecimal discountPercent;
    @SerializedName("Disposition")
    private String disposition;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("ID")
    private int id;
    @SerializedName("IsActive")
    private boolean isActive;
    @SerializedName("IsClientNotification")
    private boolean isClientNotification;
    @SerializedName("Image")
    private BusinessImageModel mImage;
    @SerializedName("IsFeaturedAsSpecialOffer")
    private boolean isFeaturedAsSpecialOffer;
    @SerializedName("IsForClass")
    private boolean isForClass;
    @SerializedName("IsForService")
    private boolean isForService;
    /**
     * The list fields stay null when the JSON omits them. The getters return the stored list
     * itself, so callers must handle null, and any change to a returned list changes this deal.
     */
    @SerializedName("Courses")
    private List<Courses> mCourses;
    @SerializedName("DealTypes")
    private List<DealTypesItem> mDealTypes;
    @SerializedName("Providers")
    private List<Providers> mProviders;
    @SerializedName("Services")
    private List<Services> mServices;
    @SerializedName("Name")
    private String name;
    /**
     * FeaturedDeal and SpecialOffer are separate keys from IsFeaturedAsSpecialOffer. Only these
     * two flags have setters.
     */
    @SerializedName("FeaturedDeal")
    private boolean featuredDeal;
    @SerializedName("SpecialOffer")
    private boolean specialOffer;
    @SerializedName("Price")
    private BigDecimal price;
    @SerializedName("RedemptionsUsed")
    private int redemptionsUsed;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("Terms")
    private String terms;
    @SerializedName("TotalRedemptions")
    private int totalRedemptions;
    @SerializedName("Type")
    private String type;
    @SerializedName("WorkshopDialectID")
    private int workshopDialectID;

    public List<Courses> getMCourses() {
        return mCourses;
    }

    public List<Providers> getMProviders() {
        return mProviders;
    }

    public List<Services> getMServices() {
        return mServices;
    }

    public boolean isAllCoursesParticipate() {
        return allCoursesParticipate;
    }

    public boolean isAllProvidersParticipate() {
        return allProvidersParticipate;
    }

    public boolean isAllServicesParticipate() {
        return allServicesParticipate;
    }

    public boolean isFeaturedDeal() {
        return featuredDeal;
    }

    public boolean isForClass() {
        return isForClass;
    }

    public boolean isForService() {
        return isForService;
    }

    public int getId() {
        return id;
    }

    public BusinessImageModel getMImage() {
        return mImage;
    }

    public boolean isSpecialOffer() {
        return specialOffer;
    }

    public String getDealKey() {
        return dealKey;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getTerms() {
        return terms;
    }

    /**
     * An absent DiscountAmount reads as zero, so a deal sent with only a percent gives 0 here and
     * its rate from getDiscountPercent.
     */
    public BigDecimal getDiscountAmount() {
        BigDecimal discountAmount = this.discountAmount;
        return discountAmount == null ? BigDecimal.ZERO : discountAmount;
    }

    /**
     * Applies the same null-to-zero rule. The value is returned as sent, and no scaling is applied
     * here.
     */
    public BigDecimal getDiscountPercent() {
        BigDecimal discountPercent = this.discountPercent;
        return discountPercent == null ? BigDecimal.ZERO : discountPercent;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Returns the raw string from the JSON; no date parsing happens here.
     */
    public String getBookingWindowEndDate() {
        return bookingWindowEndDate;
    }

    public void setFeaturedDeal(boolean featuredDeal) {
        this.featuredDeal = featuredDeal;
    }

    public void setSpecialOffer(boolean specialOffer) {
        this.specialOffer = specialOffer;
    }

    /**
     * Overwrites the parsed DealKey, so later getDealKey calls return the caller's value.
     */
    public void setDealKey(String dealKey) {
        this.dealKey = dealKey;
    }

    /**
     * These are the entry types for the participation lists. Each keeps its ID from the JSON, but
     * only the name can be read.
     */
    public static class Services implements Serializable {
        @SerializedName("ID")
        private int id;
        @SerializedName("Name")
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Providers implements Serializable {
        @SerializedName("ID")
        private int id;
        @SerializedName("Name")
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Courses implements Serializable {
        @SerializedName("ID")
        private int id;
        @SerializedName("Name")
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * The entry type for a deal type, holding its ID, Key and NameKey.
     */
    public static class DealTypesItem implements Serializable {
        @SerializedName("ID")
        private int id;
        @SerializedName("Key")
        private String key;
        @SerializedName("NameKey")
        private String nameKey;
    }
}
