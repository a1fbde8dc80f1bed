/*
 * Gson model for a provider or instructor, holding an ID, a name and a price, with only the name
 * exposed.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;
import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class ProviderOrInstructorModel implements Serializable {
    @SerializedName("ID")
    private int id;

    @SerializedName("Name")
    private String name;

    /**
     * BigDecimal keeps the decimal amount exactly as parsed.
     */
    @SerializedName("Price")
    private BigDecimal price;

    public String getName() {
        return name;
    }
}
