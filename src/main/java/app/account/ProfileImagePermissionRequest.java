package app.account;

import com.app.schedulicity.ui.activity.account.ProfileImageActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.core.app.ActivityCompat;

public final class ProfileImagePermissionRequest implements Function0 {

    public ProfileImagePermissionRequest(ProfileImageActivity profileImageActivity) {
        this.activity = profileImageActivity;
    }

    public final ProfileImageActivity activity;

    @Override
    public final Object invoke() {
        ProfileImageActivity activity = this.activity;
        // Passes the camera and external-storage write permission names with code 0. The return
        // value is always Unit.INSTANCE.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        return Unit.INSTANCE;
    }
}
