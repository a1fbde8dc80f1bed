/*
 * Carries rebooking options: a list of available dates kept as raw strings and a list of
 * RebookItem entries, each giving one service and resource option with its price, deposit rules
 * and durations. Gson fills the fields from the keys named in each SerializedName, and no setters
 * exist in either class. At the top level only getRebookItems is exposed, so mAvailableDates has
 * no getter here.
 */
package com.app.peldevik.model.rebook;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RebookItemsModel implements Serializable {
    @SerializedName("AvailableDates")
    private List<String> mAvailableDates;
    @SerializedName("RebookItems")
    private List<RebookItem> mRebookItems;

    /**
     * Returns the stored list itself, or null if it was never assigned.
     */
    public List<RebookItem> getRebookItems() {
        return mRebookItems;
    }

    public static class RebookItem implements Serializable {
        @SerializedName("CanUsePackage")
        private boolean canUsePackage;
        /**
         * Money is BigDecimal so decimals stay exact, while depositPercent is a double. Mix them
         * through BigDecimal.valueOf, because new BigDecimal(0.1) gives
         * 0.1000000000000000055511151231257827021181583404541015625.
         */
        @SerializedName("DepositAmount")
        private BigDecimal depositAmount;
        /**
         * A double beside the BigDecimal deposit amount; nothing here computes one from the other,
         * so the two values can disagree.
         */
        @SerializedName("DepositPercent")
        private double depositPercent;
        @SerializedName("DepositRequired")
        private boolean depositRequired;
        @SerializedName("HoldWithCC")
        private boolean holdWithCC;
        /**
         * isAvailable, resourceName, serviceName and several other fields have no getter in this
         * class.
         */
        @SerializedName("IsAvailable")
        private boolean isAvailable;
        @SerializedName("IsOutCall")
        private boolean isOutCall;
        @SerializedName("PrepaymentRequired")
        private boolean prepaymentRequired;
        /**
         * May be null when the key is absent, since BigDecimal is an object, unlike the primitive
         * fields that read 0 or false.
         */
        @SerializedName("Price")
        private BigDecimal price;
        @SerializedName("ResourceID")
        private int resourceID;
        @SerializedName("ResourceName")
        private String resourceName;
        @SerializedName("ServiceID")
        private int serviceID;
        @SerializedName("ServiceName")
        private String serviceName;
        /**
         * TotalDuration and TotalDurationCustomer are independent doubles; nothing here derives
         * one from the other.
         */
        @SerializedName("TotalDuration")
        private double totalDuration;
        @SerializedName("TotalDurationCustomer")
        private double totalDurationCustomer;

        /**
         * This getter has no is prefix, unlike the other boolean accessors here.
         */
        public boolean canUsePackage() {
            return canUsePackage;
        }

        public boolean isDepositRequired() {
            return depositRequired;
        }

        public boolean isHoldWithCC() {
            return holdWithCC;
        }

        public boolean isOutCall() {
            return isOutCall;
        }

        public boolean isPrepaymentRequired() {
            return prepaymentRequired;
        }
    }
}
