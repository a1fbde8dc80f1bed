/*
 * Handles a tap on one business cell. It records a telemetry action, clears the shared
 * SchedulingHelper instance and sends the TABS_FINISH broadcast. It then opens SchedulingActivity
 * with a BusinessModel in the "info" extra and finishes the location screen. The id, name and
 * image are fixed when the row is bound, so the click does not look the row up again.
 */
package app.scheduling.list;

import android.content.Intent;
import android.view.View;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessImageModel;
import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import app.norm.support.SchedulingHelper;
import app.prefs.ErrorLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import logging.Logger;

        public final class BusinessSelectListener implements View.OnClickListener
        {
            public final String businessId;
            public final String businessName;
            public final BusinessImageModel businessImage;
            public final BusinessLocationAdapter adapter;

            public BusinessSelectListener(BusinessLocationAdapter adapter, String businessId, String businessName, BusinessImageModel businessImage)
            {
                this.adapter = adapter;
                this.businessId = businessId;
                this.businessName = businessName;
                this.businessImage = businessImage;
            }

            @Override
            public final void onClick(View v)
            {
                // This call sits outside the try block, so an exception from it is not logged
                // there and leaves onClick.
                this.adapter.activity.mTelemetryHelper.trackAction(this.adapter.activity, this.adapter.activity.getScreenName(),
                        this.adapter.activity.getString(R.string.telemetry_action_scheduling_business_locations_select_location));
                try
                {
                    // Cleared before the new screen opens, so earlier scheduling state is not
                    // carried into the activity started below.
                    SchedulingHelper.clearInstance();


                    Intent intent = new Intent();
                    intent.setAction("com.app.schedulicity.TABS_FINISH");
                    this.adapter.activity.sendBroadcast(intent);

                    Intent intentNum = new Intent(this.adapter.activity, SchedulingActivity.class);
                    BusinessModel business = new BusinessModel();
                    business.setBusinessKey(businessId);
                    business.setBusinessName(businessName);
                    try
                    {
                        // Copies the image into a new BusinessImageModel. If the image is null,
                        // the exception is logged and the business goes without one, so navigation
                        // still happens.
                        BusinessImageModel businessImageModel = new BusinessImageModel(businessImage.getId(), businessImage.getFileName(), businessImage.getPath(), businessImage.isDefault());
                        business.setImage(businessImageModel);
                    }
                    catch(Exception e)
                    {
                       Logger.log(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                        business.setImage(null);
                    }

                    intentNum.putExtra("info", business);
                    this.adapter.activity.startActivity(intentNum);
                    this.adapter.activity.finish();
                    // Called right after startActivity and finish, so the slide animations apply
                    // to this screen change.
                    this.adapter.activity.overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
                }
                catch (Exception e)
                {
                   ErrorLogger.log(e, e);
                }
            }
        }
