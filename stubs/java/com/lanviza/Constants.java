// Stand-in for the com.lanviza SDK's Constants (not served here): the log tags its classes use.
package com.lanviza;

public final class Constants {
    public static final String LOG_TAG = "LanviZa";
    public static final String TAG = LOG_TAG;

    private Constants() {
    }
}
