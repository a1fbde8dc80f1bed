/*
 * Lets the user rebook a class. onCreate reads the ClassId and rescheduleAppointment extras, shows
 * the loading dialog and requests public/class for the business name held by SchedulingHelper, and
 * a ClassRebookResponseCallback handles the reply. setDate opens a date picker through dialog id
 * 999, and the chosen date is passed to dateController.filterByDate. Going back always returns
 * RESULT_OK with the reschedule appointment id.
 */
package com.app.schedulicity.ui.activity.rebook;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.ClassModel;
import com.app.schedulicity.model.scheduling.ClassSessionModel;

import app.adapter.ClickDispatcher;
import app.api.ApiClient;
import app.intent.ActivityRouter;
import app.norm.support.SchedulingHelper;
import app.scheduling.classes.ClassesFragment;

import loading.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import rebook.ClassRebookBaseActivity;
import rebook.ClassRebookResponseCallback;

public class ClassRebookActivity extends ClassRebookBaseActivity {
    public static final String CLASS_REBOOK_CANCELATION_RESULT_KEY = "CLASS_REBOOK_ACTIVITY_CANCELATION_RESULT";
    public static final int CLASS_REBOOK_ACTIVITY_RESULT_CODE = 1002;
    public ClassesFragment dateController;
    public ArrayList<ClassModel> classes;
    public ArrayList<ClassSessionModel> sessions;
    public ActivityRouter coordinator;

    /**
     * Both ids stay at the field default of 0 when their extras are absent; the -1 default applies
     * only when the extra key exists.
     */
    public int rescheduleAppointmentId;
    public int classId;

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_rebook_class);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result always carries this id under CLASS_REBOOK_CANCELATION_RESULT_KEY, even when
        // the user rebooks nothing.
        intent.putExtra(CLASS_REBOOK_CANCELATION_RESULT_KEY, rescheduleAppointmentId);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_rebook);

        findViewById(R.id.backLayout).setOnClickListener(new ClickDispatcher(this));

        TextView tvTitle = findViewById(R.id.titleTextView);
        // The title shows the business phone from SchedulingHelper, not a fixed string.
        tvTitle.setText(SchedulingHelper.getInstance().getBusinessPhone());

        if (getIntent().hasExtra("ClassId"))
            classId = getIntent().getIntExtra("ClassId", 0);
        if (getIntent().hasExtra("rescheduleAppointment"))
            rescheduleAppointmentId = getIntent().getIntExtra("rescheduleAppointment", -1);

        HashMap<String, String> queryString = new HashMap<>();
        queryString.put("businessKey", SchedulingHelper.getInstance().getBusinessName());
        LoadingDialogManager.getInstance().show(this);
        ApiClient.getInstance().get("public/class", queryString,
                new ClassRebookResponseCallback(this, 0));
    }

    /**
     * dateController must be assigned before a date is picked, or this throws a
     * NullPointerException. monthOfYear is zero-based, as DatePicker supplies it.
     */
    public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            dateController.filterByDate(year, monthOfYear, dayOfMonth);
        }
    };

    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            // 999 is the id that setDate passes to showDialog. Activity creates the dialog once
            // through this method and reuses it for later calls with the same id.
            case 999:
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(
                        this, R.style.Dialog, dateSetListener, year, month, day);

                DatePicker datePicker = dialog.getDatePicker();
                // The minimum date is the current moment, so days before today cannot be chosen.
                datePicker.setMinDate(calendar.getTimeInMillis());

                return dialog;
        }
        // Any other id gets no dialog.
        return null;
    }

    public void setDate(View view) {
        showDialog(999);
    }

    @Override
    public void onEvent() {
        // no-op
    }

}
