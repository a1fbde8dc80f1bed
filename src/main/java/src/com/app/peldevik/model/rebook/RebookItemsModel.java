package com.app.peldevik.model.rebook;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import xe.b_2;

public class RebookItemsModel implements Serializable {
    @b_2("AvailableDates")
    private List<String> mAvailableDates;
    @b_2("RebookItems")
    private List<RebookItem> mRebookItems;

    /**
     * Returns the stored list itself, or null if it was never assigned.
     */
    public List<RebookItem> getRebookItems() {
        return mRebookItems;
    }

    public static class RebookItem implements Serializable {
        @b_2("CanUsePackage")
        private boolean canUsePackage;
        /**
         * Money is BigDecimal so decimals stay exact, while depositPercent is a double. Mix them
         * through BigDecimal.valueOf, because new BigDecimal(0.1) gives
         * 0.1000000000000000055511151231257827021181583404541015625.
         */
        @b_2("DepositAmount")
        private BigDecimal depositAmount;
        @b_2("DepositPercent")
        private double depositPercent;
        @b_2("DepositRequired")
        private boolean depositRequired;
        @b_2("HoldWithCC")
        private boolean holdWithCC;
        @b_2("IsAvailable")
        private boolean isAvailable;
        @b_2("IsOutCall")
        private boolean isOutCall;
        @b_2("PrepaymentRequired")
        private boolean prepaymentRequired;
        @b_2("Price")
        private BigDecimal price;
        @b_2("ResourceID")
        private int resourceID;
        @b_2("ResourceName")
        private String resourceName;
        @b_2("ServiceID")
        private int serviceID;
        @b_2("ServiceName")
        private String serviceName;
        @b_2("TotalDuration")
        private double totalDuration;
        @b_2("TotalDurationCustomer")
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
