/*
 * Lists workshop sessions for rebooking. onCreate shows the loading dialog, requests
 * public/workshopsession for the business name from SchedulingHelper with a
 * WorkshopRebookResponseCallback, and then sets workshopId from the "WorkshopId" extra.
 * parseSessions turns a response object into a list of WorkshopSessionModel and reads workshopId
 * to filter it. workshopId is assigned after the request starts, so the filter uses the extra's
 * value only when the reply is handled after onCreate returns.
 */
package com.app.schedulicity.ui.activity.rebook;

import android.os.Bundle;
import android.widget.TextView;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.WorkshopSessionModel;
import com.google.gson.Gson;

import app.adapter.ClickDispatcher;
import app.api.ApiClient;
import app.intent.ActivityRouter;
import app.norm.support.SchedulingHelper;
import app.prefs.ErrorLogger;
import app.scheduling.classes.WorkshopsFragment;
import app.utils.ReviewAndBookUtilsKt;

import com.google.gson.reflect.TypeToken;

import loading.LoadingDialogManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import rebook.WorkshopRebookBaseActivity;
import rebook.WorkshopRebookResponseCallback;

public class WorkshopRebookActivity extends WorkshopRebookBaseActivity {

    public static final int DEFAULT_ZERO = 0;
    public WorkshopsFragment presenter;
    /**
     * Starts empty and is replaced as a whole by each successful parse.
     */
    public ArrayList<WorkshopSessionModel> sessions = new ArrayList<>();
    public int workshopId;
    public ActivityRouter coordinator;

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_rebook_workshop);
    }

    /**
     * Converts the response to JSON with ReviewAndBookUtilsKt.toJson, then parses that text with
     * Gson, so any object that serializes to a JSON array of sessions is accepted.
     */
    public final void parseSessions(Object response) {
        try {
            String jsonOut = ReviewAndBookUtilsKt.toJson(response);
            Gson gson = new Gson();

            // The anonymous TypeToken subclass keeps the generic element type that Gson needs to
            // build WorkshopSessionModel items.
            Type listType = new TypeToken<ArrayList<WorkshopSessionModel>>() {

            }.getType();

            sessions = gson.fromJson(jsonOut, listType);
            // With workshopId 7 and sessions with ids 5, 7 and 7, the two sessions with id 7 are
            // kept; with -1 every session stays.
            if (workshopId != -1) {
                LinkedList<WorkshopSessionModel> sessionToRemove = new LinkedList<>();
                for (WorkshopSessionModel workshopSessionModel : sessions) {
                    if (workshopSessionModel.getId() != workshopId) {
                        sessionToRemove.add(workshopSessionModel);
                    }
                }

                // Removal happens after the loop because changing the list while iterating it
                // would throw ConcurrentModificationException.
                sessions.removeAll(sessionToRemove);
            }
        } catch (Exception e) {
            // If parsing throws, the error is only logged, and sessions keeps its earlier value
            // when fromJson was the failing call.
            ErrorLogger.log(e, e);
        }
    }

    @Override
    public void onEvent() {
        // no-op
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_rebook);

        findViewById(R.id.backLayout).setOnClickListener(new ClickDispatcher(this));

        TextView tvTitle = findViewById(R.id.titleTextView);
        tvTitle.setText(SchedulingHelper.getInstance().getBusinessPhone());

        HashMap<String, String> queryString = new HashMap<>();
        queryString.put("businessKey", SchedulingHelper.getInstance().getBusinessName());
        LoadingDialogManager.getInstance().show(this);
        ApiClient.getInstance().get("public/workshopsession", queryString,
                new WorkshopRebookResponseCallback(this, 0));

        // workshopId is taken from the extra when present; otherwise it is -1 so every session
        // is kept.
        if (getIntent().hasExtra("WorkshopId")) {
            workshopId = getIntent().getIntExtra("WorkshopId", -1);
        } else {
            workshopId = -1;
        }
    }

}
