/*
 * Handles the two choices of the photo-source dialog. Kind 0 creates a file and Uri and launches
 * the camera; any other kind opens the gallery picker; both log a telemetry action first. The
 * camera branch leaves photoFile and mTempUri set on the activity.
 */
package app.account;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.account.ProfileImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ProfileImageDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ProfileImageDialogListener(
            ProfileImageActivity profileImageActivity, int i) {
        this.kind = i;
        this.activity = profileImageActivity;
    }

    public final ProfileImageActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                ProfileImageActivity activity = this.activity;
                activity.mTelemetryHelper.trackAction(activity, activity.getTelemetryPage(), activity.getString(R.string.telemetry_action_profile_image_camera));
                // Locale.US keeps the yyyyMMdd_HHmmss stamp in ASCII digits. With the IMG_ prefix
                // and .jpg suffix, the file name is 23 characters.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                activity.photoFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "IMG_" + timeStamp + ".jpg");
                // Above API 21 the camera receives a FileProvider content Uri under the app's
                // provider authority, while API 21 and below get a plain file Uri.
                activity.mTempUri = Build.VERSION.SDK_INT > 21 ? FileProvider.getUriForFile(activity.getApplicationContext(), "com.app.schedulicity.fileprovider", activity.photoFile) : Uri.fromFile(activity.photoFile);
                activity.takePictureLauncher.launch(activity.mTempUri, null);
                return;
            }
            default: {
                ProfileImageActivity activity = this.activity;
                activity.mTelemetryHelper.trackAction(activity, activity.getTelemetryPage(), activity.getString(R.string.telemetry_action_profile_image_gallery));
                activity.pickImageLauncher.launch("image/*", null);
                return;
            }
        }
    }
}
