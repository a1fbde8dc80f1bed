/*
 * Collects an address for scheduling through five text fields, enabling submit only when the
 * address line, city, area code and postal code all have text. The form is prefilled from a
 * ContactInfoModel in the "INTENT_EXTRA_ADDRESS" extra, or else a consumer/profile request is sent
 * and AddressResponseListener handles the reply. Clicks go to AddressClickListener with index 0
 * for submit, 1 for back and 2 for the area code field. An activity-result contract backed by
 * ActivityResultHandler is registered in onCreate.
 */
package com.app.schedulicity.ui.activity.scheduling;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.summary.ContactInfoModel;
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity;
import com.app.schedulicity.ui.components.CustomButton;

import app.account.ActivityResultHandler;
import app.account.BusinessKeyHelper;
import app.intent.ActivityRouter;
import app.image.ImageUtils;
import app.norm.callbacks.DrawableLoader;
import app.norm.callbacks.EditTextLengthKt;
import app.norm.support.SchedulingHelper;
import app.scheduling.AddressActivityBase;
import app.scheduling.AddressClickListener;
import app.scheduling.AddressResponseListener;

import loading.LoadingDialogManager;

import java.util.HashMap;

import androidx.core.content.ContextCompat;

public class AddressActivity extends AddressActivityBase {

