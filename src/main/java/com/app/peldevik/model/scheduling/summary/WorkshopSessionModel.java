/*
 * Gson model of a workshop session that maps the ID and Name keys.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WorkshopSessionModel implements Serializable {
    @SerializedName("ID")
    private int id;

    @SerializedName("Name")
    private String name;
}
