/*
 * Reads an UpcomingModel from the launching intent's "upcoming" extra, copies the business's
 * location and first address line onto an AppointmentMapCallback, and asks the layout's
 * TouchableMapFragment for its map asynchronously with that callback. The activity, location,
 * title and fragment are all set on the callback before getMapAsync runs. Any exception from the
 * map request or the ActivityUtils.prepare call goes to ErrorLogger and does not end onCreate.
 * Back navigation finishes with a slide-out-to-the-right animation.
 */
package com.app.schedulicity.ui.activity.upcoming;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessDetailModel;
import com.app.peldevik.model.upcoming.UpcomingModel;
import com.app.schedulicity.ui.controls.TouchableMapFragment;

import app.ui.upcoming.AppointmentDetailMapActivityBase;
import app.adapter.ClickDispatcher;
import app.prefs.ErrorLogger;
import app.norm.support.AppointmentMapCallback;
import util.ActivityUtils;

/**
 * Shows the business location of an upcoming appointment on a map.
 */
public class AppointmentDetailMapActivity extends AppointmentDetailMapActivityBase {

    @Override
    public void onEvent() {

    }

    public static final int defaultFlag = 0;

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_upcoming_appointment_detail_map);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish() so this exit uses the slide animation instead of the default
        // transition.
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appointment_detail_map);

        findViewById(R.id.backLayout).setOnClickListener(new ClickDispatcher(this));

        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(getResources().getString(R.string.map));

        TouchableMapFragment mapFragment = (TouchableMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.appointmentMapFragment);

        final AppointmentDetailMapActivity activity = this;

        // The key must match the one used when starting the activity; if the extra is missing,
        // model is null and only the title and back button are set up.
        UpcomingModel model = (UpcomingModel)
                getIntent().getSerializableExtra("upcoming");

        if (model != null ) {
            AppointmentMapCallback cb = new AppointmentMapCallback();
            cb.activity = activity;

            BusinessDetailModel business = model.getBusiness();
            // Without a business, location and title are left unset on the callback.
            if (business != null) {
                cb.location = business.getLocation();
                cb.title = business.getAddress1();
            }

            try {
                // Assigned before getMapAsync so the callback already holds the fragment whenever
                // the map is delivered.
                cb.mapFragment = mapFragment;
                mapFragment.getMapAsync(cb);

                ActivityUtils.prepare(cb.activity);
            }
            catch (Exception ignore) {
                ErrorLogger.log(ignore,
                        ignore);
            }

        }
    }
}
