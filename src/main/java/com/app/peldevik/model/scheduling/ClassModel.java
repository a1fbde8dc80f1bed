/*
 * Describes a class offering by ID, name and description, filled by Gson from the SerializedName
 * keys. Only ID and name have getters; description and customerMaySelectSessions stay unread here.
 */
package com.app.peldevik.model.scheduling;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ClassModel implements Serializable {
    @SerializedName("CustomerMaySelectSessions")
    private boolean customerMaySelectSessions;
    @SerializedName("Description")
    private String description;
    @SerializedName("ID")
    private int id;
    @SerializedName("Name")
    private String name;

    /**
     * The primitive id reads 0 when never assigned, so 0 also means absent.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
