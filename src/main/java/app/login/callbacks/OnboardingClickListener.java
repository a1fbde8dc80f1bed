/*
 * Handles the two onboarding buttons. Kind 0 opens the main screen with fromOnboarding set, and
 * any other kind opens email validation. Both record the click, start the new screen through the
 * root coordinator's navigator with a slide from the left, and finish the navigator's activity, so
 * onboarding does not stay on the back stack.
 */
package app.login.callbacks;

import android.content.Intent;
import android.view.View;

import com.app.schedulicity.ui.activity.login.OnboardingActivity;
import com.app.schedulicity.ui.activity.login.ValidateEmailActivity;
import com.app.schedulicity.ui.activity.main.MainActivity;

import app.intent.ActivityNavigator;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int kind;
    public final OnboardingActivity onboardingActivity;

    public OnboardingClickListener(OnboardingActivity onboardingActivity, int kind) {
        this.kind = kind;
        this.onboardingActivity = onboardingActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        OnboardingActivity onboardingActivity = this.onboardingActivity;
        Intent intent;
        ActivityNavigator navigator;
        switch (kind) {
            case 0:
                int flag = OnboardingActivity.DEFAULT_FLAG;
                onboardingActivity.mTelemetryHelper.trackClick(onboardingActivity, onboardingActivity.getTelemetryPage(), view);
                intent = new Intent(onboardingActivity, MainActivity.class);
                // The fromOnboarding extra is set only on this path; the email-validation path
                // passes no extras.
                intent.putExtra("fromOnboarding", true);
                navigator = onboardingActivity.mRootCoordinator.navigator;
                navigator.activity.startActivity(intent);
                navigator.slideInFromLeft();
                navigator.activity.finish();
                return;
            default:
                // Same steps as kind 0, with a different target screen and no extra.
                flag = OnboardingActivity.DEFAULT_FLAG;
                onboardingActivity.mTelemetryHelper.trackClick(onboardingActivity, onboardingActivity.getTelemetryPage(), view);
                intent = new Intent(onboardingActivity, ValidateEmailActivity.class);
                navigator = onboardingActivity.mRootCoordinator.navigator;
                navigator.activity.startActivity(intent);
                navigator.slideInFromLeft();
                navigator.activity.finish();
                return;
        }
    }
}
