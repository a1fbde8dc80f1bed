/*
 * Shows the privacy policy inside a WebView. onCreate inflates the layout, wires the back layout
 * to a ClickDispatcher, sets the title and loads a URL built from the API base URL and a privacy
 * path resource. Back navigation reports RESULT_CANCELED.
 */
package com.app.schedulicity.ui.activity.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.account.PrivacyPolicyActivityBase;
import app.adapter.ClickDispatcher;

import com.app.schedulicity.R;

public class PrivacyPolicyActivity extends PrivacyPolicyActivityBase {

    /**
     * Reported by onBackPressed, so this screen never returns a success result.
     */
    public static final int DEFAULT_RESULT = Activity.RESULT_CANCELED;

    @Override
    public void onBackPressed() {
        // Return back when back button is clicked.
        setResult(DEFAULT_RESULT, new Intent());
        finish();
        // Called after finish() so that the closing animation slides the screen out to the right.
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy);

        // The dispatcher gets this activity, and the back layout's clicks go through it rather
        // than through onBackPressed directly.
        ClickDispatcher mClickDispatcher = new ClickDispatcher(this);
        // Add listener to the back layout.
        findViewById(R.id.backLayout).setOnClickListener(mClickDispatcher);

        ((TextView)findViewById(R.id.titleTextView)).setText(getResources().getString(R.string.privacy_policy));

        WebView webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are turned on so the loaded page can run its scripts; the
        // SuppressLint annotation silences the lint warning for this call.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        // NORMAL layout renders the page as served, and the built-in zoom controls let the user
        // zoom into small text.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // getApiUrl() and the privacy path fill url_terms_policy's placeholders in that order, so
        // the order must match the format string.
        webView.loadUrl(getString(R.string.url_terms_policy, getApiUrl(), getString(R.string.url_privacy)));
    }

    @Override
    public void onEvent() {
    }

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_privacy_policy);
    }
}
