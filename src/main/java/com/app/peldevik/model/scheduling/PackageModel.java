/*
 * Describes a purchasable package read from JSON, with a price, a unit count, a one-per-customer
 * flag and an expiration rule given as an interval type plus a count. getExpirationText turns that
 * rule into a localized sentence using plural resources, and getPrice returns zero when the price
 * is missing.
 */
package com.app.schedulicity.model.scheduling;

import android.content.Context;

import com.app.schedulicity.R;

import java.io.Serializable;
import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class PackageModel implements Serializable {

    /**
     * These are the values of ExpirationIntervalType that getExpirationText recognizes. They are
     * compile-time constants, which is what lets them serve as switch case labels.
     */
    private static final String expirationIntervalTypeSpecified = "NK_CYCLETYPE_SPECIFIED";
    private static final String expirationIntervalTypeWeek = "NK_CYCLETYPE_WEEK";
    private static final String expirationIntervalTypeYear = "NK_CYCLETYPE_YEAR";
    private static final String expirationIntervalTypeMonth = "NK_CYCLETYPE_MONTH";
    private static final String expirationIntervalTypeDay = "NK_CYCLETYPE_DAY";

    @SerializedName("CustomerPackageCategory")
    private double customerPackageCategory;
    @SerializedName("DateExpires")
    private String dateExpires;
    @SerializedName("Description")
    private String description;
    /**
     * Arrives from JSON as a double but is truncated to an int when the text is built, so 1.9
     * reads as 1.
     */
    @SerializedName("ExpirationIntervalCount")
    private double expirationIntervalCount;
    @SerializedName("ExpirationIntervalType")
    private String expirationIntervalType;
    @SerializedName("ID")
    private int id;
    @SerializedName("IsOnePerCustomer")
    private boolean isOnePerCustomer;
    @SerializedName("Name")
    private String name;
    @SerializedName("Price")
    private BigDecimal price;
    @SerializedName("Units")
    private int units;

    public String getDateExpires() {
        return dateExpires;
    }

    public String getDescription() {
        return description;
    }

    public double getExpirationIntervalCount() {
        return expirationIntervalCount;
    }

    public String getExpirationIntervalType() {
        return expirationIntervalType;
    }

    public int getId() {
        return id;
    }

    public boolean isOnePerCustomer() {
        return isOnePerCustomer;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        BigDecimal price = this.price;
        return price == null ? BigDecimal.ZERO : price;
    }

    public int getUnits() {
        return units;
    }

    public String getExpirationText(Context context) {
        // The cast drops the fraction, so a count of 3.0 becomes 3 and 2.5 becomes 2.
        int time = (int) expirationIntervalCount;
        String msg = "";

        // expirationIntervalType must not be null, because a switch on a null String throws
        // NullPointerException. An unrecognized type falls to default, and the method returns the
        // empty string.
        switch (expirationIntervalType) {
            default:
                break;
            case expirationIntervalTypeDay:
                // getQuantityString uses time both to choose the plural form and as the number
                // inserted into the text. With NK_CYCLETYPE_DAY and a count of 3.0, both arguments
                // are 3.
                msg = context.getResources().getQuantityString(R.plurals.expires_day, time, time);
                break;
            case expirationIntervalTypeMonth:
                msg = context.getResources().getQuantityString(R.plurals.expires_month, time, time);
                break;
            case expirationIntervalTypeWeek:
                msg = context.getResources().getQuantityString(R.plurals.expires_week, time, time);
                break;
            case expirationIntervalTypeYear:
                msg = context.getResources().getQuantityString(R.plurals.expires_year, time, time);
                break;
            // The specified type uses one fixed string and ignores the interval count.
            case expirationIntervalTypeSpecified:
                msg = context.getString(R.string.expires_specified);
                break;
        }

        return msg;
    }
}
