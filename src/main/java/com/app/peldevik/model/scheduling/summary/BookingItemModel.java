/*
 * Describes one line of a booking summary as Gson reads it from JSON: what is booked (a service or
 * course, or a workshop session), who provides it, when, and how it is priced and paid. Prices are
 * BigDecimal, and the price getters return zero when the server left a value out, so totals can be
 * summed directly. The payment-bypass flags say whether auto-billing or a package covers the item,
 * and PackageToApply holds a package object when the response includes one and is null otherwise.
 */
package com.app.peldevik.model.scheduling.summary;

import com.app.peldevik.model.scheduling.ActivePackageModel;

import java.io.Serializable;
import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class BookingItemModel implements Serializable {
    @SerializedName("BookingItemID")
    private int bookingItemID;

    @SerializedName("BookingItemType")
    private String bookingItemType;

    @SerializedName("DiscountAmount")
    private BigDecimal discountAmount;

    @SerializedName("DiscountPrice")
    private BigDecimal discountPrice;

    @SerializedName("DueNowAmount")
    private BigDecimal dueNowAmount;

    @SerializedName("EndDateTime")
    private String endDateTime;

    @SerializedName("HasPaymentBypassViaAutoBilling")
    private boolean hasPaymentBypassViaAutoBilling;

    @SerializedName("HasPaymentBypassViaPackages")
    private boolean hasPaymentBypassViaPackages;

    @SerializedName("HasPaymentHoldRequirement")
    private boolean hasPaymentHoldRequirement;

    @SerializedName("HasPaymentHoldWithBypass")
    private boolean hasPaymentHoldWithBypass;

    @SerializedName("IsSubstitute")
    private boolean isSubstitute;

    @SerializedName("IsSuggestiveService")
    private boolean isSuggestiveService;

    @SerializedName("LocationName")
    private String locationName;

    @SerializedName("ProviderOrInstructor")
    private ProviderOrInstructorModel mProviderOrInstructor;

    @SerializedName("ServiceOrCourse")
    private ServiceOrCourseModel mServiceOrCourse;

    /**
     * Written with its full package name because WorkshopSessionModel lives in the parent
     * scheduling package and is not imported here.
     */
    @SerializedName("WorkshopSession")
    private com.app.peldevik.model.scheduling.WorkshopSessionModel mWorkshopSession;

    @SerializedName("OriginalPrice")
    private BigDecimal originalPrice;

    @SerializedName("PackageToApply")
    private ActivePackageModel packageToApply;

    @SerializedName("Price")
    private BigDecimal price;

    /**
     * A numeric code passed through from the server unchanged; this class attaches no meaning to
     * its values.
     */
    @SerializedName("PricingType")
    private int pricingType;

    @SerializedName("StartDateTime")
    private String startDateTime;

    public String getBookingItemType() {
        return bookingItemType;
    }

    /**
     * Like getOriginalPrice and getPrice below, returns BigDecimal.ZERO when the field is absent,
     * so comparing discount and original prices does not throw on a missing value.
     */
    public BigDecimal getDiscountPrice() {
        return discountPrice == null ? BigDecimal.ZERO : discountPrice;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice == null ? BigDecimal.ZERO : originalPrice;
    }

    public ActivePackageModel getPackageToApply() {
        return packageToApply;
    }

    public BigDecimal getPrice() {
        return price == null ? BigDecimal.ZERO : price;
    }

    public int getPricingType() {
        return pricingType;
    }

    public ProviderOrInstructorModel getProviderOrInstructor() {
        return mProviderOrInstructor;
    }

    public ServiceOrCourseModel getServiceOrCourse() {
        return mServiceOrCourse;
    }

    public boolean getHasPaymentBypassViaAutoBilling() {
        return hasPaymentBypassViaAutoBilling;
    }

    public boolean getHasPaymentBypassViaPackages() {
        return hasPaymentBypassViaPackages;
    }

    public boolean getIsSubstitute() {
        return isSubstitute;
    }
}
