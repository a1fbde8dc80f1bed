/*
 * Lets the user supply a profile photo from the camera or the gallery, crops it to a square, and
 * uploads it as a multipart request. Taps on the take, change and default-image views all enter
 * requestImagePermissions, which leads to showImageSourceDialog. Its two
 * ProfileImageDialogListener choices start the capture or the pick, and those results feed the
 * crop launcher. mTempUri carries the capture target into startCropping, and photoFile must hold
 * the file to send before the set-photo button is tapped. An extra "KEY" of 1 switches the screen
 * into change-photo mode; otherwise it shows a skip button and hides back.
 */
package com.app.schedulicity.ui.activity.account;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.ProfileImageActivityBase;
import app.account.ProfileImageClickListener;
import app.account.ProfileImageCropListener;
import app.account.ProfileImageDialogListener;
import app.account.ProfileImagePermissionRequest;

import app.login.callbacks.DialogActionListener;
import dispatch.CallbackDispatcher;
import app.api.ApiClient;
import androidx.core.app.ActivityCompat;
import activities.BaseActivity;

import androidx.core.content.ContextCompat;

import logging.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.app.schedulicity.R;
import com.canhub.cropper.CropImageView;
import com.squareup.picasso.Picasso;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;

import loading.LoadingDialogManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;

import androidx.activity.result.contract.ActivityResultContracts.GetContent;
import androidx.activity.result.contract.ActivityResultContracts.TakePicture;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import okhttp3.internal.Util;

public class ProfileImageActivity extends ProfileImageActivityBase implements View.OnClickListener {

    public static final int RESULT_CODE_PROFILE_IMAGE = 12345;
    public static final int RESULT_CODE_REGISTER_PROFILE_IMAGE = 101;
    public static final String NEW_PROFILE_PICTURE_KEY = "new_profile_picture_key";

    /**
     * The Uri the camera writes to. takePictureLauncher crops this Uri after a successful capture,
     * so it must stay set until that result returns.
     */
    public Uri mTempUri;

