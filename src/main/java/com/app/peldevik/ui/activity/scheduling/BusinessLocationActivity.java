/*
 * Lists the main business and its linked businesses, all taken from SchedulingHelper, in a
 * vertical RecyclerView with spacing between items. Each linked business gets a display address
 * built from its parts before it is added after the main entry. When there is no business info, no
 * adapter is set. Any failure while building the list is logged and the screen stays empty.
 */
package com.app.schedulicity.ui.activity.scheduling;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessInfoModel;

import logging.Logger;

import app.adapter.ClickDispatcher;
import app.norm.support.SchedulingHelper;
import app.prefs.ErrorLogger;
import app.scheduling.BusinessLocationActivityBase;
import app.scheduling.list.BusinessLocationAdapter;

import app.common.ItemSpacingDecoration;

import java.util.LinkedList;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class BusinessLocationActivity extends BusinessLocationActivityBase {

    public static final String TABS_FINISH = "com.app.schedulicity.TABS_FINISH";
    public RecyclerView locationsList;

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_scheduling_business_locations);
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
        setContentView(R.layout.activity_business_locations);

        findViewById(R.id.backLayout).setOnClickListener(new ClickDispatcher(this));

        TextView tvTitle = findViewById(R.id.titleTextView);
        tvTitle.setText(getResources().getString(R.string.locations));

        locationsList = findViewById(R.id.listLocations);

        try {
            // Holds mixed types: the BusinessInfoModel first, then LinkedBusiness entries.
            LinkedList<Object> linkedBusinesses = new LinkedList<>();
            BusinessInfoModel mainLocation = SchedulingHelper.getInstance().getBusinessInfo();
            if (mainLocation != null) {
                linkedBusinesses.add(mainLocation);
                for (BusinessInfoModel.LinkedBusiness linkedBusiness : mainLocation.getLinkedBusinessList()) {
                    String location = null;
                    try {
                        // With "12 Main St", an empty line two, "Springfield" and "12345", this
                        // builds "12 Main St , Springfield 12345", and the replace below turns it
                        // into "12 Main St Springfield 12345".
                        location = linkedBusiness.getAddress1() + " " + linkedBusiness.getAddress2() + ", "
                                + linkedBusiness.getCity() + " " + linkedBusiness.getPostalCode();
                        location = location.replace(" ,", "");
                    } catch (Exception e) {
                        Logger.log(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    // location is null only if building it threw, and then the main business's map
                    // address is used instead.
                    if (location == null) {
                        location = SchedulingHelper.getInstance().getBusinessInfo().getMapAddress();
                    }
                    // Overwrites each linked business's map address with the built string before
                    // the adapter receives it.
                    linkedBusiness.setMapAddress(location);
                    linkedBusinesses.add(linkedBusiness);
                }

                BusinessLocationAdapter adapter = new BusinessLocationAdapter(this, linkedBusinesses);

                locationsList.setAdapter(adapter);

                LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                locationsList.setLayoutManager(layoutManager);

                // Index -1 appends the spacing decoration after any others.
                locationsList.addItemDecoration(new ItemSpacingDecoration(this), -1);
            }
        } catch (Exception e) {
            // Catches failures such as a null business info list, leaving the list without an
            // adapter.
            ErrorLogger.log(e, e);
        }

    }


}
