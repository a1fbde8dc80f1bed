/*
 * Holds a set of business photos as Gson reads it from JSON. It uses lowercase keys (images,
 * location, type), unlike the other models, and each Photo exposes its url.
 */
package com.app.peldevik.model.scheduling;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.app.schedulicity.model.scheduling.LocationModel;

public class BusinessPhotosModel implements Serializable {
    @SerializedName("images")
    private List<Photo> mImages;
    @SerializedName("location")
    private LocationModel mLocation;
    @SerializedName("type")
    private String type;

    /**
     * Null when the JSON has no images array. The list returned is the one Gson built, not a copy.
     */
    public List<Photo> getImages() {
        return mImages;
    }

    public static class Photo implements Serializable {
        @SerializedName("height")
        private int height;
        @SerializedName("url")
        private String url;
        @SerializedName("width")
        private int width;

        public String getUrl() {
            return url;
        }
    }
}
