/*
 * Fills a ready Google map with two markers. The first sits at the appointment location, carries
 * the title, shows its info window and is centred by the camera; the second sits at the
 * coordinates in the hosting activity's intent and is titled with the "you" string. The activity,
 * location, title and mapFragment fields have no constructor, so they must be assigned before the
 * map calls onMapReady, which dereferences location and activity.
 */
package app.norm.support;

import android.location.Location;
import android.os.RemoteException;

import com.app.schedulicity.R;
import com.app.schedulicity.model.scheduling.LocationModel;
import com.app.schedulicity.ui.activity.upcoming.AppointmentDetailMapActivity;
import com.app.schedulicity.ui.controls.TouchableMapFragment;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.Objects;

public class AppointmentMapCallback implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    public AppointmentDetailMapActivity activity;
    public LocationModel location;
    public String title;
    public TouchableMapFragment mapFragment;
    public GoogleMap map;

    @Override
    public void onMapReady(GoogleMap googlemap) {
        this.map = googlemap;
        // Registering this object sends marker taps to onMarkerClick below.
        this.map.setOnMarkerClickListener(this);

        new AddServiceActivityInjector(this, this.map, mapFragment, this.activity);

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(title);
        Marker marker = map.addMarker(markerOptions);
        marker.showInfoWindow();

        // The arguments are target, zoom 15, tilt 0 and bearing 0; moveCamera jumps there without
        // animation.
        CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 0); //for location
        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        // Location Marker
        double latitude = activity.getIntent().getDoubleExtra("latitude", 37.773972);
        double longitude = activity.getIntent().getDoubleExtra("longitude", -122.431297);
        // When the intent lacks latitude or longitude extras, the fixed defaults above are used,
        // so the second marker is added either way.
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LatLng l = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions ownMarkerOptions = new MarkerOptions();
        ownMarkerOptions.position(l);
        ownMarkerOptions.title(activity.getResources().getString(R.string.you));
        map.addMarker(ownMarkerOptions);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default tap behaviour, which centres the camera on the
        // marker and opens its info window.
        return false;
    }
}
