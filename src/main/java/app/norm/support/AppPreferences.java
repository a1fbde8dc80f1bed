package app.norm.support;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    /**
     * These are stored key names; renaming one loses values saved under the old name.
     */
    public static final String KEY_REGISTER_DATA = "registerData";
    public static final String KEY_JWT = "jwt";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_PROFILE = "profile";
    public static final String KEY_BUSINESS_PROFILE = "business_profile";
    public static final String KEY_SCHEDULING_HELPER = "SchedulingHelper";
    public static final String KEY_IS_NEW_CLIENT = "isNewClient";
    public static final String KEY_IMAGE_PATH = "imagePath";
    public static final String KEY_PUSH_TOKEN = "pushToken";
    public static AppPreferences instance;
    /**
     * Set by create(Context), which the Application calls first; it must be set before any caller
     * reads it.
     */
    public SharedPreferences preferences;

    /**
     * Opens the app's preferences file; the Application calls this once in onCreate.
     */
    public void create(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }
}
