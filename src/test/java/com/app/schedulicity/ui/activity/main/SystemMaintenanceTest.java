package com.app.schedulicity.ui.activity.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.app.schedulicity.R;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The maintenance screen, as the app's "outage" broadcast opens it: its detail text links the status page. */
@RunWith(RobolectricTestRunner.class)
public class SystemMaintenanceTest {

    @Test
    public void detailTextLinksTheStatusPageExceptWithoutConnection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String statusPage = app.getString(R.string.maintenance_status_page);
        // A 503 (planned maintenance), an outage, and no connection: the broadcasts that the API calls send.
        String[] extras = {"maintenance", null, "connection"};
        for (String extra : extras) {
            Intent outage = new Intent("outage").setPackage(app.getPackageName());
            if (extra != null) {
                outage.putExtra(extra, true);
            }
            app.sendBroadcast(outage);
            AppHost.settle(200);
            Intent started = shadowOf(app).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(SystemMaintenanceActivity.class, started).setup().get();
            TextView detail = screen.findViewById(R.id.detailTextView);
            CharSequence text = detail.getText();
            ClickableSpan[] links = text instanceof Spanned
                    ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : new ClickableSpan[0];
            if ("connection".equals(extra)) {
                assertEquals(0, links.length);
                assertFalse(screen.findViewById(R.id.viewStatusButton).isShown());
                continue;
            }
            assertEquals(1, links.length);
            Spanned linked = (Spanned) text;
            assertEquals(statusPage, linked.subSequence(linked.getSpanStart(links[0]), linked.getSpanEnd(links[0])).toString());
            links[0].onClick(detail);
            Intent view = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().startsWith("https://status."));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.viewStatusButton).getVisibility());
        }
    }
}
