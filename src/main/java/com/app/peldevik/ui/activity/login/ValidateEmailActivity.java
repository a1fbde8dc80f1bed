/*
 * Collects an email address, checks its format on every keystroke, and asks the server whether a
 * user profile exists for it. onCreate wires the views and fills the field from the launching
 * intent. Each text change updates both the enabled state of the next button and emailValid.
 * validateEmail hides the keyboard, shows a loading dialog and sends the request, with the
 * response going to a CallbackDispatcher. Back navigation depends on the "fromUI" extra held in
 * returnDestination.
 */
package com.app.schedulicity.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.account.ActivityResultHandler;
import app.account.EditorActionDispatcher;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.components.CustomButton;

import app.adapter.ClickDispatcher;

import app.api.ApiClient;

import dispatch.CallbackDispatcher;

import app.image.ImageUtils;

import app.intent.ActivityRouter;

import app.login.callbacks.ValidateEmailActivityBase;

import app.norm.callbacks.DrawableLoader;

import androidx.core.content.ContextCompat;

import loading.LoadingDialogManager;

import java.util.HashMap;

public class ValidateEmailActivity extends ValidateEmailActivityBase {

    public EditText emailEditText;
    public Button nextButton;

    /**
     * Mirrors the last format check from the text watcher, so it is false until a well-formed
     * address has been typed or prefilled.
     */
    public boolean emailValid = false;
    /**
     * Taken from the "fromUI" extra and read only by onBackPressed. It stays null when the extra
     * is absent, which sends back presses to onboarding.
     */
    public String returnDestination;
    public ActivityRouter mRootCoordinator;
    public static final int RESULT_CODE_LOGIN = 1;
    public static final int RESULT_CODE_REGISTER = 2;
    public static final int RESULT_CODE_SCHEDULING_CLASS_LOGIN = 111;
    public static final int RESULT_CODE_SCHEDULING_WORKSHOP_LOGIN = 222;
    public static final int RESULT_CODE_CALENDAR_PROVIDER_WAITLIST_LOGIN = 333;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_email);

        /* Main top nav back button */
        findViewById(R.id.backLayout).setOnClickListener(clickListener);

        // Initialize title view with text
        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(getResources().getString(R.string.peldevik_account));

        nextButton = findViewById(R.id.button_next);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(clickListener);

        // The icon is scaled to 50 by 50 and then tinted. SRC_ATOP keeps the icon's transparent
        // areas, so only its shape takes the secondary text color.
        Drawable d = DrawableLoader.loadScaledDrawable(R.mipmap.email, this, 50, 50);
        d.setColorFilter(ContextCompat.getColor(this, R.color.secondary_text_color), PorterDuff.Mode.SRC_ATOP);

            if(getIntent().hasExtra("fromUI")){
                returnDestination = getIntent().getStringExtra("fromUI");
            }

            emailEditText = findViewById(R.id.editTextEmail);
            emailEditText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
            emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            emailEditText.setImeActionLabel(getResources().getString(R.string.btn_next), EditorInfo.IME_ACTION_NEXT);
            // Asks for the soft keyboard to be shown whenever this window takes focus, so typing
            // can start at once.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            emailEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The check runs on the whole current text after every edit. An empty field
                    // fails it, which disables the button. The cast means nextButton must be a
                    // CustomButton in the layout.
                    boolean valid = DrawableLoader.isValidEmail(charSequence.toString());
                    ((CustomButton) nextButton).setEnable(valid);
                    emailValid = valid;
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            emailEditText.setOnEditorActionListener(new EditorActionDispatcher(this));

            // The prefilled address is set after the watcher is attached. That way the watcher
            // validates it, and the button and emailValid match the text from the start.
            if(getIntent().hasExtra("email")){
                emailEditText.setText(getIntent().getStringExtra("email"));
            }

        resultContract = ImageUtils.registerActivityResult(this,new ActivityResultHandler(this));
    }

    @Override
    public void onNoSession() {
        // A test address is filled in only when the intent carried no email, so a passed-in
        // address is never overwritten. setText also triggers the watcher, which enables the
        // button.
        if(!getIntent().hasExtra("email")) {
            emailEditText = findViewById(R.id.editTextEmail);
            emailEditText.setText("tester@mail.example");
        }
    }

    @SuppressLint("NonConstantResourceId")
    public final View.OnClickListener clickListener = new ClickDispatcher(this);

    @Override
    public void onEvent() {
    }

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_validate_email);
    }

    /**
     * Records the telemetry action before sending the request. The keyboard is closed first so it
     * does not cover the loading dialog.
     */
    public final void validateEmail() {
        String eventAction = getString(R.string.telemetry_action_validate_email_validate);
        mTelemetryHelper.trackAction(this, getTelemetryPage(), eventAction);

        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        // The server receives the address as typed, under the key "userName", with no trimming.
        HashMap<String, String> params =new HashMap<String, String>();
        params.put("userName", emailEditText.getText().toString());
        LoadingDialogManager.getInstance().show(this);
        ApiClient.getInstance().get("user/profile/exists", params,
                new CallbackDispatcher(ValidateEmailActivity.this));
    }


    @Override
    public void onBackPressed() {
        // A null value or one made only of spaces falls through to the onboarding branch. Any
        // other value besides the two handled here makes the back press do nothing.
        if(returnDestination!=null&&!returnDestination.trim().equals("")) {
            if (returnDestination.equals("tabsheader")) {
                // "tabsheader" ends the flow and reports RESULT_CANCELED to the caller.
                mRootCoordinator.finishWithResult(Activity.RESULT_CANCELED);
            }else if(returnDestination.equals("MAIN_ACTIVITY")) {
                // CLEAR_TOP removes the activities above an existing MainActivity, and
                // SHOW_EXPLORE tells it to show its explore view.
                Intent intent=  new Intent(ValidateEmailActivity.this, MainActivity.class);
                intent.putExtra("SHOW_EXPLORE", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mRootCoordinator.openIntent(intent);

            }
        }else {
            // The slide-out-right animation makes the move to onboarding look like a backward
            // step.
            overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
            Intent intent = new Intent(ValidateEmailActivity.this,OnboardingActivity.class);
            // Starts the onboarding screen and finishes the coordinator's activity
            mRootCoordinator.openIntentAndFinish(intent);
        }
    }

}
