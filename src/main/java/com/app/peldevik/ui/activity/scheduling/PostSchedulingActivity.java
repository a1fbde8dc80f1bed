/*
 * Confirmation screen shown after scheduling, with an explore button and an add-to-calendar
 * button, both handled by PostSchedulingClickListener with positions 0 and 1. The booked details
 * arrive as a JSON array string in the "detailApt" extra. addToCalendar turns one entry of that
 * array into a calendar insert intent and launches it through the result launcher set up in
 * onCreate. Going back clears the scheduling state and returns to the business's
 * SchedulingActivity.
 */
package com.app.schedulicity.ui.activity.scheduling;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.widget.Button;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import app.image.ImageUtils;
import app.norm.support.SchedulingHelper;
import androidx.activity.result.ActivityResultLauncher;
import app.prefs.ErrorLogger;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.account.ActivityResultHandler;
import app.scheduling.PostSchedulingBaseActivity;
import app.scheduling.PostSchedulingClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostSchedulingActivity extends PostSchedulingBaseActivity {

    /**
     * Position passed to the explore button's listener.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * JSON array text of the booked entries; without the "detailApt" extra it stays empty, so the
     * parse in addToCalendar throws and the error is only logged.
     */
    public String detailJson = "";
    public int i;
    public JSONArray jsonArray;
    public ActivityRouter coordinator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_scheduling);

        Button exploreButton = findViewById(R.id.exploreButton);
        exploreButton.setOnClickListener(new PostSchedulingClickListener(this, DEFAULT_POSITION));

        Button addCalendarButton = findViewById(R.id.addToCalendarButton);
        addCalendarButton.setOnClickListener(
                new PostSchedulingClickListener(this, 1));

        if (getIntent().hasExtra("detailApt")) {
            detailJson = getIntent().getStringExtra("detailApt");
        }

        // resultContract is set here during creation, before any calendar launch needs a launcher.
        resultContract = ImageUtils.registerActivityResult(this, new ActivityResultHandler(this));
    }

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_post_scheduling);
    }

    @Override
    public void onEvent() { }

    @Override
    public void onBackPressed() {
        // getBusiness is read after reset, so the "info" extra carries whatever business reset
        // leaves in the shared state.
        SchedulingHelper.getInstance().reset();

        Intent intent = new Intent(this, SchedulingActivity.class);
        intent.putExtra("info", SchedulingHelper.getInstance().getBusiness());
        // CLEAR_TOP removes the activities above an existing SchedulingActivity in the task
        // instead of stacking a new one on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityNavigator navigator = coordinator.navigator;
        navigator.activity.startActivity(intent);
        navigator.slideInFromRight();
        finish();
    }

    /**
     * Intent to calendar
     */
    public final void addToCalendar(int position) {
        // Reads the entry at position from detailJson and keeps the array and position in
        // jsonArray and i. It then builds a description with one line per appointment; any JSON or
        // date error is logged and no intent is sent.
        try {
            jsonArray = new JSONArray(detailJson);
            i = position;
            JSONObject apt = jsonArray.getJSONObject(position);
            JSONObject business = apt.getJSONObject("Business");
            JSONArray jsonAptArray = apt.getJSONArray("Appointments");

            StringBuilder description = new StringBuilder();
            for (int j = 0; j < jsonAptArray.length(); j++) {
                JSONObject current = jsonAptArray.getJSONObject(j);
                description.append(current.getString("ServiceOrClassName"));
                // A provider or location is added only when it is present and non-blank. For
                // example, service Cut with provider P at location L gives "Cut with P in L.\n",
                // where the "with" and "in" words come from resources.
                if (!current.isNull("Provider") && current.getString("Provider")
                        .trim()
                        .length() > 0) {
                    JSONObject provider = current.getJSONObject("Provider");
                    description.append(" ")
                            .append(getResources().getString(R.string.with))
                            .append(" ")
                            .append(provider.getString("Name"));
                }

                if (!current.isNull("Location") && current.getString("Location")
                        .trim()
                        .length() > 0) {
                    description.append(" ")
                            .append(getResources().getString(R.string.in))
                            .append(" ")
                            .append(current.getString("Location"));
                }
                description.append(".\n");
            }

            String startDate = apt.getString("StartDate");
            String endDate = apt.getString("EndDate");

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // The start and end dates use the same T-to-space replacement and pattern; a value
            // that fails to parse throws, while a null result only leaves that extra out.
            Date dateInit = formatter.parse(startDate.replace("T", " "));
            Date dateEnd = formatter.parse(endDate.replace("T", " "));

            // ACTION_INSERT with the event item type asks a calendar app to open a new-event
            // editor filled in with the extras below.
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType("vnd.android.cursor.item/event");

            if (dateInit != null) {
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, dateInit.getTime());
            }

            if (dateEnd != null) {
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, dateEnd.getTime());
            }

            intent.putExtra(CalendarContract.Events.TITLE,
                    getString(R.string.appointment_at) + " " + business.getString(
                            "BusinessName"));

            intent.putExtra(CalendarContract.Events.DESCRIPTION, description.toString());

            intent.putExtra(CalendarContract.Events.EVENT_LOCATION,
                    business.getString("BusinessAddress"));

            ActivityNavigator navigator = coordinator.navigator;
            ActivityResultLauncher<Intent> resultContract = navigator.activity.resultContract;
            ImageUtils.launchResult(resultContract, intent);
        } catch (Exception e) {
            ErrorLogger.log(e, e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 2 && grantResults[0] == 0) {
                    this.addToCalendar(0);
                }
            }
        }
    }
}
