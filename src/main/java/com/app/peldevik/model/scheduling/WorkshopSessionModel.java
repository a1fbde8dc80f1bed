/*
 * Represents one workshop as Gson reads it from JSON, keyed by the @SerializedName strings,
 * together with its ordered list of SessionItem entries for the individual meetings. Gson fills
 * the fields by reflection, so the annotation strings, not the Java names, must match the server's
 * keys; a key missing from the response leaves a boolean false, an int 0 and any object null. Both
 * classes implement Serializable so an instance can be handed along whole, which means each field
 * type, including BusinessImageModel, must be serializable too. Dates stay as the server's text
 * and money stays as BigDecimal.
 */
package com.app.peldevik.model.scheduling;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class WorkshopSessionModel implements Serializable {

    @SerializedName("AvailableExternally")
    private boolean availableExternally;

    @SerializedName("CanUsePackage")
    private boolean canUsePackage;

    @SerializedName("CustomerMaySelectSessions")
    private boolean customerMaySelectSessions;

    @SerializedName("DealKey")
    private String dealKey;

    @SerializedName("DepositAmount")
    private BigDecimal depositAmount;

    @SerializedName("DepositPercent")
    private double depositPercent;

    @SerializedName("DepositRequired")
    private boolean depositRequired;

    @SerializedName("Description")
    private String description;

    @SerializedName("EndDate")
    private String endDate;

    @SerializedName("HasStarted")
    private boolean hasStarted;

    @SerializedName("ID")
    private int id;

    @SerializedName("IsCancelled")
    private boolean isCancelled;

    @SerializedName("IsFull")
    private boolean isFull;

    @SerializedName("IsHoldWithCC")
    private boolean isHoldWithCC;

    @SerializedName("Location")
    private String location;

    /**
     * One entry per session of the workshop, in the order the response lists them; null when the
     * Sessions key is absent, so callers must check before iterating.
     */
    @SerializedName("Sessions")
    private List<SessionItem> mSessions;

    @SerializedName("Name")
    private String name;

    @SerializedName("PrepaymentRequired")
    private boolean prepaymentRequired;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("TimesVary")
    private boolean timesVary;

    @SerializedName("TotalPrice")
    private BigDecimal totalPrice;

    public boolean getCanUsePackage() {
        return canUsePackage;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public List<SessionItem> getSessions() {
        return mSessions;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Returns zero instead of null when TotalPrice is missing or null, so callers can add or
     * compare the amount without a null check; for example, a response with no TotalPrice gives
     * BigDecimal.ZERO.
     */
    public BigDecimal getTotalPrice() {
        return totalPrice == null ? BigDecimal.ZERO : totalPrice;
    }

    public boolean getAvailableExternally() {
        return availableExternally;
    }

    public boolean getIsCancelled() {
        return isCancelled;
    }

    public boolean getCustomerMaySelectSessions() {
        return customerMaySelectSessions;
    }

    public boolean getDepositRequired() {
        return depositRequired;
    }

    public boolean getIsFull() {
        return isFull;
    }

    public boolean getHasStarted() {
        return hasStarted;
    }

    public boolean getIsHoldWithCC() {
        return isHoldWithCC;
    }

    public boolean getPrepaymentRequired() {
        return prepaymentRequired;
    }

    /**
     * Lets local code change the cancelled and full flags after parsing; the change is held in
     * this object's fields until it is serialized again.
     */
    public void setIsCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
    }

    /**
     * One session of the workshop, parsed from each element of the Sessions array; its Selected
     * flag can be toggled locally, and its price getter treats a missing price as zero like the
     * outer total.
     */
    public static class SessionItem implements Serializable {

        @SerializedName("EndDate")
        private String endDate;

        @SerializedName("ID")
        private int id;

        @SerializedName("IsCancelled")
        private boolean isCancelled;

        @SerializedName("IsFull")
        private boolean isFull;

        @SerializedName("IsSubstitute")
        private boolean isSubstitute;

        @SerializedName("Location")
        private String location;

        @SerializedName("Image")
        private BusinessImageModel mImage;

        @SerializedName("Price")
        private BigDecimal price;

        @SerializedName("ProviderName")
        private String providerName;

        @SerializedName("Selected")
        private boolean selected;

        @SerializedName("SessionName")
        private String sessionName;

        @SerializedName("StartDate")
        private String startDate;

        @SerializedName("TotalCount")
        private BigDecimal totalCount;

        @SerializedName("TotalName")
        private String totalName;

        public String getEndDate() {
            return endDate;
        }

        public int getId() {
            return id;
        }

        public String getLocation() {
            return location;
        }

        /**
         * A missing Price yields BigDecimal.ZERO, so a sum over the sessions' getPrice values
         * needs no null check and a session without a price adds nothing.
         */
        public BigDecimal getPrice() {
            return price == null ? BigDecimal.ZERO : price;
        }

        public String getProviderName() {
            return providerName;
        }

        public String getSessionName() {
            return sessionName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTotalName() {
            return totalName;
        }

        public boolean getIsCancelled() {
            return isCancelled;
        }

        public boolean getIsFull() {
            return isFull;
        }

        public boolean getSelected() {
            return selected;
        }

        public boolean getIsSubstitute() {
            return isSubstitute;
        }

        /**
         * Only the selection flag, total count and total name have setters; the other session
         * fields keep what the JSON supplied.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setTotalCount(BigDecimal totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalName(String totalName) {
            this.totalName = totalName;
        }
    }
}
