package com.app.peldevik.model.scheduling;

import java.io.Serializable;
import java.util.List;

import xe.b_2;

/**
 * The annotation strings here are lowercase, unlike the capitalized strings in the other models.
 * Photo width and height read 0 when unassigned.
 */
public class BusinessPhotosModel implements Serializable {
    @b_2("images")
    private List<Photo> mImages;
    @b_2("location")
    private LocationModel mLocation;
    @b_2("type")
    private String type;

    public List<Photo> getImages() {
        return mImages;
    }

    public static class Photo implements Serializable {
        @b_2("height")
        private int height;
        @b_2("url")
        private String url;
        @b_2("width")
        private int width;

        public String getUrl() {
            return url;
        }
    }
}
