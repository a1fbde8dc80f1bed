package com.app.schedulicity.model.scheduling;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import xe.b_2;

/**
 * Serializable, but the List fields are typed by interface, so the list objects actually stored
 * must also be Serializable for serialization to succeed.
 */
public class DealModel implements Serializable {

    @b_2("AllCoursesParticipate")
    private boolean allCoursesParticipate;
    @b_2("AllProvidersParticipate")
    private boolean allProvidersParticipate;
    @b_2("AllServicesParticipate")
    private boolean allServicesParticipate;
    @b_2("BookingWindowEndDate")
    private String bookingWindowEndDate;
    @b_2("BookingWindowStartDate")
    private String bookingWindowStartDate;
    /**
     * This key starts with a lowercase letter, unlike its neighbours; keep the exact spelling.
     */
    @b_2("businessKey")
    private String businessKey;
    @b_2("DailyRedemptions")
    private int dailyRedemptions;
    @b_2("DateDeleted")
    private String dateDeleted;
    @b_2("DealKey")
    private String dealKey;
    @b_2("Description")
    private String description;
    @b_2("DiscountAmount")
    private BigDecimal discountAmount;
    @b_2("DiscountPercent")
    private BigDecimal discountPercent;
    @b_2("Disposition")
    private String disposition;
    @b_2("EndDate")
    private String endDate;
    @b_2("ID")
    private int id;
    @b_2("IsActive")
    private boolean isActive;
    @b_2("IsClientNotification")
    private boolean isClientNotification;
    @b_2("Image")
    private BusinessImageModel mImage;
    @b_2("IsFeaturedAsSpecialOffer")
    private boolean isFeaturedAsSpecialOffer;
    @b_2("IsForClass")
    private boolean isForClass;
    @b_2("IsForService")
    private boolean isForService;
    @b_2("Courses")
    private List<Courses> mCourses;
    @b_2("DealTypes")
    private List<DealTypesItem> mDealTypes;
    @b_2("Providers")
    private List<Providers> mProviders;
    @b_2("Services")
    private List<Services> mServices;
    @b_2("Name")
    private String name;
    @b_2("FeaturedDeal")
    private boolean featuredDeal;
    @b_2("SpecialOffer")
    private boolean specialOffer;
    @b_2("Price")
    private BigDecimal price;
    @b_2("RedemptionsUsed")
    private int redemptionsUsed;
    @b_2("StartDate")
    private String startDate;
    @b_2("Terms")
    private String terms;
    @b_2("TotalRedemptions")
    private int totalRedemptions;
    @b_2("Type")
    private String type;
    @b_2("WorkshopDialectID")
    private int workshopDialectID;

    /**
     * Returns the stored list itself, not a copy. It may be null when never set, and changes made
     * by a caller alter this model.
     */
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
     * Falls back to ZERO when unset. If both amount and percent read 0, that does not show which
     * kind of discount applies.
     */
    public BigDecimal getDiscountAmount() {
        BigDecimal discountAmount = this.discountAmount;
        return discountAmount == null ? BigDecimal.ZERO : discountAmount;
    }

    /**
     * Same null-to-ZERO rule as the amount.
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

    public String getBookingWindowEndDate() {
        return bookingWindowEndDate;
    }

    /**
     * These setters let local code override values that would otherwise stay as set, for example
     * to flag a deal as featured.
     */
    public void setFeaturedDeal(boolean featuredDeal) {
        this.featuredDeal = featuredDeal;
    }

    public void setSpecialOffer(boolean specialOffer) {
        this.specialOffer = specialOffer;
    }

    public void setDealKey(String dealKey) {
        this.dealKey = dealKey;
    }

    /**
     * Services, Providers and Courses share one shape, id plus name, but only name is exposed; id
     * cannot be read outside the class.
     */
    public static class Services implements Serializable {
        @b_2("ID")
        private int id;
        @b_2("Name")
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Providers implements Serializable {
        @b_2("ID")
        private int id;
        @b_2("Name")
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Courses implements Serializable {
        @b_2("ID")
        private int id;
        @b_2("Name")
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Has no accessors, so nothing outside this class can read id, key or nameKey.
     */
    public static class DealTypesItem implements Serializable {
        @b_2("ID")
        private int id;
        @b_2("Key")
        private String key;
        @b_2("NameKey")
        private String nameKey;
    }
}
