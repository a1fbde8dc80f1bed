/*
 * Holds the general part of a booking summary as Gson reads it: booking message, source and type,
 * the start and end times as text, the promotion id, and flags for special offers, out-calls,
 * guest employee attendance and varying session dates or times. The message and source can be
 * changed after parsing through their setters.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class GeneralModel implements Serializable {

    @SerializedName("BookingMessage")
    private String bookingMessage;

    /**
     * A numeric code kept as received; setBookingSource can replace it.
     */
    @SerializedName("BookingSource")
    private int bookingSource;

    @SerializedName("BookingType")
    private String bookingType;

    /**
     * Boxed Integer so a missing or null BusinessPromotionID stays null and differs from an id of
     * 0; unboxing it into an int without a check would throw.
     */
    @SerializedName("BusinessPromotionID")
    private Integer businessPromotionID;

    @SerializedName("DealKey")
    private String dealKey;

    @SerializedName("EndDateTime")
    private String endDateTime;

    @SerializedName("IsFeaturedDealSpecialOffer")
    private boolean isFeaturedDealSpecialOffer;

    @SerializedName("IsFillMyBookSpecialOffer")
    private boolean isFillMyBookSpecialOffer;

    @SerializedName("IsOutCall")
    private boolean isOutCall;

    @SerializedName("IsGuestEmployeeAttendance")
    private boolean isGuestEmployeeAttendance;

    @SerializedName("MarketingMessageCode")
    private String marketingMessageCode;

    @SerializedName("SessionDatesVary")
    private boolean sessionDatesVary;

    @SerializedName("SessionTimesVary")
    private boolean sessionTimesVary;

    @SerializedName("StartDateTime")
    private String startDateTime;

    public String getEndDateTime() {
        return endDateTime;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public boolean getIsFillMyBookSpecialOffer() {
        return isFillMyBookSpecialOffer;
    }

    public boolean getIsOutCall() {
        return isOutCall;
    }

    public boolean isGuestEmployeeAttendance() {
        return isGuestEmployeeAttendance;
    }

    public String getBookingMessage() {
        return bookingMessage;
    }

    public void setBookingMessage(String bookingMessage) {
        this.bookingMessage = bookingMessage;
    }

    public void setBookingSource(int bookingSource) {
        this.bookingSource = bookingSource;
    }
}
