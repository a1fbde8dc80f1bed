package app.norm.support;

import android.content.Intent;
import android.view.View;

import com.app.schedulicity.ui.activity.upcoming.AppointmentDetailMapActivity;
import com.app.schedulicity.ui.controls.TouchableMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Fits the appointment map's camera once the map has loaded, so that the appointment and the
 * user's position given to the screen are both in view. It registers itself on the map when
 * AppointmentMapCallback makes it in onMapReady.
 */
public final class AddServiceActivityInjector implements GoogleMap.OnMapLoadedCallback {
    public final AppointmentMapCallback callback;
    public final GoogleMap map;
    public final TouchableMapFragment mapFragment;
    public final AppointmentDetailMapActivity activity;

    public AddServiceActivityInjector(AppointmentMapCallback callback, GoogleMap map,
                                      TouchableMapFragment mapFragment, AppointmentDetailMapActivity activity) {
        this.callback = callback;
        this.map = map;
        this.mapFragment = mapFragment;
        this.activity = activity;
        map.setOnMapLoadedCallback(this);
    }

    @Override
    public void onMapLoaded() {
        Intent intent = activity.getIntent();
        View view = mapFragment != null ? mapFragment.getView() : null;
        // Without the user's position (or a laid-out map) the camera stays on the appointment, as
        // onMapReady placed it.
        if (callback.location == null || view == null || !intent.hasExtra("latitude") || !intent.hasExtra("longitude")) {
            return;
        }
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(callback.location.getLatitude(), callback.location.getLongitude()))
                .include(new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0)))
                .build();
        // 48dp around the two markers, so neither sits on the map's edge.
        int padding = (int) (48 * activity.getResources().getDisplayMetrics().density);
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, view.getWidth(), view.getHeight(), padding));
    }
}
