/*
 * Shows a list of states or provinces and returns the one tapped to the caller. onCreate starts a
 * GET of "public/stateprovince" behind a loading dialog, and a CallbackDispatcher for this
 * activity handles the reply. A tap maps the row's adapter position into stateProvinces, records
 * telemetry and finishes with result code 1, carrying "STATE" (the abbreviation) and "ID". Back
 * finishes with RESULT_CANCELED, and StateClickListener turns touches into those taps.
 */
package com.app.schedulicity.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.StateProvinceActivityBase;
import app.adapter.ClickDispatcher;
import app.api.ApiClient;
import dispatch.CallbackDispatcher;

import com.app.schedulicity.R;
import com.app.peldevik.model.account.StateProvinceModel;

import loading.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Para seleccionar un estado */
public class StateProvinceActivity extends StateProvinceActivityBase {
    public static final String CURRENT_STATE_PROVINCE_ID_KEY = "currentStateProvinceIdKey";

    public RecyclerView stateListView;
    /**
     * Read from the launch extra; it stays 0 when the extra is absent.
     */
    public int selectedStateId;

    /**
     * Indexed by adapter position on tap, so it must hold the rows in the same order the list
     * shows them.
     */
    public List<StateProvinceModel> stateProvinces = new ArrayList<>();

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_state_province);
    }

    @Override
    public void onEvent() {}

    @Override
    public void onBackPressed() {

        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_state_provice);

        View backView = findViewById(R.id.backLayout);

        backView.setOnClickListener(new ClickDispatcher(this));

        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(getResources().getString(R.string.state_province));

        stateListView = findViewById(R.id.list_states);
        StateClickListener onTouchListener = new StateClickListener(getApplicationContext(), stateListView, new OnStateClickListener() {
            @Override
            public void onClick(View view, int position) {
                StateProvinceModel state = stateProvinces.get(position);

                String s = String.valueOf(state.getStateProvinceID());
                String key = getString(R.string.telemetry_action_state_province_select_state, s);
                mTelemetryHelper.trackAction(StateProvinceActivity.this, getTelemetryPage(), key);

                Intent i = new Intent();
                i.putExtra("STATE", state.getStateProvinceAbbreviation());
                i.putExtra("ID", state.getStateProvinceID());
                // Uses 1 rather than RESULT_OK, so callers have to match on 1.
                setResult(1, i);
                finish();
                overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
            }
        });
        stateListView.addOnItemTouchListener(onTouchListener);

        if(getIntent().hasExtra(CURRENT_STATE_PROVINCE_ID_KEY)) {
            // The -1 default only applies if the extra exists but is not an int.
            selectedStateId = getIntent().getIntExtra(CURRENT_STATE_PROVINCE_ID_KEY,-1);
        }

        LoadingDialogManager.getInstance().show(this);

        ApiClient apiClient = ApiClient.getInstance();
        // An empty map, so no parameters are passed with the request.
        HashMap params = new HashMap();
        CallbackDispatcher callback = new CallbackDispatcher(this);
        apiClient.get("public/stateprovince", params, callback);
    }

    public interface OnStateClickListener {
        void onClick(View view, int position);
    }

    /**
     * Passes touches to a GestureDetector and reports the row under the touch whenever the
     * detector returns true for that event.
     */
    public static class StateClickListener implements RecyclerView.OnItemTouchListener {
        public final OnStateClickListener stateClickCallback;
        public final GestureDetector gestureDetector;

        public StateClickListener(Context context, final RecyclerView recycler, final OnStateClickListener clickCallback) {
            stateClickCallback = clickCallback;
            gestureDetector = new GestureDetector(context,new RecyclerLongPressListener(this,recycler,clickCallback));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

            // Because of the && order, the detector only sees events that land on a row while a
            // callback is set. Returning false leaves the RecyclerView to handle scrolling and its
            // children their own touches.
            if(childView!=null && stateClickCallback!=null && gestureDetector.onTouchEvent(motionEvent)){

                int adapterPosition = recyclerView.getChildAdapterPosition(childView);
                stateClickCallback.onClick(childView, adapterPosition);
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {}

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {}
    }
}
