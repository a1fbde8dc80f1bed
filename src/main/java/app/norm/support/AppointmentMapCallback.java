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

import camera.SharedDelegates;
import dynamic.ObjectWrapper;
import mapdelegates.CameraUpdateFactoryDelegate;
import mapmodel.Marker;
import mapmodel.MarkerOptions;
import maps.GoogleMap;
import maps.OnMapReadyCallback;

import java.util.Objects;

/**
 * Shows the appointment location and the user's position once the map is ready.
 */
public class AppointmentMapCallback implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    public AppointmentDetailMapActivity activity;
    public LocationModel location;
    public String title;
    public TouchableMapFragment mapFragment;
    public GoogleMap map;

    @Override
    public void onMapReady(GoogleMap googlemap) {
        this.map = googlemap;
        this.map.setOnMarkerClickListener(this);

        new AddServiceActivityInjector(this, this.map, mapFragment, this.activity);

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position = latLng;
        markerOptions.title = title;
        Marker marker = map.addMarker(markerOptions);
        try {
            // Remote delegate failures are rethrown unchecked, because onMapReady cannot throw
            // checked exceptions.
            marker.delegate.showInfoWindow();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Zoom 15 with no tilt or bearing, centered on the appointment.
        CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 0); //for location
        ObjectWrapper cameraUpdate;
        try {
            CameraUpdateFactoryDelegate cameraUpdateFactory = SharedDelegates.cameraUpdateFactory;
            // Fails at once with this message if the camera factory was not set up.
            Preconditions.checkNotNull(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
            cameraUpdate = cameraUpdateFactory.newCameraPosition(cameraPosition);
            Objects.requireNonNull(cameraUpdate, "null reference");
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            map.delegate.moveCamera(cameraUpdate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Location Marker
        double latitude = activity.getIntent().getDoubleExtra("latitude", 37.773972);
        // When the intent carries no coordinates, fixed defaults place the user's marker.
        double longitude = activity.getIntent().getDoubleExtra("longitude", -122.431297);
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LatLng l = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions ownMarkerOptions = new MarkerOptions();
        ownMarkerOptions.position = l;
        ownMarkerOptions.title = activity.getResources().getString(R.string.you);
        map.addMarker(ownMarkerOptions);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default handling of marker clicks.
        return false;
    }
}
