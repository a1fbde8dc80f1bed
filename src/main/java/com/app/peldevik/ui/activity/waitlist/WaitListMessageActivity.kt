/*
 * Edits a wait-list message. It prefills the input from the launching intent's extra. When the
 * form reports valid, it sends the text back as the activity result under
 * RESULT_CODE_WAITLIST_MESSAGE and closes. The form flow runs from onSubmit into setButtonEnabled,
 * which here acts as the exit rather than toggling a button.
 */
package com.app.schedulicity.ui.activity.waitlist

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.binding.MessageApplyBinding
import app.ui.callbacks.ClickDispatcher
import app.ui.callbacks.WaitListMessageActivityBase
import com.app.schedulicity.R
import io.github.inflationx.calligraphy3.CalligraphyUtils

class WaitListMessageActivity : WaitListMessageActivityBase() {

    public lateinit var binding: MessageApplyBinding

    public override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_waitlist_message_activity)
    }

    override fun getContentBinding(): ViewBinding = binding

    public override fun onCreate(savedInstanceState : Bundle?)  {

        // Assigned before super.onCreate because getContentBinding returns this lateinit field,
        // and reading it while still unset would throw.
        binding = MessageApplyBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState);

        binding.appBarLayout.titleTextView.text = getString(R.string.message)

        CalligraphyUtils.applyFontToTextView(
            this,
            binding.appBarLayout.titleTextView,
            "fonts/Graphik-Medium.otf"
        )

        binding.appBarLayout.backImageView.setImageDrawable(getDrawable(R.drawable.ic_cancel_cross_huckleberry))

        binding.appBarLayout.backImageView.setOnClickListener(ClickDispatcher(this))

        formHelper.saveState = false

        formHelper.attachListeners()

        if (intent != null && intent.extras != null) {
            // The literal matches INTENT_EXTRA_MESSAGE, so the same key carries the message in and
            // back out.
            val message = intent.extras?.getString("INTENT_EXTRA_MESSAGE")
            if (message != null) {
                binding.messageInput.value = message
            }
        }

        saveFormState()
    }

    public override val submitButton get() = binding.buttonApply

    public override fun setButtonEnabled(enabled : Boolean) {
        // Only true has an effect; false leaves the screen open with no result set.
        if (enabled) {
            val intent = Intent()
            intent.putExtra(INTENT_EXTRA_MESSAGE, binding.messageInput.value)
            setResult(RESULT_CODE_WAITLIST_MESSAGE, intent)
            finish()
        }
    }

    /** Apply: a valid message is returned as setButtonEnabled returns it. */
    override fun onSubmit(valid: Boolean) = setButtonEnabled(valid)

    public override fun onEvent() {
        // no op
    }

    companion object {
        public const val INTENT_EXTRA_MESSAGE: String = "INTENT_EXTRA_MESSAGE"
        public const val RESULT_CODE_WAITLIST_MESSAGE: Int = 100
    }
}
