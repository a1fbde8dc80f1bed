/*
 * Holds the full profile of one business as Gson reads it from JSON: contact and address details,
 * booking and cancellation policies, social links, payment options, and the nested
 * OnlineAvailability, AcceptedPaymentTypes and LinkedBusiness objects. Most methods return a field
 * unchanged, and several pairs read one field under two names (getMaxBookingDate and
 * getBookingWindowMaxDate, isNotAcceptingNewClients and isNewClientsProhibitedPolicy, getAddress
 * and getMapAddress, isWaitListEnabled and isWaitlistForServicesClientBookingPolicy). Only
 * getNormalizedUnavailabilityMessage and getFormattedPhone transform text, and getSettings builds
 * a fresh Settings from two flags. setBusinessKey is the only setter on the outer class.
 */
package com.app.peldevik.model.scheduling;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BusinessInfoModel implements Serializable {
    @SerializedName("AcceptedPaymentTypes")
    private AcceptedPaymentTypes mAcceptedPaymentTypes;
    @SerializedName("Address1")
    private String address1;
    @SerializedName("Address2")
    private String address2;
    @SerializedName("AllowClientMessage")
    private boolean allowClientMessage;
    @SerializedName("AllowRandomProvider")
    private boolean allowRandomProvider;
    @SerializedName("About")
    private String about;
    @SerializedName("AdditionalInfo")
    private String additionalInfo;
    /**
     * Both booking-window bounds stay as the raw strings received. Nothing here parses or compares
     * them, so date handling belongs to the caller.
     */
    @SerializedName("BookingWindowMaxDate")
    private String bookingWindowMaxDate;
    @SerializedName("BookingWindowMinDate")
    private String bookingWindowMinDate;
    @SerializedName("BusinessKey")
    private String businessKey;
    @SerializedName("CanProcessCard")
    private boolean canProcessCard;
    @SerializedName("City")
    private String city;
    @SerializedName("ClassWaiverEnabled")
    private boolean classWaiverEnabled;
    @SerializedName("CountryCode")
    private String countryCode;
    @SerializedName("CountryName")
    private String countryName;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("CurrentUserFaved")
    private boolean currentUserFaved;
    /**
     * The three cancellation policies are read as doubles, so a JSON integer such as 24 comes back
     * as 24.0, and an absent key gives 0.0.
     */
    @SerializedName("CustomerAppointmentCancellationPolicy")
    private double customerAppointmentCancellationPolicy;
    @SerializedName("CustomerClassCancellationPolicy")
    private double customerClassCancellationPolicy;
    @SerializedName("CustomerWorkshopCancellationPolicy")
    private double customerWorkshopCancellationPolicy;
    @SerializedName("DefaultWidgetTab")
    private String defaultWidgetTab;
    @SerializedName("Facebook")
    private String facebook;
    @SerializedName("GiftCardID")
    private String giftCardID;
    @SerializedName("GooglePlus")
    private String googlePlus;
    @SerializedName("CreditCardOnFile")
    private boolean hasCreditCardOnFile;
    @SerializedName("HasInstagram")
    private boolean hasInstagram;
    @SerializedName("HasProviderNotAcceptingNewClients")
    private boolean hasProviderNotAcceptingNewClients;
    @SerializedName("Hours")
    private String hours;
    @SerializedName("Image")
    private BusinessImageModel mImage;
    /**
     * A primitive int, so a business without an ID key reads back as 0, not null; check for 0 if
     * that case matters.
     */
    @SerializedName("ID")
    private int id;
    @SerializedName("LastCourseReservation")
    private String lastCourseReservation;
    @SerializedName("LastResourceReservation")
    private String lastResourceReservation;
    /**
     * Null when the JSON omits LinkedBusinessList. The getter hands back the same list object Gson
     * built, so changes made to it are seen here too.
     */
    @SerializedName("LinkedBusinessList")
    private List<LinkedBusiness> mLinkedBusinessList;
    @SerializedName("OnlineAvailability")
    private OnlineAvailability mOnlineAvailability;
    @SerializedName("MapAddress")
    private String mapAddress;
    @SerializedName("MssPolicyMax")
    private int mssPolicyMax;
    @SerializedName("Name")
    private String name;
    @SerializedName("NewClientsProhibitedPolicy")
    private boolean newClientsProhibitedPolicy;
    @SerializedName("NoIndex")
    private boolean noIndex;
    @SerializedName("NoShowPolicy")
    private String noShowPolicy;
    @SerializedName("PaymentProcessorNameKey")
    private String paymentProcessorNameKey;
    /**
     * The field and getter say CustomerMax while the annotation string says
     * RenteNiaGuestPolicyMax; search by both when tracing this value.
     */
    @SerializedName("RenteNiaGuestPolicyMax")
    private int renteNiaCustomerMax;
    @SerializedName("IsAvailableStatus")
    private boolean isAvailableStatus;
    @SerializedName("IsInfoAvailable")
    private boolean isInfoAvailable;
    @SerializedName("IsSMSEnabled")
    private boolean isSMSEnabled;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("PostalCode")
    private String postalCode;
    @SerializedName("RefundPolicy")
    private String refundPolicy;
    @SerializedName("ServiceWaiverEnabled")
    private boolean serviceWaiverEnabled;
    @SerializedName("ShowResourceNoPreferenceAtTop")
    private boolean showResourceNoPreferenceAtTop;
    @SerializedName("SpecialOfferVisible")
    private boolean specialOfferVisible;
    @SerializedName("StateProvinceAbbreviation")
    private String stateProvinceAbbreviation;
    @SerializedName("StateProvinceID")
    private int stateProvinceID;
    @SerializedName("TimeZoneCode")
    private String timeZoneCode;
    @SerializedName("Twitter")
    private String twitter;
    @SerializedName("UnavailabilityMessage")
    private String unavailabilityMessage;
    /**
     * The two UnavailabilityMessage flags are independent booleans; this class does not combine
     * them with the message or the phone.
     */
    @SerializedName("UnavailabilityMessageIncludePhone")
    private boolean isUnavailabilityMessagePhoneIncluded;
    @SerializedName("UnavailabilityMessageUse")
    private boolean isUnavailabilityMessageUsed;
    @SerializedName("WorkshopDialectID")
    private int workshopDialectID;
    @SerializedName("WaitlistForServicesClientBookingPolicy")
    private boolean waitlistForServicesClientBookingPolicy;
    @SerializedName("Website")
    private String website;
    @SerializedName("WorkshopWaiverEnabled")
    private boolean workshopWaiverEnabled;
    @SerializedName("Faves")
    private int faves;

    /**
     * Collapses every run of whitespace, including tabs and newlines, into one space without
     * trimming. "Closed" followed by two newlines, two spaces and "today" becomes "Closed today",
     * and a leading space stays as one space. It calls replaceAll on the field directly, so call
     * it only when UnavailabilityMessage was received.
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
     * Replaces the key read from BusinessKey; getBusinessKey then returns the new value.
     */
    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getAbout() {
        return about;
    }

    /**
     * Null when AcceptedPaymentTypes is absent; otherwise the same object is returned on every
     * call, not a copy.
     */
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

    /**
     * Same field as getMaxBookingDate; either name returns the identical string.
     */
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

    /**
     * Returns the nested BusinessImageModel received under Image, or null when that key is absent.
     */
    public BusinessImageModel getImage() {
        return mImage;
    }

    public List<LinkedBusiness> getLinkedBusinessList() {
        return mLinkedBusinessList;
    }

    /**
     * Same field as getAddress; both return the MapAddress string as received.
     */
    public String getMapAddress() {
        return mapAddress;
    }

    /**
     * MssPolicyMax, like RenteNiaGuestPolicyMax, is a primitive int, so an absent key reads as 0.
     */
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
     * Null when the JSON has no OnlineAvailability object, so callers chaining
     * getOnlineAvailability().isEnabled() need a null check first.
     */
    public OnlineAvailability getOnlineAvailability() {
        return mOnlineAvailability;
    }

    public String getPaymentProcessorNameKey() {
        return paymentProcessorNameKey;
    }

    // Ten-digit numbers are shown as (xxx) xxx-xxxx; others are returned unchanged
    public String getFormattedPhone() {
        // Only the length is checked here; the regex then needs three digits, three digits and at
        // least one more, all in a row. "5551234567" becomes "(555) 123-4567". A ten-character
        // value such as "555-123-45" has no seven consecutive digits, so replaceFirst leaves it
        // unchanged.
        if (phone != null && phone.length() == 10) {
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
     * The last bookable date, as received in BookingWindowMaxDate.
     */
    public String getMaxBookingDate() {
        return bookingWindowMaxDate;
    }

    /**
     * The business-wide policy of NewClientsProhibitedPolicy; a single provider's refusal is
     * hasProviderNotAcceptingNewClients.
     */
    public boolean isNotAcceptingNewClients() {
        return newClientsProhibitedPolicy;
    }

    /**
     * The one-line address of the main location, as received in MapAddress.
     */
    public String getAddress() {
        return mapAddress;
    }

    /**
     * Open when the business lets clients join the wait list for services.
     */
    public boolean isWaitListEnabled() {
        return waitlistForServicesClientBookingPolicy;
    }

    /**
     * Plain negation of the same flag, so isWaitListEnabled and isWaitListClosed always give
     * opposite answers.
     */
    public boolean isWaitListClosed() {
        return !waitlistForServicesClientBookingPolicy;
    }

    /**
     * Online booking settings read from this model's own flags: enabled while the business is
     * available (IsAvailableStatus), restricted while it takes no new clients
     * (NewClientsProhibitedPolicy). A new object on each call; it does not write back.
     */
    public Settings getSettings() {
        // Reads IsAvailableStatus, not OnlineAvailability's IsBusinessAvailable.
        // Settings.isEnabled and getOnlineAvailability().isEnabled() therefore come from different
        // JSON keys and can disagree.
        return new Settings(isAvailableStatus, newClientsProhibitedPolicy);
    }

    public static class Settings implements Serializable {
        private final boolean enabled;
        private final boolean restricted;

        public Settings(boolean enabled, boolean restricted) {
            this.enabled = enabled;
            this.restricted = restricted;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isRestricted() {
            return restricted;
        }
    }

    /**
     * Availability flags from the nested OnlineAvailability object. Each is a primitive boolean,
     * so a key absent from the JSON reads as false. The class stays Serializable because the outer
     * model holds it in a non-transient field.
     */
    public static class OnlineAvailability implements Serializable {
        @SerializedName("HasAddOnAvailable")
        private boolean hasAddOnAvailable;
        @SerializedName("HasCourseAvailable")
        private boolean hasCourseAvailable;
        @SerializedName("HasPackageAvailable")
        private boolean hasPackageAvailable;
        @SerializedName("HasServiceAvailable")
        private boolean hasServiceAvailable;
        @SerializedName("HasServices")
        private boolean hasServices;
        @SerializedName("HasWorkshopAvailable")
        private boolean hasWorkshopAvailable;
        @SerializedName("IsBusinessAvailable")
        private boolean isBusinessAvailable;
        @SerializedName("IsBusinessComingSoon")
        private boolean isBusinessComingSoon;
        @SerializedName("IsSpecialOffersEnabled")
        private boolean isSpecialOffersEnabled;
        @SerializedName("FreeApptLimitExceeded")
        private boolean freeApptLimitExceeded;
        @SerializedName("IsFillMyBookEnabled")
        private boolean isFillMyBookEnabled;
        @SerializedName("IsOnlineAllowed")
        private boolean isOnlineAllowed;
        @SerializedName("IsAppAllowed")
        private boolean isAppAllowed;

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

        /**
         * isDealsEnabled returns this same IsSpecialOffersEnabled flag, so the two never differ.
         */
        public boolean isSpecialOffersEnabled() {
            return isSpecialOffersEnabled;
        }

        /**
         * Deals are the business's special offers.
         */
        public boolean isDealsEnabled() {
            return isSpecialOffersEnabled;
        }

        /**
         * Read from IsFillMyBookEnabled; BusinessModel keeps a separate IsFillMyBookActive flag
         * under its own key.
         */
        public boolean isFillMyBookEnabled() {
            return isFillMyBookEnabled;
        }

        /**
         * Online booking is on while the business is available.
         */
        public boolean isEnabled() {
            return isBusinessAvailable;
        }

        /**
         * Negation of isEnabled, so exactly one of the two is true for any instance.
         */
        public boolean isDisabled() {
            return !isBusinessAvailable;
        }

        /**
         * isOnlineAllowed and isAppAllowed are separate keys with no link to isEnabled; each reads
         * false when absent.
         */
        public boolean isOnlineAllowed() {
            return isOnlineAllowed;
        }

        public boolean isAppAllowed() {
            return isAppAllowed;
        }
    }

    /**
     * One flag per accepted payment type from AcceptedPaymentTypes. A type absent from the JSON
     * reads as false, which callers cannot tell apart from an explicit false.
     */
    public static class AcceptedPaymentTypes implements Serializable {
        @SerializedName("Amex")
        private boolean amex;
        @SerializedName("Cash")
        private boolean cash;
        @SerializedName("Check")
        private boolean check;
        @SerializedName("Discover")
        private boolean discover;
        @SerializedName("MasterCard")
        private boolean masterCard;
        @SerializedName("Visa")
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
     * One location from LinkedBusinessList. Its map address can be replaced after deserialization
     * through setMapAddress, and getAddress and getMapAddress both return the new value.
     */
    public static class LinkedBusiness implements Serializable {
        @SerializedName("Address1")
        private String address1;
        @SerializedName("Address2")
        private String address2;
        @SerializedName("BusinessID")
        private int businessID;
        @SerializedName("BusinessKey")
        private String businessKey;
        @SerializedName("BusinessName")
        private String businessName;
        @SerializedName("MapAddress")
        private String mapAddress;
        @SerializedName("City")
        private String city;
        @SerializedName("StateProvinceAbbreviation")
        private String stateProvinceAbbreviation;
        @SerializedName("StateProvinceID")
        private int stateProvinceID;
        @SerializedName("Image")
        private BusinessImageModel mImage;
        @SerializedName("PostalCode")
        private String postalCode;

        public String getAddress1() {
            return address1;
        }

        public String getAddress2() {
            return address2;
        }

        /**
         * The one-line address shown in the locations list (MapAddress, or what setMapAddress put
         * there).
         */
        public String getAddress() {
            return mapAddress;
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

        /**
         * Overwrites the value received in MapAddress; this class keeps no copy of the original
         * after this call.
         */
        public void setMapAddress(String mapAddress) {
            this.mapAddress = mapAddress;
        }
    }
}
