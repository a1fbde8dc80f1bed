/*
 * Confirmation screen shown after joining a wait list; the explore button is handled by
 * ClickDispatcher. Going back resets the shared scheduling state, reopens SchedulingActivity for
 * the business with CLEAR_TOP, closes this screen and plays a right-slide transition.
 */
package com.app.schedulicity.ui.activity.scheduling;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import app.norm.support.SchedulingHelper;
import app.adapter.ClickDispatcher;
import app.intent.ActivityRouter;
import app.scheduling.PostWaitListBaseActivity;

public class PostWaitListActivity extends PostWaitListBaseActivity {

    public ActivityRouter coordinator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_waitlist);

        Button exploreButton = findViewById(R.id.exploreButton);
        exploreButton.setOnClickListener(new ClickDispatcher(this));
    }

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_post_waitlist);
    }

    @Override
    public void onEvent() {

    }

    @Override
    public void onBackPressed() {
        // Reset runs first, so the business passed as "info" is read from the state as it stands
        // after the reset.
        SchedulingHelper.getInstance().reset();

        Intent intent = new Intent(this, SchedulingActivity.class);
        intent.putExtra("info", SchedulingHelper.getInstance().getBusiness());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
    }
}