    public static final int RESULT_CODE_ADDRESS = 101;
    public EditText addressLine;
    public EditText addressLineTwo;
    public EditText city;
    public EditText areaCode;
    public EditText postalCode;
    public CustomButton submitButton;
    /**
     * contactId is filled from the model's StateProvinceID in fillForm, and requestCode comes from
     * the "requestCode" extra; both default to 0.
     */
    public int requestCode, contactId = 0;
    /**
     * True only when the intent carries a non-null address model.
     */
    public boolean isEditingAddress = false;
    public ActivityRouter coordinator;


    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_scheduling_address);
    }

    @Override
    public void onEvent() {
        // no-op
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        addressLine = findViewById(R.id.address_line);
        addressLineTwo = findViewById(R.id.address_line_two);
        city = findViewById(R.id.city_going);
        postalCode = findViewById(R.id.postal_code);
        areaCode = findViewById(R.id.code_area);
        submitButton = findViewById(R.id.button_submit);

        submitButton.setOnClickListener(new AddressClickListener(this, 0));
        findViewById(R.id.backLayout).setOnClickListener(new AddressClickListener(this, 1));

        // show a cancel cross when opened from the wait list or for editing
        boolean fromWaitList = getCallingActivity() != null
                && getCallingActivity().getClassName().equals(WaitListActivity.class.getName());
        Intent intent = getIntent();
        // getCallingActivity is non-null only when this screen was started for a result, so
        // fromWaitList needs a result-based launch from WaitListActivity.
        if (fromWaitList || (intent != null && intent.getBooleanExtra("isEditing", false))) {
            ImageView backImageView = findViewById(R.id.backImageView);
            backImageView.setImageDrawable(getDrawable(R.drawable.ic_cancel_cross_huckleberry));
            submitButton.setText(R.string.add_address);
        }

        // Both icons are loaded at 50 by 50.
        Drawable iconAddressLine = DrawableLoader.loadScaledDrawable(R.mipmap.home, this, 50, 50);
        Drawable iconAddressLineTwo = DrawableLoader.loadScaledDrawable(R.mipmap.religion, this, 50, 50);

        int colorDark = ContextCompat.getColor(this, R.color.dark_color);
        int colorWhite = ContextCompat.getColor(this, R.color.white);
        // iconAddressLineTwo is a single Drawable object used on four fields, so its white filter
        // applies to all four.
        iconAddressLine.setColorFilter(colorDark, PorterDuff.Mode.SRC_ATOP);
        iconAddressLineTwo.setColorFilter(colorWhite, PorterDuff.Mode.SRC_ATOP);

        addressLine.setCompoundDrawablesWithIntrinsicBounds(
                iconAddressLine, null, null, null);
        addressLineTwo.setCompoundDrawablesWithIntrinsicBounds(
                iconAddressLineTwo, null, null, null);
        city.setCompoundDrawablesWithIntrinsicBounds(
                iconAddressLineTwo, null, null, null);
        postalCode.setCompoundDrawablesWithIntrinsicBounds(
                iconAddressLineTwo, null, null, null);
        areaCode.setCompoundDrawablesWithIntrinsicBounds(
                iconAddressLineTwo, null, null, null);

        // Each watcher re-evaluates the submit button on every edit; afterTextChanged and
        // beforeTextChanged do nothing.
        addressLine.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                updateSubmitState();
            }
        });

        addressLineTwo.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                updateSubmitState();
            }
        });

        city.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                updateSubmitState();
            }
        });

        postalCode.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                updateSubmitState();
            }
        });

        // The area code field gets no keyboard; tapping it goes to AddressClickListener index 2,
        // and in this code only fillForm sets its text.
        areaCode.setFocusable(false);
        areaCode.setOnClickListener(new AddressClickListener(this, 2));

        // Run once before any prefill, so an empty form starts with submit disabled.
        updateSubmitState();

        // A non-null address extra fills the form in edit mode. A null extra value, a missing key
        // or no extras at all lead to loading the profile.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("INTENT_EXTRA_ADDRESS")) {
                ContactInfoModel contactInfoModel = (ContactInfoModel) getIntent().getExtras().getSerializable("INTENT_EXTRA_ADDRESS");
                if (contactInfoModel != null) {
                    isEditingAddress = true;
                    fillForm(contactInfoModel);
                } else {
                    isEditingAddress = false;
                    loadProfile();
                }
            } else {
                loadProfile();
            }
        } else {
            loadProfile();
        }


        if (getIntent().hasExtra("requestCode")) {
            requestCode = getIntent().getIntExtra("requestCode", 0);
        }
        TextView tvTitle = findViewById(R.id.titleTextView);
        tvTitle.setText(getResources().getString(R.string.billing_address));
        if (SchedulingHelper.getInstance().hasPrepayService())
            tvTitle.setText(getResources().getString(R.string.appointment_location));

        // ActivityResult contracts must be registered before the activity is started, which is why
        // this happens inside onCreate.
        resultContract = ImageUtils.registerActivityResult(this,
                new ActivityResultHandler(this));
    }

    /**
     * Shows the loading dialog, gives queryString and the key name "businessKey" to
     * BusinessKeyHelper, then calls get for consumer/profile on the returned object.
     */
    public final void loadProfile() {
        LoadingDialogManager.getInstance().show(this);
        HashMap<String, String> queryString = new HashMap<>();
        BusinessKeyHelper.putBusinessKeyAndGet(queryString, "businessKey").get("consumer/profile", queryString,
                new AddressResponseListener(AddressActivity.this, 0));
    }

    /**
     * A null model skips filling, but the submit state is still re-evaluated. The button label
     * changes only when this screen was started for a result.
     */
    public final void fillForm(ContactInfoModel contactInfoModel) {
        if (contactInfoModel != null) {
            addressLine.setText(nullToEmpty(contactInfoModel.getAddress1()));
            addressLineTwo.setText(nullToEmpty(contactInfoModel.getAddress2()));
            city.setText(nullToEmpty(contactInfoModel.getCity()));

            areaCode.setText(nullToEmpty(contactInfoModel.getStateProvinceAbbreviation()));
            postalCode.setText(nullToEmpty(contactInfoModel.getPostalCode()));
            // contactId takes the state or province id, which pairs with the abbreviation shown in
            // areaCode.
            contactId = contactInfoModel.getStateProvinceID();

            if (getCallingActivity() != null) {
                if (isEditingAddress) {
                    submitButton.setText(getString(R.string.address_use_this_address));
                } else {
                    submitButton.setText(getString(R.string.add_address));
                }
            }
        }
        updateSubmitState();
    }

    // Turns the literal text "null" into an empty string.
    public final String nullToEmpty(String value) {
        // null and empty strings come back unchanged; the match ignores case, so "NULL" also
        // becomes "".
        if (!TextUtils.isEmpty(value)) {
            if (value.equalsIgnoreCase("null"))
                return "";
        }
        return value;
    }

    /**
     * Address line two is optional. With all four required fields filled, submit is enabled and
     * tinted key_color; clearing one disables it, but the text color is not reset.
     */
    public final void updateSubmitState() {
        if (EditTextLengthKt.getTextLength(addressLine) > 0
                && EditTextLengthKt.getTextLength(city) > 0 &&
                EditTextLengthKt.getTextLength(areaCode) > 0 &&
                EditTextLengthKt.getTextLength(postalCode) > 0) {
            submitButton.setTextColor(ContextCompat.getColor(this, R.color.key_color));
            submitButton.setEnable(true);
        } else {
            submitButton.setEnable(false);
        }
    }

}
