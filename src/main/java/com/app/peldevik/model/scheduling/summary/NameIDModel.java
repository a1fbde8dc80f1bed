/*
 * Maps a JSON object with an integer ID and a Name through Gson, exposing both read-only.
 */
package com.app.peldevik.model.scheduling.summary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class NameIDModel implements Serializable {
    @SerializedName("ID")
    private int id;

    @SerializedName("Name")
    private String name;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
