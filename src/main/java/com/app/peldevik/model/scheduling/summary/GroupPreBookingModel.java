/*
 * Plain data holder for a group pre-booking request: the booking window, the chosen providers,
 * services, sessions and packages, the guests, and the promotion or deal details. Gson maps each
 * private field to the JSON key in its SerializedName annotation, so these keys are the wire
 * format and must not be renamed. Callers fill it through the setters before serialization, or
 * read a parsed response through the getters. Getters and setters pass the stored reference
 * through, so a list handed to a setter and then changed by the caller changes this model too.
 */
package com.app.peldevik.model.scheduling.summary;

import com.app.schedulicity.model.scheduling.RenteNiaGuestModel;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GroupPreBookingModel implements Serializable {

    /**
     * Dates are held as raw strings, and nothing here parses or checks their format.
     */
    @SerializedName("StartDate")
    private String StartDate;

    @SerializedName("EndDate")
    private String EndDate;

    /**
     * BookingType is a free string with no checks here, so any value passed to the setter is sent
     * as given.
     */
    @SerializedName("BookingType")
    private String BookingType;

    @SerializedName("ProviderIDs")
    private List<Integer> ProviderIDs;

    @SerializedName("ServiceIDs")
    private List<Integer> ServiceIDs;

    /**
     * This field and the two boolean flags below have setters but no getters, so within this class
     * they only carry values out through Gson serialization.
     */
    @SerializedName("SuggestiveServiceIDs")
    private List<Integer> SuggestiveServiceIDs;

    @SerializedName("SessionIDs")
    private List<Integer> SessionIDs;

    @SerializedName("PackageIDs")
    private List<Integer> PackageIDs;

    @SerializedName("RenteNiaGuests")
    private List<RenteNiaGuestModel> RenteNiaGuests;

    /**
     * Boxed Integer so it can stay null when no promotion applies, unlike the primitive flags
     * below, which default to false.
     */
    @SerializedName("BusinessPromotionID")
    private Integer BusinessPromotionID;

    @SerializedName("IsFillMyBook")
    private boolean IsFillMyBook;

    @SerializedName("IsFeaturedDeal")
    private boolean IsFeaturedDeal;

    /**
     * PromotedItemIDs has a getter and a setter but no parsing or checks, so an absent JSON key
     * leaves it null.
     */
    @SerializedName("PromotedItemIDs")
    private List<Integer> PromotedItemIDs;

    @SerializedName("DealKey")
    private String DealKey;

    @SerializedName("BusinessKey")
    private String BusinessKey;

    @SerializedName("MarketingMessageCode")
    private String MarketingMessageCode;

    public List<Integer> getServiceIDs() {
        return ServiceIDs;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getBookingType() {
        return BookingType;
    }

    public String getBusinessKey() {
        return BusinessKey;
    }

    public Integer getBusinessPromotionID() {
        return BusinessPromotionID;
    }

    public String getDealKey() {
        return DealKey;
    }

    public String getEndDate() {
        return EndDate;
    }

    public List<RenteNiaGuestModel> getRenteNiaGuests() {
        return RenteNiaGuests;
    }

    public String getMarketingMessageCode() {
        return MarketingMessageCode;
    }

    public List<Integer> getPackageIDs() {
        return PackageIDs;
    }

    public List<Integer> getPromotedItemIDs() {
        return PromotedItemIDs;
    }

    public List<Integer> getProviderIDs() {
        return ProviderIDs;
    }

    public List<Integer> getSessionIDs() {
        return SessionIDs;
    }

    public void setBookingType(String bookingType) {
        BookingType = bookingType;
    }

    public void setBusinessKey(String businessKey) {
        BusinessKey = businessKey;
    }

    public void setBusinessPromotionID(Integer businessPromotionID) {
        BusinessPromotionID = businessPromotionID;
    }

    public void setDealKey(String dealKey) {
        DealKey = dealKey;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setRenteNiaGuests(List<RenteNiaGuestModel> renteNiaGuests) {
        RenteNiaGuests = renteNiaGuests;
    }

    /**
     * The setter names keep the "Is" prefix of the boolean fields they write.
     */
    public void setIsFeaturedDeal(boolean isFeaturedDeal) {
        IsFeaturedDeal = isFeaturedDeal;
    }

    public void setIsFillMyBook(boolean isFillMyBook) {
        IsFillMyBook = isFillMyBook;
    }

    public void setMarketingMessageCode(String marketingMessageCode) {
        MarketingMessageCode = marketingMessageCode;
    }

    public void setPackageIDs(List<Integer> packageIDs) {
        PackageIDs = packageIDs;
    }

    public void setPromotedItemIDs(List<Integer> promotedItemIDs) {
        PromotedItemIDs = promotedItemIDs;
    }

    public void setProviderIDs(List<Integer> providerIDs) {
        ProviderIDs = providerIDs;
    }

    public void setServiceIDs(List<Integer> serviceIDs) {
        ServiceIDs = serviceIDs;
    }

    public void setSessionIDs(List<Integer> sessionIDs) {
        SessionIDs = sessionIDs;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setSuggestiveServiceIDs(List<Integer> suggestiveServiceIDs) {
        SuggestiveServiceIDs = suggestiveServiceIDs;
    }
}
