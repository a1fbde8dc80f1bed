package app.account;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.account.ProfileImageActivity;
import com.canhub.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import logging.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.activity.result.ActivityResultCallback;

public final class ProfileImageCropListener implements ActivityResultCallback {
    /**
     * Fixed per instance: 0 selects the pick branch, anything else the crop branch.
     */
    public final int kind;

    public ProfileImageCropListener(
            ProfileImageActivity profileImageActivity, int i) {
        this.kind = i;
        this.activity = profileImageActivity;
    }

    public final ProfileImageActivity activity;

    @Override
    public final void onActivityResult(Object value) {
        try {
            switch (this.kind) {
                case 0: {
                    ProfileImageActivity activity = this.activity;
                    Uri pickedUri = (Uri) value;
                    // A null Uri is ignored and the screen stays as it was.
                    if (pickedUri != null) {
                        activity.startCropping(pickedUri);
                        return;
                    }
                    return;
                }
                default: {
                    ProfileImageActivity activity = this.activity;
                    // A non-zero instance must receive a CropResult, or this cast throws
                    // ClassCastException.
                    CropImageView.CropResult result = (CropImageView.CropResult) value;
                    // Only a result whose error is null updates the screen. Any other result is
                    // dropped without visible feedback.
                    if ((result.getError() == null)) {
                        // The buttons switch before copying. If the copy below fails, only the
                        // set-photo button is turned back.
                        activity.takePhotoButton.setVisibility(View.GONE);
                        activity.setPhotoButton.setVisibility(View.VISIBLE);
                        activity.changePhotoButton.setVisibility(View.VISIBLE);
                        activity.defaultImageView.setVisibility(View.GONE);
                        activity.setPhotoButton.setEnabled(true);
                        activity.setPhotoButton.setBackgroundResource(R.drawable.button_background);
                        Bitmap bitmap = null;
                        Uri uri = result.getUriContent();
                        String copiedFilePath;
                        if (uri != null) {
                            String uriPath = uri.getPath();
                            // Such a path is used as it stands, with no copy into the cache.
                            if (uriPath != null && uriPath.startsWith("file://")) {
                                copiedFilePath = uri.getPath();
                            } else {
                                String extension;
                                // For content Uris the extension comes from the MIME type
                                // (image/jpeg gives jpg); otherwise it comes from the file name.
                                if ("content".equals(uri.getScheme())) {
                                    extension = MimeTypeMap.getSingleton()
                                            .getExtensionFromMimeType(activity.getContentResolver().getType(uri));
                                } else {
                                    String filePath = uri.getPath();
                                    if (filePath != null) {
                                        extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(filePath))
                                                .toString());
                                    } else {
                                        extension = null;
                                    }
                                }
                                // With no extension the suffix is empty, so the name ends in a
                                // dot: temp_file_. instead of temp_file_.jpg.
                                String suffix = extension == null ? "" : extension;
                                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                                // Each crop with the same extension reuses one name. createNewFile
                                // does nothing if the file exists, and FileOutputStream truncates
                                // it before writing.
                                File file = new File(activity.getCacheDir(), "temp_file_." + suffix);
                                file.createNewFile();
                                // Copy the cropped content into the cache file.
                                FileOutputStream output = null;
                                InputStream input = null;
                                try {
                                    output = new FileOutputStream(file);
                                    input = activity.getContentResolver().openInputStream(uri);
                                    // If the resolver gives no stream, nothing is copied, yet the
                                    // empty file's path is still used below.
                                    if (input != null) {
                                        byte[] buffer = new byte[8192];
                                        while (true) {
                                            int read = input.read(buffer);
                                            // Copies in 8192-byte chunks and stops when read
                                            // returns -1 at end of stream.
                                            if (read <= 0) {
                                                break;
                                            }
                                            output.write(buffer, 0, read);
                                        }
                                    }
                                    output.flush();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A failed copy undoes the enabling above and returns before
                                    // photoFile is assigned, so photoFile keeps its earlier value.
                                    activity.setPhotoButton.setEnabled(false);
                                    activity.setPhotoButton.setBackgroundResource(R.drawable.button_create_profile);
                                    return;
                                } finally {
                                    // Both streams close even on failure. An IOException from
                                    // close leaves through the outer catch and sneakyThrow.
                                    if (input != null) {
                                        input.close();
                                    }
                                    if (output != null) {
                                        output.close();
                                    }
                                }
                                copiedFilePath = file.getPath();
                            }
                        } else {
                            // Without a Uri nothing is stored or shown, though the buttons were
                            // already switched.
                            copiedFilePath = null;
                        }
                        if (copiedFilePath != null) {
                            activity.photoFile = new File(copiedFilePath);
                            Uri imageUri = result.getUriContent();
                            try {
                                // MediaStore.Images.Media.getBitmap is deprecated from API 29,
                                // hence the split.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(activity.getApplicationContext().getContentResolver(), imageUri));
                                } else {
                                    bitmap = MediaStore.Images.Media.getBitmap(activity.getApplicationContext().getContentResolver(), imageUri);
                                }
                            } catch (Exception e) {
                                // A decode failure is logged and sent to Crashlytics. bitmap stays
                                // null, so the old image remains on screen while photoFile already
                                // names the new file.
                                Logger.log(e);
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            if (bitmap != null) {
                                activity.profileImageView.setImageBitmap(bitmap);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked I/O exceptions without declaring them on the callback.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
