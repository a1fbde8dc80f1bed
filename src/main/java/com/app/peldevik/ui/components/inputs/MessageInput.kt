/*
 * Wraps an inflated message edit text in a FrameLayout and exposes it as a ValidatableField. Text
 * is invalid only when it is non-empty and matches ValidationPatterns.pattern, and each text
 * change passes the result of validate(false) to the registered listener. An optional max length
 * read from the styled attributes installs a LengthFilter plus a watcher that shows an error once
 * the limit is reached. Several interface members forward to the interface defaults or do nothing.
 */
package com.app.schedulicity.ui.components.inputs

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import app.binding.MessageEditBinding
import app.resources.StyleableAttrs
import app.validation.ValidatableField
import app.validation.ValidationError
import logging.Logger
import com.app.schedulicity.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import patterns.ValidationPatterns

class MessageInput @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), ValidatableField {

    private val binding: MessageEditBinding
    private var validationListener: ((ValidatableField, Boolean) -> Unit)? = null

    override var errorString: String
    override var required: Boolean = false
    override var valueChanged: Boolean = false
    override val customValidationMessages: MutableMap<ValidationError, String> = mutableMapOf()

    init {
        val root = inflate(context, R.layout.layout_message_input, this)

        binding = MessageEditBinding.bind(root)
        context.theme.obtainStyledAttributes(attrs, StyleableAttrs.MessageInput, 0, 0).apply {
            try {
                // -1 marks the attribute as absent, in which case no length limit is installed.
                val maxLength = getInteger(0, -1)
                if (maxLength != -1) {
                    binding.editTextMessage.filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(maxLength)
                    )
                    binding.editTextMessage.addTextChangedListener(
                        MaxLengthWatcher(
                            maxLength,
                            this@MessageInput,
                            context
                        )
                    )
                }
            } catch ( exception: Exception) {
                Logger.logException(exception)
                FirebaseCrashlytics.getInstance().recordException(exception)
            } finally {
                // Called in finally so the TypedArray is released whether or not reading fails.
                recycle()
            }
        }

        binding.editTextMessage.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Nothing happens until setOnValueChangedListener has stored a listener.
                validationListener?.invoke(
                    this@MessageInput,
                    validate(false)
                )
            }
        })

        // errorString has no initializer, so it must be assigned in init.
        errorString = context.getString(R.string.please_no_credit_card_info)
    }

    /**
     * Example: empty text is valid even if the pattern would match; non-empty text containing a
     * match is invalid.
     */
    override fun isValid(): Boolean =
        !(value.isNotEmpty() && ValidationPatterns.pattern.containsMatchIn(value))

    override fun validate(report: Boolean): Boolean =
        super.validate(report)

    override fun isRequired(): Boolean = required

    override fun setTouched(touched: Boolean) = Unit

    override fun showError(error: String) = super.showError(error)

    override fun isOptional(): Boolean = super.isOptional()

    override fun setOnValueChangedListener(listener: (ValidatableField, Boolean) -> Unit) {
        validationListener = listener
    }

    override fun refresh() = Unit

    /**
     * True only when the edit text holds at least one character.
     */
    override fun isVisible(): Boolean = binding.editTextMessage.text.length > 0

    override var value: String
        get() = binding.editTextMessage.text.toString()
        set(value) {
            // setText fires the text watchers, so assigning value also notifies the validation
            // listener.
            binding.editTextMessage.setText(value)
        }

    private class MaxLengthWatcher(
        private val maxLength: Int,
        private val input: MessageInput,
        private val context: Context
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // The LengthFilter keeps the text from exceeding maxLength, so this fires exactly at
            // the limit; with 130, reaching 130 characters shows the error, and dropping to 129
            // does not clear it here.
            if (s?.length == maxLength) {
                input.showError(context.getString(R.string.comment_max_130))
            }
        }
    }
}
