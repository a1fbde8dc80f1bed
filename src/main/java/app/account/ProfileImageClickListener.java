/*
 * Handles the cancel and skip controls of the profile-image screen. Both log a telemetry action
 * named by a string resource before leaving, and the constructor's kind picks which.
 */
package app.account;

import android.view.View;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.account.ProfileImageActivity;

public final class ProfileImageClickListener implements View.OnClickListener {
    public final int kind;

    public ProfileImageClickListener(
            ProfileImageActivity profileImageActivity, int i) {
        this.kind = i;
        this.activity = profileImageActivity;
    }

    public final ProfileImageActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Cancel logs, then uses ordinary back navigation, so this branch sets no result code.
            case 0: {
                ProfileImageActivity activity = this.activity;
                activity.mTelemetryHelper.trackAction(activity, activity.getTelemetryPage(), activity.getString(R.string.telemetry_action_profile_image_cancel));
                activity.onBackPressed();
                return;
            }
            // Any non-zero kind is a skip: it sets RESULT_CODE_REGISTER_PROFILE_IMAGE, finishes,
            // then calls overridePendingTransition. That call must follow finish to replace the
            // exit animation with the right-hand slide.
            default: {
                ProfileImageActivity activity = this.activity;
                activity.mTelemetryHelper.trackAction(activity, activity.getTelemetryPage(), activity.getString(R.string.telemetry_action_profile_image_skip));
                activity.setResult(ProfileImageActivity.RESULT_CODE_REGISTER_PROFILE_IMAGE);
                activity.finish();
                activity.overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
                return;
            }
        }
    }
}
