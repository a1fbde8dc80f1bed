/*
 * Shows a terms page inside a WebView, with the page path, title, caller code and email passed in
 * as intent extras. onCreate reads the extras and loads the page. onBackPressed then uses the
 * saved caller code to reopen the login or registration screen with the same email, or simply
 * closes when the code is neither.
 */
package com.app.schedulicity.ui.activity.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.account.TermsOfServiceActivityBase;

import app.adapter.ClickDispatcher;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.login.LoginActivity;
import com.app.schedulicity.ui.activity.login.RegisterActivity;

import app.prefs.ErrorLogger;

public class TermsOfServiceActivity extends TermsOfServiceActivityBase {

    public static final int DEFAULT_SOURCE = 0;
   
    /**
     * Stays 0 unless the "from" extra is present; any value other than 1 or 2 makes back just
     * close this screen.
     */
    public int from = 0;
    public String email;

    @Override
    public String getTelemetryPage() {

        return getString(R.string.telemetry_page_terms_of_service);

    }

    @Override
    public void onBackPressed()
    {

        // "from" is 1 when opened from the login screen, 2 when opened from registration
        if (from == 1) {
            // A new screen is started and this one finished, so back leads forward to a new login
            // screen rather than popping the stack; the email extra lets that screen refill its
            // field.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("email", email);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
        } else if (from == 2) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("email", email);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
        } else {
            finish();
            overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
        }

    }

    @SuppressLint({"SetJavaScriptEnabled"})

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_of_service);

        findViewById(R.id.backLayout).setOnClickListener(new ClickDispatcher(this));

        TextView title = findViewById(R.id.titleTextView);
        title.setText(getResources().getString(R.string.terms_of_services));

        Bundle extras = getIntent().getExtras();
        
        // With no extras the page is never loaded and the title keeps the default text set above.
        if (extras == null) {
            return;
        }

        try {

            from = extras.getInt("from");
            email = extras.getString("email");

            String url = extras.getString("URL");

            // Replaces the default title; a missing TITLE extra gives null, which leaves the title
            // empty.
            title.setText(extras.getString("TITLE"));

            WebView webView = findViewById(R.id.webView);
            WebSettings settings = webView.getSettings();
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setBuiltInZoomControls(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

            // The string resource formats the API base URL and the URL extra into the full page
            // address.
            webView.loadUrl(getString(R.string.url_terms_policy, getApiUrl(), url));

        } catch (Exception e) {

            // Any failure while reading extras or setting up the WebView is only logged; the
            // screen stays open with whatever was set before it.
            ErrorLogger.log(e, e);

        }

    }

    @Override
    public void onEvent()
    {

    }

}
