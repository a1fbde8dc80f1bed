package com.app.peldevik.model.scheduling;

import java.io.Serializable;
import java.util.List;

import xe.b_2;

/**
 * Primitive fields default to 0, 0.0 or false when never assigned, so a false policy flag or a
 * zero limit can also mean the value was absent.
 */
public class BusinessInfoModel implements Serializable {
    @b_2("AcceptedPaymentTypes")
    private AcceptedPaymentTypes mAcceptedPaymentTypes;
    @b_2("Address1")
    private String address1;
    @b_2("Address2")
    private String address2;
    @b_2("AllowClientMessage")
    private boolean allowClientMessage;
    @b_2("AllowRandomProvider")
    private boolean allowRandomProvider;
    @b_2("About")
    private String about;
    @b_2("AdditionalInfo")
    private String additionalInfo;
    @b_2("BookingWindowMaxDate")
    private String bookingWindowMaxDate;
    @b_2("BookingWindowMinDate")
    private String bookingWindowMinDate;
    @b_2("BusinessKey")
    private String businessKey;
    @b_2("CanProcessCard")
    private boolean canProcessCard;
    @b_2("City")
    private String city;
    @b_2("ClassWaiverEnabled")
    private boolean classWaiverEnabled;
    @b_2("CountryCode")
    private String countryCode;
    @b_2("CountryName")
    private String countryName;
    @b_2("Currency")
    private String currency;
    @b_2("CurrentUserFaved")
    private boolean currentUserFaved;
    /**
     * The three cancellation policies are doubles kept as received; nothing here converts or
     * rounds them.
     */
    @b_2("CustomerAppointmentCancellationPolicy")
    private double customerAppointmentCancellationPolicy;
    @b_2("CustomerClassCancellationPolicy")
    private double customerClassCancellationPolicy;
    @b_2("CustomerWorkshopCancellationPolicy")
    private double customerWorkshopCancellationPolicy;
    @b_2("DefaultWidgetTab")
    private String defaultWidgetTab;
    @b_2("Facebook")
    private String facebook;
    @b_2("GiftCardID")
    private String giftCardID;
    @b_2("GooglePlus")
    private String googlePlus;
    /**
     * The field name differs from its annotation string, CreditCardOnFile.
     */
    @b_2("CreditCardOnFile")
    private boolean hasCreditCardOnFile;
    @b_2("HasInstagram")
    private boolean hasInstagram;
    @b_2("HasProviderNotAcceptingNewClients")
    private boolean hasProviderNotAcceptingNewClients;
    @b_2("Hours")
    private String hours;
    @b_2("Image")
    private BusinessImageModel mImage;
    @b_2("ID")
    private int id;
    @b_2("LastCourseReservation")
    private String lastCourseReservation;
    @b_2("LastResourceReservation")
    private String lastResourceReservation;
    @b_2("LinkedBusinessList")
    private List<LinkedBusiness> mLinkedBusinessList;
    @b_2("OnlineAvailability")
    private OnlineAvailability mOnlineAvailability;
    @b_2("MapAddress")
    private String mapAddress;
    @b_2("MssPolicyMax")
    private int mssPolicyMax;
    @b_2("Name")
    private String name;
    @b_2("NewClientsProhibitedPolicy")
    private boolean newClientsProhibitedPolicy;
    @b_2("NoIndex")
    private boolean noIndex;
    @b_2("NoShowPolicy")
    private String noShowPolicy;
    @b_2("PaymentProcessorNameKey")
    private String paymentProcessorNameKey;
    /**
     * The field and getter say CustomerMax while the annotation string says
     * RenteNiaGuestPolicyMax; search by both when tracing this value.
     */
    @b_2("RenteNiaGuestPolicyMax")
    private int renteNiaCustomerMax;
    @b_2("IsAvailableStatus")
    private boolean isAvailableStatus;
    @b_2("IsInfoAvailable")
    private boolean isInfoAvailable;
    @b_2("IsSMSEnabled")
    private boolean isSMSEnabled;
    @b_2("Phone")
    private String phone;
    @b_2("PostalCode")
    private String postalCode;
    @b_2("RefundPolicy")
    private String refundPolicy;
    @b_2("ServiceWaiverEnabled")
    private boolean serviceWaiverEnabled;
    @b_2("ShowResourceNoPreferenceAtTop")
    private boolean showResourceNoPreferenceAtTop;
    @b_2("SpecialOfferVisible")
    private boolean specialOfferVisible;
    @b_2("StateProvinceAbbreviation")
    private String stateProvinceAbbreviation;
    @b_2("StateProvinceID")
    private int stateProvinceID;
    @b_2("TimeZoneCode")
    private String timeZoneCode;
    @b_2("Twitter")
    private String twitter;
    @b_2("UnavailabilityMessage")
    private String unavailabilityMessage;
    /**
     * These field names swap the word order of their annotation strings, for example IncludePhone
     * versus PhoneIncluded.
     */
    @b_2("UnavailabilityMessageIncludePhone")
    private boolean isUnavailabilityMessagePhoneIncluded;
    @b_2("UnavailabilityMessageUse")
    private boolean isUnavailabilityMessageUsed;
    @b_2("WorkshopDialectID")
    private int workshopDialectID;
    @b_2("WaitlistForServicesClientBookingPolicy")
    private boolean waitlistForServicesClientBookingPolicy;
    @b_2("Website")
    private String website;
    @b_2("WorkshopWaiverEnabled")
    private boolean workshopWaiverEnabled;
    @b_2("Faves")
    private int faves;

