/*
 * Lets the user type a short scheduling message of up to 130 characters and wires cancel and save
 * buttons to a shared click listener. onCreate fills the field from the "MESSAGE" extra when one
 * is present, attaches a watcher that cuts longer input back to 130 characters and shows an error,
 * then focuses the field and asks for the soft keyboard. Back navigation finishes with a canceled
 * result and a slide-out-to-the-right animation.
 */
package com.app.schedulicity.ui.activity.scheduling;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.schedulicity.R;

import activities.BaseActivity.MessageType;

import app.scheduling.SchedulingMessageActivityBase;
import app.scheduling.SchedulingMessageClickListener;

public class SchedulingMessageActivity 
extends 
SchedulingMessageActivityBase {

	public EditText messageEditText;
	/**
	 * Result code sent to the caller on back press; it equals the platform's RESULT_CANCELED.
	 */
	public static final int RESULT_CODE_CANCELED = RESULT_CANCELED;

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_scheduling_message);       

		((Button)findViewById(R.id.cancelButton))
		.setOnClickListener(new SchedulingMessageClickListener(
				this, 0));
		((Button)findViewById(R.id.saveButton))
		.setOnClickListener(new SchedulingMessageClickListener(
				this, 1));    
		((TextView)findViewById(R.id.titleTextView))
		.setText(getResources().getString(R.string.add_message_header));
		//initialize edittext
		messageEditText = (EditText) findViewById(R.id.editTextMessage);
		
		//get extras
		final Bundle extras = getIntent().getExtras();
		// Extras are optional; without them, or without "MESSAGE", the field starts empty.
		if (extras != null) {
			//check if message is previously entered
			final String message = extras.getString("MESSAGE");
			if (message != null) {
				//set message into edittext
				messageEditText.setText(message);
			}       	
		}
		
		//add text change listener to monitor 130 character limit
		messageEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				// The focus guard keeps programmatic text changes made while the field is
				// unfocused from being cut.
				if (messageEditText.isFocused()) {
					//check if character count exceeds 130
					if (messageEditText.getText().toString().trim().length() > 130) {
						//reduce character to 130
						messageEditText.setText(editable.toString().substring(0, 130));
						//show error
						showMessage(getResources().getString(R.string.comment_max_130), 
								MessageType.ERROR);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});
		
		//set focus to message edittext
		messageEditText.requestFocus();
		messageEditText.setCursorVisible(true);
		//open keyboard when activity starts
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	@Override
	public void onEvent() {}
	@Override
	public String getTelemetryPage() {
		return getString(R.string.telemetry_page_scheduling_message);
	}
	@Override
	public void onBackPressed() {
		// The caller sees RESULT_CANCELED, so any message typed here is not passed back.
		setResult(RESULT_CODE_CANCELED);
		finish();
		overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);        
	}	
}
