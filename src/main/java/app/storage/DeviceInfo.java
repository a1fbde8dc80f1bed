/*
 * Reads the device's ANDROID_ID from secure settings at construction and keeps it in a
 * Serializable holder for the logger.
 */
package app.storage;

import android.content.Context;
import android.provider.Settings;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    public String androidId;

    public DeviceInfo(Context context) {
        this.androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
