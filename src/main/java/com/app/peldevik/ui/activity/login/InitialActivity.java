package com.app.schedulicity.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.main.MainActivity;

import app.login.callbacks.InitialActivityBase;
import app.prefs.AppSession;

/**
 * The launcher, and the screen that logout and the maintenance screen's refresh restart. It shows
 * nothing itself: a stored session goes on to the main screen, and no session (a first run, or
 * after sign-out) goes to onboarding, whose "Search" and "Log in" lead on from there.
 */
public class InitialActivity extends InitialActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent;
        if (AppSession.isLoggedIn()) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, OnboardingActivity.class);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }
}
