// Stand-in for the com.lanviza SDK's entry point (a testing and session-recording service, not served
// here). Plain stand-in: it keeps the app token and records nothing.
package com.lanviza;

import android.content.Context;
import android.util.Log;

public final class LanviZa {
    private static String appToken;

    private LanviZa() {
    }

    public static void begin(Context context, String appToken) {
        LanviZa.appToken = appToken;
        Log.d(Constants.LOG_TAG, "Session recording is not available in this build");
    }
}
