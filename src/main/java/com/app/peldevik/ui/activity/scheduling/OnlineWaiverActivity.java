/*
 * Shows the business's waiver for the current appointment type and lets the user acknowledge it.
 * onCreate picks the title from the appointment type, swaps the back icon for a cross when the
 * screen was started for a result or in read-only mode, registers a scroll listener, and leaves
 * the acknowledge button disabled; enableAcknowledge is the hook that turns the button on.
 * onResume requests the waiver while waiverUrl is still null, showing a loading dialog and handing
 * the response to the callback dispatcher.
 */
package com.app.schedulicity.ui.activity.scheduling;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.api.ApiClient;
import dispatch.CallbackDispatcher;
import com.app.schedulicity.R;
import com.app.schedulicity.ui.components.CustomButton;

import accountui.ItemClickHandler;
import app.norm.support.SchedulingHelper;
import app.adapter.ClickDispatcher;
import app.intent.ActivityRouter;
import app.scheduling.OnlineWaiverBaseActivity;
import app.scheduling.OnlineWaiverScrollListener;

import loading.LoadingDialogManager;

import java.util.HashMap;

public class OnlineWaiverActivity extends OnlineWaiverBaseActivity {

    public static final String INTENT_EXTRA_READ_ONLY = "INTENT_EXTRA_READ_ONLY";
    public static final String INTENT_EXTRA_ALREADY_ACKNOWLEDGED = "INTENT_EXTRA_ALREADY_ACKNOWLEDGED";
    public ScrollView scrollView;
    public CustomButton acknowledgeButton;
    public String waiverUrl;
    public ActivityRouter coordinator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_waiver);

        acknowledgeButton = findViewById(R.id.acknowledgeButton);
        findViewById(R.id.backLayout).setOnClickListener(new ClickDispatcher(this));

        // A caller waiting for a result takes priority; the read-only extra is consulted only when
        // there is no such caller.
        if (getCallingActivity() != null) {
            ((ImageView) findViewById(R.id.backImageView)).setImageDrawable(getDrawable(R.drawable.ic_cancel_cross_huckleberry));
        } else {
            Intent intent = getIntent();
            boolean isReadOnly = intent != null && intent.getBooleanExtra(INTENT_EXTRA_READ_ONLY, false);

            if (isReadOnly) {
                ((ImageView) findViewById(R.id.backImageView)).setImageDrawable(getDrawable(R.drawable.ic_cancel_cross_huckleberry));
            }
        }
        TextView titleTextView = findViewById(R.id.titleTextView);
        String appType = SchedulingHelper.getInstance().getAppointmentType();
        // "CRS" and "RR" are matched ignoring case; any other type, or null, gets the workshop
        // label followed by the waiver word.
        if (appType != null && appType.equalsIgnoreCase("CRS")) {
            titleTextView.setText(getResources().getString(R.string.class_waiver));
        } else if (appType != null && appType.equalsIgnoreCase("RR")) {
            titleTextView.setText(getResources().getString(R.string.service_waiver_header));
        } else {
            titleTextView.setText(SchedulingHelper.getInstance()
                            .getWorkshopLabel(true) + " "
                    + getResources().getString(R.string.waiver));
        }

        scrollView = findViewById(R.id.scrollView);
        scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(new OnlineWaiverScrollListener(this));

        // The click handler receives the appointment type read above, not a value read again at
        // click time.
        acknowledgeButton.setOnClickListener(new ItemClickHandler(this, appType));
        acknowledgeButton.setEnable(false);
    }

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_scheduling_online_waiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Prevents the request from being sent again on later resumes once waiverUrl holds a
        // value.
        if (waiverUrl == null) {
            String urlComplete = "consumer/business/businessKey/waiver/waiverType".replace("businessKey",
                    SchedulingHelper.getInstance()
                            .getBusinessName());
            // The placeholders are replaced in turn. For "CRS", waiverType becomes "class", and
            // the later else branch finds nothing left to replace. "RR" gives "service", and any
            // other type gives "workshop".
            if ("CRS".equalsIgnoreCase(SchedulingHelper.getInstance()
                    .getAppointmentType())) {
                urlComplete = urlComplete.replace("waiverType", "class");
            }
            if ("RR".equalsIgnoreCase(SchedulingHelper.getInstance()
                    .getAppointmentType())) {
                urlComplete = urlComplete.replace("waiverType", "service");
            } else {
                urlComplete = urlComplete.replace("waiverType", "workshop");
            }

            LoadingDialogManager.getInstance()
                    .show(this);

            // Sends an empty query map; the response goes to a CallbackDispatcher bound to this
            // activity.
            ApiClient.getInstance()
                    .get(urlComplete, new HashMap<>(), new CallbackDispatcher(this));
        }
    }

    @Override
    public void onEvent() { }

    @Override
    public void onBackPressed() {
        finish();
        // The slide animation is used only when the screen was opened for a result.
        if (getCallingActivity() != null) {
            overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
        }
    }

    public final void enableAcknowledge() {
        acknowledgeButton.setEnable(true);
    }
}