    public TextView titleTextView;
    public Button nextButton;
    public Button takePhotoButton;
    public Button setPhotoButton;
    public Button changePhotoButton;
    public ImageView profileImageView;
    public ImageView defaultImageView;
    /**
     * The set-photo click reads and dereferences this, so it must be non-null by then.
     */
    public File photoFile;
    /**
     * Assigned here only in change-photo mode, where it becomes 1; it stays 0 otherwise.
     */
    public int photoMode;


    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_client_image);
    }

    @Override
    public void onEvent() {}

    @Override
    public void onBackPressed() {

        // Leaves without setting a result, using the slide-out-right animation.
        finish();
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_image);

        View backView = findViewById(R.id.backLayout);

        backView.setOnClickListener(new ProfileImageClickListener(this,0));

        nextButton  = findViewById(R.id.nextButton);
        nextButton.setText(getResources().getString(R.string.skip));
        // Drops the button's text transformation, such as all-caps, so the skip label shows in its
        // resource's own case.
        nextButton.setTransformationMethod(null);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(new ProfileImageClickListener(this,1));

        titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(getResources().getString(R.string.add_photo));

        takePhotoButton = findViewById(R.id.takePhotoButton);
        takePhotoButton.setOnClickListener(this);

        setPhotoButton = findViewById(R.id.setPhotoButton);
        setPhotoButton.setOnClickListener(this);

        changePhotoButton = findViewById(R.id.changePhotoButton);
        changePhotoButton.setOnClickListener(this);

        defaultImageView = findViewById(R.id.defaultImageView);
        defaultImageView.setOnClickListener(this);

        profileImageView = findViewById(R.id.imageView);

        Bundle extras = getIntent().getExtras();

        if(extras != null){
            String urlPhoto = extras.getString("URL");
            // getInt returns 0 when "KEY" is absent, so only an explicit 1 selects change-photo
            // mode.
            int k = extras.getInt("KEY");

            // Change-photo mode: no skip button, a disabled set button shown beside the change
            // button, and the current picture shown instead of the default image.
            if (k == 1) {
                photoMode = k;
                titleTextView.setText(R.string.title_chage_photo_profile);
                nextButton.setEnabled(false);
                nextButton.setVisibility(View.INVISIBLE);
                takePhotoButton.setVisibility(View.GONE);
                setPhotoButton.setVisibility(View.VISIBLE);
                setPhotoButton.setEnabled(false);
                setPhotoButton.setBackgroundResource(R.drawable.button_create_profile);
                changePhotoButton.setVisibility(View.VISIBLE);
                defaultImageView.setVisibility(View.GONE);

                // The literal text "null" for "URL" means there is no current picture. The layout
                // then falls back to the take-photo button with the default image.
                if (urlPhoto.equals("null")) {

                    takePhotoButton.setVisibility(View.VISIBLE);
                    changePhotoButton.setVisibility(View.GONE);
                    setPhotoButton.setVisibility(View.GONE);
                    defaultImageView.setVisibility(View.VISIBLE);
                    profileImageView.setVisibility(View.VISIBLE);
                } else {
                    Picasso.get().load(urlPhoto).into(profileImageView,null);
                }
            }
        }else{

            // setMargins takes pixels, so 60 and 20 are device pixels, not dp, and their visual
            // size changes with screen density.
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) titleTextView.getLayoutParams();
            marginParams.setMargins(60,20,0,0);

            titleTextView.setLayoutParams(marginParams);
        }

        RelativeLayout relativeLayout = findViewById(R.id.relativeLayout);

        DisplayMetrics displayMetrics  = new DisplayMetrics();

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Sizes the photo container to the screen width in both directions, which gives a square
        // area.
        if(windowManager!=null){
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            relativeLayout.getLayoutParams().width = width;
            relativeLayout.getLayoutParams().height = width;
        }
        // The skip button stays visible in every case except change-photo mode, and back is hidden
        // whenever skip is offered.
        if(nextButton.getVisibility() == View.VISIBLE){
            backView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * All three launchers are registered as field initializers, during construction. This meets
     * the AndroidX rule that registration must happen before the activity is started.
     */
    public final ActivityResultLauncher<Uri> takePictureLauncher =
            registerForActivityResult(
                    new TakePicture(),
                    new ActivityResultCallback() {
                        @Override
                        public void onActivityResult(Object result) {
                            // TakePicture yields true only when an image was saved to the launch
                            // Uri. A false result, as from a cancelled capture, skips cropping.
                            Boolean didTake = (Boolean) result;
                            if (didTake) {
                                startCropping(mTempUri);
                            }
                        }
                    });

    /**
     * The picked content Uri goes to ProfileImageCropListener with index 0, and the crop result
     * goes to the same class with index 1.
     */
    public final ActivityResultLauncher<String> pickImageLauncher =
            registerForActivityResult(
                    new GetContent(),
                    new ProfileImageCropListener(this,0));

    public final ActivityResultLauncher<CropImageContractOptions> cropImageLauncher =
            registerForActivityResult(
                    new CropImageContract(),
                    new ProfileImageCropListener(this,1));

    /**
     * The positive button offers camera capture and the negative button offers an existing image,
     * handled by ProfileImageDialogListener with index 0 or 1.
     */
    public final void showImageSourceDialog() {
        String title = getString(R.string.select_option);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this,R.style.AlertDialogTheme);
        builder.setTitle(title);

        builder.setPositiveButton(

                getResources().getString(R.string.take_photo),
                new ProfileImageDialogListener(this,0));

        builder.setNegativeButton(

                getResources().getString(R.string.choose_existing),
                new ProfileImageDialogListener(this,1));
        builder.show();
    }

    public final void requestImagePermissions() {

        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Either permission being granted is enough to go straight to the source dialog.
        if (cameraPermission == PackageManager.PERMISSION_GRANTED || writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
            showImageSourceDialog();
            return;
        }

        // From API 23, when the system says a rationale is due for CAMERA, an explanation is shown
        // first and its OK button runs ProfileImagePermissionRequest.
        if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            String title = getString(R.string.camera_permission_rationale_title);
            String message = getString(R.string.camera_permission_rationale_message);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getString(R.string.ok),
                    new DialogActionListener(new ProfileImagePermissionRequest(this)));
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            String[] permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // Request code 0 is the value onRequestPermissionsResult checks. CAMERA comes first in
            // the array, so its result lands at index 0.
            ActivityCompat.requestPermissions(this, permissions, 0);
        }
    }

    /**
     * Crops with guidelines, a locked 1:1 ratio and an opaque white background. autoZoom is set on
     * the options object the contract holds, so it applies to the launch below.
     */
    public final void startCropping(Uri imageUri) {

        CropImageOptions cropImageOptions = new CropImageOptions();
        cropImageOptions.guidelines = CropImageView.Guidelines.ON;
        cropImageOptions.aspectRatioX = 1;
        cropImageOptions.aspectRatioY = 1;
        cropImageOptions.backgroundColor = Color.argb(255, 255, 255, 255);

        CropImageContractOptions cropImageContractOptions = new CropImageContractOptions(imageUri, cropImageOptions);
        cropImageContractOptions.getCropImageOptions().autoZoomEnabled = true;

        // The second argument is the optional ActivityOptionsCompat, left null.
        cropImageLauncher.launch(cropImageContractOptions, null);
    }

    @Override
    public void onClick(View v) {

        // Telemetry records every click before dispatch, including ids that fall through to
        // default.
        mTelemetryHelper.trackClick(this, getTelemetryPage(), v);

        switch (v.getId()) {
            case R.id.takePhotoButton:
                // Take, change and the default image all start the same permission and
                // source-choice flow.
                requestImagePermissions();
                break;

            case R.id.setPhotoButton:

                ApiClient apiClient = ApiClient.getInstance();
                File file = photoFile;
                CallbackDispatcher callback = new CallbackDispatcher(this);

                // The whole file is read into one array sized by its length cast to int. l holds
                // the count from the single read and stays 0 if opening or reading throws, which
                // sends control to the warning below.
                int size = (int) file.length();
                byte[] bytes = new byte[size];

                int l = 0;

                try (FileInputStream fis = new FileInputStream(file)) {

                    l = fis.read(bytes);

                } catch (IOException e) {

                    Logger.logError(e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                if (l > 0) {

                    // The loading dialog is shown only when there are bytes to send.
                    LoadingDialogManager.getInstance().show(this);

                    MediaType mediaType = MediaType.parse("image/jpeg");

                    long byteCount = size;
                    Util.checkOffsetAndCount(byteCount, 0, byteCount);

                    // The body covers the whole array, from offset 0 with length size, typed
                    // image/jpeg.
                    RequestBody requestBody = RequestBody.create(bytes, mediaType, 0, size);

                    // Sent as form field "image", with the file's own name as the filename.
                    MultipartBody.Part multipart = MultipartBody.Part.Companion.createFormData("image", file.getName(), requestBody);

                    String url = new app.api.NetworkModule().baseUrl + "user/profile/image";

                    // The request runs on the io scheduler and its result arrives on
                    // the main thread. CallbackDispatcher handles the response.
                    apiClient.subscribeResponse(
                            apiClient.service.postWithPart(url, multipart)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()),
                            url, callback);
                } else {
                    // Reached when the file was empty or could not be read.
                    showMessage(getResources().getString(R.string.error_images), BaseActivity.MessageType.WARNING);
                }
                break;

            case R.id.changePhotoButton:
                requestImagePermissions();
                break;

            case R.id.defaultImageView:
                requestImagePermissions();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 0, from requestImagePermissions, is handled.
        if (requestCode == 0) {
            // Needs both results back with CAMERA (index 0) granted; the storage result is not
            // checked. For example, [granted, denied] opens the source dialog, while [denied,
            // granted] or an empty array from a cancelled request shows the warning.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImageSourceDialog();
            } else {
                String message = getResources().getString(R.string.permission_permanently_denied);
                showMessage(message, BaseActivity.MessageType.WARNING);
            }
        }
    }
}
