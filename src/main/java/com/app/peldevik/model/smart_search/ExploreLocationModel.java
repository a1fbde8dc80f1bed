/*
 * Parcelable location for explore search, holding a city, a state abbreviation, a geo string and
 * coordinates. A coordinate equal to the sentinel -1000 means "not known yet", and the first
 * getter call that sees it parses both coordinates from geoLocation. Instances travel between
 * Android components through the Parcel methods, which must write and read the fields in the same
 * order. The default instance is San Francisco, CA, with both coordinates unset.
 */
package com.app.peldevik.model.smart_search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ExploreLocationModel implements Parcelable {
    /**
     * -1000 lies outside every valid latitude and longitude, so it cannot be mistaken for a real
     * coordinate.
     */
    private static final transient double DEFAULT_COORDINATE_VALUE = -1000d;

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to create typed arrays.
     */
    public static final Creator<ExploreLocationModel> CREATOR = new Creator<ExploreLocationModel>() {
        @Override
        public ExploreLocationModel createFromParcel(Parcel in) {
            return new ExploreLocationModel(in);
        }

        @Override
        public ExploreLocationModel[] newArray(int size) {
            return new ExploreLocationModel[size];
        }
    };

    @SerializedName("City")
    private String city;

    @SerializedName("StateProvinceAbbreviation")
    private String state;

    @SerializedName("GeoLocation")
    private String geoLocation;

    /**
     * Not annotated, so Gson fills these only under their field names; a parsed location usually
     * keeps the default 0 unless it was built with the sentinel.
     */
    private double latitude;
    private double longitude;

    private boolean isExactLocation;


    public ExploreLocationModel() {
        latitude = DEFAULT_COORDINATE_VALUE;
        longitude = DEFAULT_COORDINATE_VALUE;
        city = "San Francisco";
        state = "CA";
    }

    /**
     * Leaves geoLocation null, so passing the sentinel here makes a later getter call
     * parseCoordinates on a null string.
     */
    public ExploreLocationModel(String city, String state, double latitude, double longitude) {
        this.city = city;
        this.state = state;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads in exactly the order writeToParcel writes; requireNonNull throws if a null city or
     * state was written.
     */
    public ExploreLocationModel(Parcel in) {
        city = Objects.requireNonNull(in.readString());
        state = Objects.requireNonNull(in.readString());
        geoLocation = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        isExactLocation = in.readByte() != 0;
    }

    public String getCity() {
        return city;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public double getLatitude() {
        // Parsing sets both fields, so after one getter parses, the other reads the stored value
        // without parsing again.
        if (latitude == DEFAULT_COORDINATE_VALUE) {
            parseCoordinates();
        }

        return latitude;
    }

    public double getLongitude() {
        if (longitude == DEFAULT_COORDINATE_VALUE) {
            parseCoordinates();
        }

        return longitude;
    }

    public String getState() {
        return state;
    }

    public boolean isExactLocation() {
        return isExactLocation;
    }

    /**
     * Needs geoLocation set and in the expected form, or it throws. Example: "POINT (-122.41
     * 37.77)" becomes "-122.41,37.77", so longitude is -122.41 and latitude is 37.77. If the
     * pattern does not match, replaceAll returns the string unchanged and parseDouble or the index
     * lookup throws.
     */
    public final void parseCoordinates() {
        // expected format: POINT (<longitude> <latitude>)
        String[] coordinates = geoLocation.replaceAll("POINT\\s*\\((\\D*\\d+\\.\\d+)\\s+(\\D*\\d+\\.\\d+)\\)", "$1,$2").split(",");

        longitude = Double.parseDouble(coordinates[0]);
        latitude = Double.parseDouble(coordinates[1]);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setExactLocation(boolean exactLocation) {
        isExactLocation = exactLocation;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    /**
     * Setting the sentinel here makes the next getLatitude call parse from geoLocation again.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Gives "City, ST", for example "San Francisco, CA" for a default instance.
        return String.format("%s, %s", city, state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(geoLocation);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // The flag is stored as a byte, 1 for true and 0 for false, and read back with != 0.
        dest.writeByte((byte) (isExactLocation ? 1 : 0));
    }
}