    /**
     * Collapses every run of whitespace, including tabs and line breaks, into one space:
     * "Closed\n\n  today" becomes "Closed today". Leading and trailing runs shrink to one space
     * rather than being removed, so "  Closed " becomes " Closed ". A null message throws
     * NullPointerException, so the message must be non-null first.
     */
    public String getNormalizedUnavailabilityMessage() {
        return unavailabilityMessage.replaceAll("\\s+", " ");
    }

    public int getWorkshopDialectID() {
        return workshopDialectID;
    }

    public boolean hasProviderNotAcceptingNewClients() {
        return hasProviderNotAcceptingNewClients;
    }

    public boolean isAllowRandomProvider() {
        return allowRandomProvider;
    }

    public boolean isClassWaiverEnabled() {
        return classWaiverEnabled;
    }

    public boolean isWaitlistForServicesClientBookingPolicy() {
        return waitlistForServicesClientBookingPolicy;
    }

    public boolean isNewClientsProhibitedPolicy() {
        return newClientsProhibitedPolicy;
    }

    public boolean isServiceWaiverEnabled() {
        return serviceWaiverEnabled;
    }

    public boolean isShowResourceNoPreferenceAtTop() {
        return showResourceNoPreferenceAtTop;
    }

    public boolean isSpecialOfferVisible() {
        return specialOfferVisible;
    }

    public boolean isUnavailabilityMessagePhoneIncluded() {
        return isUnavailabilityMessagePhoneIncluded;
    }

    public boolean isUnavailabilityMessageUsed() {
        return isUnavailabilityMessageUsed;
    }

    public boolean isWorkshopWaiverEnabled() {
        return workshopWaiverEnabled;
    }

    /**
     * Unlike most fields, businessKey can be replaced after construction; values read earlier from
     * getBusinessKey are not updated.
     */
    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getAbout() {
        return about;
    }

