package host;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part of location, in place of a phone (a plain stand-in): where it stands, kept by its
 * location service (Robolectric's LocationManager), what Google Play services' location API answers from
 * that (the settings check and the last known location), the addresses that its geocoder knows, and the
 * messaging token that Play services gives this install.
 * Robolectric puts the shadows below in place of those classes (src/test/resources/robolectric.properties).
 */
public final class Device {

    /** How far from a known address the geocoder still names it. */
    private static final float GEOCODER_RANGE_METRES = 10000;

    /** This install's messaging token, as Play services would issue it. */
    public static final String MESSAGING_TOKEN = "install-" + java.util.UUID.randomUUID();

    /** The addresses that the geocoder knows, by their line. */
    private static final Map<String, Address> addresses = new LinkedHashMap<>();

    private Device() {
    }

    /** Puts the device at the address: its location service reports its coordinates, and its geocoder knows it. */
    public static void placeAt(double latitude, double longitude, String addressLine, String locality, String countryCode) {
        Address address = new Address(Locale.US);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, addressLine);
        address.setLocality(locality);
        address.setCountryCode(countryCode);
        addresses.put(addressLine, address);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).setLocationEnabled(true);
        shadowOf(locationManager()).simulateLocation(location);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Play services' fused location: the last location that the device's location service knows. */
    @Implements(FusedLocationProviderClient.class)
    public static class FusedLocation {
        @Implementation
        protected Task<Location> getLastLocation() {
            return Tasks.forResult(locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER));
        }
    }

    /** Play services' location settings check: met while the device's location is on. */
    @Implements(SettingsClient.class)
    public static class LocationSettings {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            if (locationManager().isLocationEnabled()) {
                return Tasks.forResult(new LocationSettingsResponse());
            }
            return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
        }
    }

    /** The device's geocoder: the known addresses in range of the coordinates, nearest first. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Address address : addresses.values()) {
                if (distance(address, latitude, longitude) <= GEOCODER_RANGE_METRES) {
                    found.add(address);
                }
            }
            found.sort(Comparator.comparingDouble(address -> distance(address, latitude, longitude)));
            return found.subList(0, Math.min(maxResults, found.size()));
        }

        private static float distance(Address address, double latitude, double longitude) {
            float[] metres = new float[1];
            Location.distanceBetween(address.getLatitude(), address.getLongitude(), latitude, longitude, metres);
            return metres[0];
        }
    }

    /** Firebase Messaging's token request: Play services answers with this install's token. */
    @Implements(FirebaseMessaging.class)
    public static class Messaging {
        @Implementation
        protected Task<String> getToken() {
            return Tasks.forResult(MESSAGING_TOKEN);
        }
    }
}
