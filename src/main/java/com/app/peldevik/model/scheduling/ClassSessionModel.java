package com.app.schedulicity.model.scheduling;

import java.io.Serializable;
import java.math.BigDecimal;

import xe.b_2;

/**
 * Each field is kept as an instance field, so Java serialization of this session also serializes
 * ClassModel and Instructor, and each must be Serializable for that to succeed.
 */
public class ClassSessionModel implements Serializable {

    @b_2("AvailableExternally")
    private boolean availableExternally;
    @b_2("CanUsePackage")
    private boolean canUsePackage;
    @b_2("Class")
    private ClassModel mClass;
    @b_2("Description")
    private String description;
    @b_2("Duration")
    private int duration;
    /**
     * Start and end times stay as raw strings and are not parsed here, so callers must parse them
     * before comparing.
     */
    @b_2("EndDateTime")
    private String endDateTime;
    @b_2("ID")
    private int id;
    @b_2("Instructor")
    private Instructor mInstructor;
    @b_2("IsCancelled")
    private boolean isCancelled;
    @b_2("IsFull")
    private boolean isFull;
    @b_2("Location")
    private String location;
    @b_2("Price")
    private BigDecimal price;
    @b_2("SessionName")
    private String sessionName;
    @b_2("Slots")
    private int slots;
    @b_2("SlotsTaken")
    private int slotsTaken;
    @b_2("StartDateTime")
    private String startDateTime;
    @b_2("WaitlistSlots")
    private int waitlistSlots;
    @b_2("WaitlistSlotsTaken")
    private int waitlistSlotsTaken;
    @b_2("IsSubstitute")
    private boolean isSubstitute;
    @b_2("DepositRequired")
    private boolean depositRequired;
    @b_2("DepositAmount")
    private BigDecimal depositAmount;
    @b_2("DepositPercent")
    private int depositPercent;
    @b_2("DiscountedPrice")
    private BigDecimal discountedPrice;
    @b_2("PrepaymentRequired")
    private boolean prepaymentRequired;
    @b_2("HoldWithCC")
    private boolean holdWithCC;
    @b_2("DateCancelled")
    private String dateCancelled;
    @b_2("DateCancelledBLT")
    private String dateCancelledBLT;
    @b_2("NotifyClients")
    private boolean notifyClients;
    @b_2("Color")
    private int color;
    @b_2("InstanceCancelled")
    private boolean instanceCancelled;
    @b_2("CustomerMaySelectSessions")
    private boolean customerMaySelectSessions;
    @b_2("CheckForConflicts")
    private boolean checkForConflicts;
    @b_2("IsWorkshop")
    private boolean isWorkshop;
    @b_2("HasWorkshopStarted")
    private boolean hasWorkshopStarted;
    @b_2("IsNoShowFeeAvailable")
    private boolean isNoShowFeeAvailable;
    @b_2("ShowIfCancelled")
    private boolean showIfCancelled;

    public boolean isCanUsePackage() {
        return canUsePackage;
    }

    public ClassModel getMClass() {
        return mClass;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public int getId() {
        return id;
    }

    public Instructor getMInstructor() {
        return mInstructor;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Reads the field once and falls back to BigDecimal.ZERO, so callers never get null; an unset
     * price and a free session both read as 0.
     */
    public BigDecimal getPrice() {
        BigDecimal price = this.price;
        return price == null ? BigDecimal.ZERO : price;
    }

    public String getSessionName() {
        return sessionName;
    }

    public int getSlots() {
        return slots;
    }

    public int getSlotsTaken() {
        return slotsTaken;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public int getWaitlistSlots() {
        return waitlistSlots;
    }

    public int getWaitlistSlotsTaken() {
        return waitlistSlotsTaken;
    }

    /**
     * This flag is read as stored and is not worked out from slots and slotsTaken, so the two can
     * disagree.
     */
    public boolean isFull() {
        return isFull;
    }

    /**
     * isFull is the only session field with a setter, so local code can mark a session full
     * without changing the slot counts.
     */
    public void setFull(boolean isFull) {
        this.isFull = isFull;
    }

    public boolean isAvailableExternally() {
        return availableExternally;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    /**
     * Only endDateTime and isCancelled are printed; other fields never appear in log output.
     */
    @Override
    public String toString() {
        return "ClassSessionModel{" +
                "endDateTime='" + endDateTime + '\'' +
                ", isCancelled=" + isCancelled +
                '}';
    }

    /**
     * This flag belongs to the session and is separate from Instructor.isSubstitute, so the two
     * may differ.
     */
    public boolean isSubstitute() {
        return isSubstitute;
    }

    public boolean isDepositRequired() {
        return depositRequired;
    }

    public boolean isPrepaymentRequired() {
        return prepaymentRequired;
    }

    public boolean isHoldWithCC() {
        return holdWithCC;
    }

    /**
     * Nested instructor record. It is Serializable so it can be written with the enclosing
     * session, and only id, name and isSubstitute can be read from outside.
     */
    public static class Instructor implements Serializable {

        @b_2("AllowAlternateEmailNotification")
        private boolean allowAlternateEmailNotification;
        @b_2("AllowEmailNotification")
        private boolean allowEmailNotification;
        @b_2("AllowSMSNotification")
        private boolean allowSMSNotification;
        @b_2("AlternateEmail")
        private String alternateEmail;
        @b_2("BusinessID")
        private int businessId;
        @b_2("BusinessUser")
        private boolean businessUser;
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
        @b_2("Image")
        private BusinessImageModel mImage;
        @b_2("ID")
        private int id;
        @b_2("IsAvailable")
        private boolean isAvailable;
        @b_2("IsDeleted")
        private boolean isDeleted;
        @b_2("IsSubstitute")
        private boolean isSubstitute;
        @b_2("Name")
        private String name;
        @b_2("Phone")
        private String phone;
        @b_2("SMSProviderID")
        private int sMSProviderID;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSubstitute() {
            return isSubstitute;
        }
    }
}
