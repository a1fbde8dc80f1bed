package com.app.peldevik.model.scheduling.summary;

import com.app.peldevik.model.scheduling.RenteNiaGuestModel;

import java.io.Serializable;
import java.util.List;

import xe.b_2;

/**
 * Only StartDate and ServiceIDs can be read back; every other field is set here and read by no
 * method of this class.
 */
public class GroupPreBookingModel implements Serializable {

    @b_2("StartDate")
    private String StartDate;

    @b_2("EndDate")
    private String EndDate;

    @b_2("BookingType")
    private String BookingType;

    @b_2("ProviderIDs")
    private List<Integer> ProviderIDs;

    @b_2("ServiceIDs")
    private List<Integer> ServiceIDs;

    @b_2("SuggestiveServiceIDs")
    private List<Integer> SuggestiveServiceIDs;

    @b_2("SessionIDs")
    private List<Integer> SessionIDs;

    @b_2("PackageIDs")
    private List<Integer> PackageIDs;

    @b_2("RenteNiaGuests")
    private List<RenteNiaGuestModel> RenteNiaGuests;

    /**
     * Integer rather than int, so the promotion can be left null, while the two boolean flags
     * below default to false.
     */
    @b_2("BusinessPromotionID")
    private Integer BusinessPromotionID;

    @b_2("IsFillMyBook")
    private boolean IsFillMyBook;

    @b_2("IsFeaturedDeal")
    private boolean IsFeaturedDeal;

    @b_2("PromotedItemIDs")
    private List<Integer> PromotedItemIDs;

    @b_2("DealKey")
    private String DealKey;

    @b_2("BusinessKey")
    private String BusinessKey;

    @b_2("MarketingMessageCode")
    private String MarketingMessageCode;

    public List<Integer> getServiceIDs() {
        return ServiceIDs;
    }

    public String getStartDate() {
        return StartDate;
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

    public void setIsFeaturedDeal(boolean isFeaturedDeal) {
        IsFeaturedDeal = isFeaturedDeal;
    }

    public void setIsFillMyBook(boolean isFillMyBook) {
        IsFillMyBook = isFillMyBook;
    }

    public void setMarketingMessageCode(String marketingMessageCode) {
        MarketingMessageCode = null;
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