    public AcceptedPaymentTypes getAcceptedPaymentTypes() {
        return mAcceptedPaymentTypes;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getBookingWindowMaxDate() {
        return bookingWindowMaxDate;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getCity() {
        return city;
    }

    public double getCustomerAppointmentCancellationPolicy() {
        return customerAppointmentCancellationPolicy;
    }

    public double getCustomerClassCancellationPolicy() {
        return customerClassCancellationPolicy;
    }

    public double getCustomerWorkshopCancellationPolicy() {
        return customerWorkshopCancellationPolicy;
    }

    public int getRenteNiaCustomerMax() {
        return renteNiaCustomerMax;
    }

    public String getHours() {
        return hours;
    }

    public int getId() {
        return id;
    }

    public BusinessImageModel getImage() {
        return mImage;
    }

    /**
     * Returns the stored list, or null when never assigned; callers that iterate need a null
     * check.
     */
    public List<LinkedBusiness> getLinkedBusinessList() {
        return mLinkedBusinessList;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public int getMssPolicyMax() {
        return mssPolicyMax;
    }

    public String getName() {
        return name;
    }

    public String getNoShowPolicy() {
        return noShowPolicy;
    }

    /**
     * The nested availability and payment-type objects may be null when never assigned, and then
     * their boolean getters cannot be called.
     */
    public OnlineAvailability getOnlineAvailability() {
        return mOnlineAvailability;
    }

    public String getPaymentProcessorNameKey() {
        return paymentProcessorNameKey;
    }

    // Ten-digit numbers are shown as (xxx) xxx-xxxx; others are returned unchanged
    public String getFormattedPhone() {
        // The length test counts characters, not digits, and the pattern is not anchored.
        // "5551234567" becomes "(555) 123-4567" and "+155512345" becomes "+(155) 512-345".
        // "555-123-45" has no six-digit run, so it comes back unchanged. Null and other lengths
        // are returned as is.
        if (phone != null && phone.length() == 10) {
            // With the length fixed at ten and the first two groups taking six digits, the greedy
            // last group takes the final four when all ten are digits.
            return phone.replaceFirst("(\\d{3})(\\d{3})(\\d+)", "($1) $2-$3");
        }
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getRefundPolicy() {
        return refundPolicy;
    }

    public String getStateProvinceAbbreviation() {
        return stateProvinceAbbreviation;
    }

    /**
     * Static nested so it serializes without a BusinessInfoModel instance; every flag reads false
     * unless assigned.
     */
    public static class OnlineAvailability implements Serializable {
        @b_2("HasAddOnAvailable")
        private boolean hasAddOnAvailable;
        @b_2("HasCourseAvailable")
        private boolean hasCourseAvailable;
        @b_2("HasPackageAvailable")
        private boolean hasPackageAvailable;
        @b_2("HasServiceAvailable")
        private boolean hasServiceAvailable;
        @b_2("HasServices")
        private boolean hasServices;
        @b_2("HasWorkshopAvailable")
        private boolean hasWorkshopAvailable;
        @b_2("IsBusinessAvailable")
        private boolean isBusinessAvailable;
        @b_2("IsBusinessComingSoon")
        private boolean isBusinessComingSoon;
        @b_2("IsSpecialOffersEnabled")
        private boolean isSpecialOffersEnabled;
        @b_2("FreeApptLimitExceeded")
        private boolean freeApptLimitExceeded;

        public boolean hasAddOnAvailable() {
            return hasAddOnAvailable;
        }

        public boolean hasPackageAvailable() {
            return hasPackageAvailable;
        }

        public boolean hasServiceAvailable() {
            return hasServiceAvailable;
        }

        public boolean isFreeApptLimitExceeded() {
            return freeApptLimitExceeded;
        }

        public boolean isSpecialOffersEnabled() {
            return isSpecialOffersEnabled;
        }
    }

    /**
     * One independent flag per payment type. Several can be true at once, and all read false if
     * never assigned.
     */
    public static class AcceptedPaymentTypes implements Serializable {
        @b_2("Amex")
        private boolean amex;
        @b_2("Cash")
        private boolean cash;
        @b_2("Check")
        private boolean check;
        @b_2("Discover")
        private boolean discover;
        @b_2("MasterCard")
        private boolean masterCard;
        @b_2("Visa")
        private boolean visa;

        public boolean isAmex() {
            return amex;
        }

        public boolean isCash() {
            return cash;
        }

        public boolean isCheck() {
            return check;
        }

        public boolean isDiscover() {
            return discover;
        }

        public boolean isMasterCard() {
            return masterCard;
        }

        public boolean isVisa() {
            return visa;
        }
    }

    /**
     * mapAddress is the only field with a setter, so it is the only one callers can overwrite.
     */
    public static class LinkedBusiness implements Serializable {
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
        @b_2("MapAddress")
        private String mapAddress;
        @b_2("City")
        private String city;
        @b_2("StateProvinceAbbreviation")
        private String stateProvinceAbbreviation;
        @b_2("StateProvinceID")
        private int stateProvinceID;
        @b_2("Image")
        private BusinessImageModel mImage;
        @b_2("PostalCode")
        private String postalCode;

        public String getAddress1() {
            return address1;
        }

        public String getBusinessKey() {
            return businessKey;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getCity() {
            return city;
        }

        public BusinessImageModel getImage() {
            return mImage;
        }

        public String getMapAddress() {
            return mapAddress;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getStateProvinceAbbreviation() {
            return stateProvinceAbbreviation;
        }

        public void setMapAddress(String mapAddress) {
            this.mapAddress = mapAddress;
        }
    }
}
