/*
 * Detail screen for a service, a class session or a workshop session, chosen from the intent
 * extras. A "service" extra shows that service's description and nested service name and hides the
 * call-only block. Otherwise, the business contact line gets a tap action, and the title follows
 * either "fromClass" or the plural workshop label. The "infoDetail" object is then shown according
 * to its type, with the call-only block hidden or reworded based on its availability flags.
 */
package com.app.schedulicity.ui.activity.scheduling;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.appointments.ActionClickListener;
import com.app.schedulicity.R;
import com.app.schedulicity.model.scheduling.ClassSessionModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.peldevik.model.scheduling.WorkshopSessionModel;

import app.norm.support.SchedulingHelper;
import app.adapter.ClickDispatcher;
import app.prefs.ErrorLogger;
import app.scheduling.InjectableActivity;

import java.io.Serializable;

public class SchedulableDetailActivity extends InjectableActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_detail);

        findViewById(R.id.backLayout).setOnClickListener(new ClickDispatcher(this));

        TextView titleTextView = findViewById(R.id.titleTextView);
        // Default title, overwritten below for services and classes, or when a plural workshop
        // label exists.
        titleTextView.setText(getResources().getString(R.string.title_detail_workshop));
        if (getIntent().hasExtra("service")) {
            titleTextView.setText(getResources().getString(R.string.title_detail_service));
            ServiceModel mService = (ServiceModel) getIntent().getSerializableExtra("service");
            TextView description = findViewById(R.id.descript_txt);
            description.setText(mService.getDescription());
            TextView nameBusiness = findViewById(R.id.txt_name_bussines);
            ServiceModel.Service service = mService.getService();
            // Without a nested service, the name view keeps its layout text.
            if(service!=null){
                nameBusiness.setText(service.getName());
            }
            findViewById(R.id.callOnlyLayout).setVisibility(View.GONE);
        } else {
            TextView name = findViewById(R.id.txt_name_bussines);
            TextView description = findViewById(R.id.descript_txt);
            TextView phoneNumber = findViewById(R.id.number_detail_workshops);
            ImageView callOnly = findViewById(R.id.img_phone_number);
            // Both the phone-number view and the tap action take the value returned by
            // getBusinessWebsite.
            String txtPhoneNumber = SchedulingHelper.getInstance().getBusinessWebsite();
            phoneNumber.setText(txtPhoneNumber);
            callOnly.setOnClickListener(new ActionClickListener(this, callOnly, txtPhoneNumber));

            if (getIntent().hasExtra("fromClass")) {
                titleTextView.setText(getResources().getString(R.string.title_detail_class));
                TextView callOnlyTextView = findViewById(R.id.callOnlyTextView);
                callOnlyTextView.setText(getResources().getString(R.string.class_call_only));
            } else {
                String appTypeAttributePlural = SchedulingHelper.getInstance()
                        .getWorkshopLabel(true);

                // An empty or null label keeps the default workshop title.
                if (appTypeAttributePlural != null && appTypeAttributePlural.length() > 0) {
                    String titleTxt = appTypeAttributePlural + " " + getResources().getString(R.string.details);
                    titleTextView.setText(titleTxt);
                }
            }

            try {
                String txtName = "", txtDescription = "";
                Serializable serializable = getIntent().getSerializableExtra("infoDetail");
                if (serializable instanceof ClassSessionModel) {
                    ClassSessionModel schedulable = (ClassSessionModel) serializable;
                    txtName = schedulable.getMClass().getName();

                    String location = schedulable.getLocation();
                    // The location is added after a blank line unless it is null or the literal
                    // text "null".
                    if (location != null && !location.equalsIgnoreCase("null")) {
                        txtName += "\n\n" + location;
                    }

                    txtDescription = schedulable.getDescription();

                    LinearLayout callOnlyLayout = findViewById(R.id.callOnlyLayout);
                    // A class session hides the call-only block only when it is available
                    // externally; otherwise the block stays, with the class call-only text set
                    // above if "fromClass" was present.
                    if (schedulable.isAvailableExternally()) {
                        callOnlyLayout.setVisibility(View.GONE);
                    }
                } else if (serializable instanceof WorkshopSessionModel) {
                    WorkshopSessionModel schedulable = (WorkshopSessionModel) serializable;
                    txtName = schedulable.getName();

                    String location = schedulable.getLocation();
                    if (location != null && !location.equalsIgnoreCase("null")) {
                        txtName += "\n\n" + location;
                    }

                    txtDescription = schedulable.getDescription();
                    // A workshop that allows session selection, or has not started yet, hides the
                    // call-only block when it is available externally; a started workshop without
                    // session selection keeps the block and says it has already started.
                    if (schedulable.getCustomerMaySelectSessions() || !schedulable.getHasStarted()) {
                        if (schedulable.getAvailableExternally()) {
                            findViewById(R.id.callOnlyLayout).setVisibility(View.GONE);
                        }
                    } else {
                        TextView callOnlyTextView = findViewById(R.id.callOnlyTextView);
                        callOnlyTextView.setText(getResources().getString(R.string.workshop_already_started));
                    }
                }

                // If infoDetail is neither type, both fields are set to empty text; an exception
                // above skips these lines and is only logged.
                name.setText(txtName);
                description.setText(txtDescription);
            } catch (Exception e) {
                ErrorLogger.log(e, e);
            }
        }
    }

    @Override public void onEvent() { }

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_scheduling_schedulable_detail);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
    }
}
