/*
 * Holds one scheduled class session as Gson reads it from JSON, with each field bound to a
 * capitalized key through @SerializedName and a nested Instructor type for the teacher record.
 * Callers read the session through plain getters, and setFull is the only way to change it after
 * parsing. getPrice returns zero when the key is absent. The class implements Serializable, and so
 * does the nested static Instructor.
 */
package com.app.schedulicity.model.scheduling;

import java.io.Serializable;
import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;
import com.app.peldevik.model.scheduling.BusinessImageModel;
import com.app.peldevik.model.scheduling.ClassModel;

public class ClassSessionModel implements Serializable {

    @SerializedName("AvailableExternally")
    private boolean availableExternally;
    @SerializedName("CanUsePackage")
    private boolean canUsePackage;
    /**
     * The nested class record, which is null when the JSON has no Class key.
     */
    @SerializedName("Class")
    private ClassModel mClass;
    @SerializedName("Description")
    private String description;
    @SerializedName("Duration")
    private int duration;
    /**
     * Start and end times are kept as the raw JSON strings, and this class never parses them, so
     * callers own the date format.
     */
    @SerializedName("EndDateTime")
    private String endDateTime;
    @SerializedName("ID")
    private int id;
    @SerializedName("Instructor")
    private Instructor mInstructor;
    @SerializedName("IsCancelled")
    private boolean isCancelled;
    @SerializedName("IsFull")
    private boolean isFull;
    @SerializedName("Location")
    private String location;
    @SerializedName("Price")
    private BigDecimal price;
    @SerializedName("SessionName")
    private String sessionName;
    /**
     * Slots and SlotsTaken are stored as received. Nothing here checks that SlotsTaken stays
     * within Slots, and isFull is a separate key rather than a value derived from these two
     * counts.
     */
    @SerializedName("Slots")
    private int slots;
    @SerializedName("SlotsTaken")
    private int slotsTaken;
    @SerializedName("StartDateTime")
    private String startDateTime;
    /**
     * The waitlist counts follow the same rule as Slots and SlotsTaken: they are stored as
     * received and never compared with each other.
     */
    @SerializedName("WaitlistSlots")
    private int waitlistSlots;
    @SerializedName("WaitlistSlotsTaken")
    private int waitlistSlotsTaken;
    @SerializedName("IsSubstitute")
    private boolean isSubstitute;
    @SerializedName("DepositRequired")
    private boolean depositRequired;
    @SerializedName("DepositAmount")
    private BigDecimal depositAmount;
    @SerializedName("DepositPercent")
    private int depositPercent;
    @SerializedName("DiscountedPrice")
    private BigDecimal discountedPrice;
    @SerializedName("PrepaymentRequired")
    private boolean prepaymentRequired;
    @SerializedName("HoldWithCC")
    private boolean holdWithCC;
    @SerializedName("DateCancelled")
    private String dateCancelled;
    @SerializedName("DateCancelledBLT")
    private String dateCancelledBLT;
    @SerializedName("NotifyClients")
    private boolean notifyClients;
    @SerializedName("Color")
    private int color;
    @SerializedName("InstanceCancelled")
    private boolean instanceCancelled;
    @SerializedName("CustomerMaySelectSessions")
    private boolean customerMaySelectSessions;
    @SerializedName("CheckForConflicts")
    private boolean checkForConflicts;
    @SerializedName("IsWorkshop")
    private boolean isWorkshop;
    @SerializedName("HasWorkshopStarted")
    private boolean hasWorkshopStarted;
    @SerializedName("IsNoShowFeeAvailable")
    private boolean isNoShowFeeAvailable;
    @SerializedName("ShowIfCancelled")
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
     * Reads the field into a local once and returns BigDecimal.ZERO when the JSON had no Price, so
     * callers can do arithmetic without a null check. A missing key yields 0, and 25.00 yields
     * 25.00.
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

    public boolean isFull() {
        return isFull;
    }

    /**
     * The only setter on the session. It marks the session full or not full without changing Slots
     * or SlotsTaken.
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
     * Prints only the end time and the cancellation flag and leaves out every other field.
     */
    @Override
    public String toString() {
        return "ClassSessionModel{" +
                "endDateTime='" + endDateTime + '\'' +
                ", isCancelled=" + isCancelled +
                '}';
    }

    /**
     * This is the session-level substitute flag read from the session's own IsSubstitute key.
     * Instructor has its own flag under the same key name.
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
     * The teacher record nested under the session's Instructor key. It parses contact and
     * notification settings but exposes only the id, the name and the substitute flag.
     */
    public static class Instructor implements Serializable {

        @SerializedName("AllowAlternateEmailNotification")
        private boolean allowAlternateEmailNotification;
        @SerializedName("AllowEmailNotification")
        private boolean allowEmailNotification;
        @SerializedName("AllowSMSNotification")
        private boolean allowSMSNotification;
        @SerializedName("AlternateEmail")
        private String alternateEmail;
        @SerializedName("BusinessID")
        private int businessId;
        @SerializedName("BusinessUser")
        private boolean businessUser;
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
        @SerializedName("Image")
        private BusinessImageModel mImage;
        @SerializedName("ID")
        private int id;
        @SerializedName("IsAvailable")
        private boolean isAvailable;
        @SerializedName("IsDeleted")
        private boolean isDeleted;
        @SerializedName("IsSubstitute")
        private boolean isSubstitute;
        @SerializedName("Name")
        private String name;
        @SerializedName("Phone")
        private String phone;
        @SerializedName("SMSProviderID")
        private int sMSProviderID;

        /**
         * Returns 0 when the JSON has no ID, because Gson leaves the int at its default.
         */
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
