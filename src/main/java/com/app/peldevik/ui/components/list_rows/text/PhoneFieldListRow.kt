/*
 * Provides a phone-number input row built directly on FrameLayout and acting as a validatable
 * field. It inflates an edit-text layout and reads separator flags from styled attributes. On each
 * text change it keeps a digits-only value, caps its length and rewrites the visible text in
 * formatted form. It then reports the validation result to the change listener. Validity and
 * visibility depend only on the stored digits.
 */
package com.app.schedulicity.ui.components.list_rows.text

import logging.Logger
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.norm.support.PhoneFormatter
import app.norm.support.addAfterTextListener
import app.norm.support.stripNonDigits
import app.resources.StyleableAttrs
import app.resources.ViewIds
import app.validation.PhoneValidator
import app.validation.ValidatableField
import app.validation.ValidationError
import com.app.schedulicity.R
import com.app.schedulicity.ui.components.inputs.AutoFocusEditText
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PhoneFieldListRow(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs), ValidatableField
{
    override var required: Boolean = false

    override var errorString = ""

    // Holds digits only, at most 11 with a leading 1 and 10 otherwise.
    override var value: String = ""

    override var valueChanged = false

    override val customValidationMessages = mutableMapOf<ValidationError, String>()

    // Public, so callers can set it directly or through setOnValueChangedListener.
    var valueChangeListener: ((ValidatableField, Boolean) -> Unit)? = null

    private var showTopSeparator : Boolean = false
    private var showBottomSeparator : Boolean = false

    init
    {
        LayoutInflater.from(context).inflate(R.layout.layout_list_row_edit_text, this)

        val a =
            context.theme.obtainStyledAttributes(attrs, StyleableAttrs.ListRow, 0, 0)

        try
        {
            // Defaults: the top separator is hidden and the bottom one is shown when the
            // attributes are absent.
            showTopSeparator = a.getBoolean(5, false)
            showBottomSeparator =
                a.getBoolean(3, true)
        }
        catch (ex: Exception)
        {
            // Logged and reported; the separators then keep their field defaults of false.
            Logger.logError(ex)

            FirebaseCrashlytics.getInstance().recordException(ex)
        }
        finally
        {
            a.recycle()
        }

        // Icon, input type, the text listener and the separators are all set up only outside
        // layout preview.
        if (!isInEditMode)
        {
            findViewById<FontAwesomeTextView>(ViewIds.plus_icon).text = "\uf095" //phone plus icon

            findViewById<FontAwesomeTextView>(ViewIds.plus_icon)
                .setTextColor(ContextCompat.getColor(context, R.color.slate_700))


            findViewById<AutoFocusEditText>(ViewIds.edit_text_field).inputType = InputType.TYPE_CLASS_PHONE


            // Example: typing "1 (555) 123-45678" strips to 12 digits, which starts with 1, so it
            // is cut to "15551234567"; "5551234567890" is cut to "5551234567".
            editText.addAfterTextListener { s ->

                value = stripNonDigits(s.toString())

                // Numbers with a leading country code 1 may have one extra digit
                val maxLength = if (value.isNotEmpty() && value[0] == '1') 11 else 10

                if (value.length > maxLength) {
                    value = value.substring(0, maxLength)
                }

                val formattedText = PhoneFormatter.formatUsPhone(value).trim()

                // Text is rewritten only when it differs from the formatted form. If setText fires
                // this listener again, the text then matches, so it does not loop.
                if (formattedText != s.toString().trim()) {
                    editText.setText(formattedText)
                    editText.text?.let {
                        // Moves the cursor to the end after the rewrite.
                        editText.setSelection(it.length)
                    }
                }
                // The listener is called on every text change, including the pass triggered by
                // setText.
                valueChangeListener?.invoke(this, validate())
            }

            findViewById<View>(ViewIds.view_separator_top).visibility =
                if (showTopSeparator) View.VISIBLE else View.GONE
            findViewById<View>(ViewIds.view_separator_bottom).visibility =
                if (showBottomSeparator) View.VISIBLE else View.GONE
        }
    }

    val editText: AutoFocusEditText
        get() = findViewById<AutoFocusEditText>(ViewIds.edit_text_field)

    override fun isValid(): Boolean
    {
        isOptional()
        // The result depends only on PhoneValidator's outcome for the stored digits.
        val result = PhoneValidator.validate(value)
        return when (result.validationError)
        {
            // Blank and invalid numbers both set the same message and fail; any other outcome
            // passes.
            ValidationError.BLANK, ValidationError.INVALID_PHONE ->
            {
                errorString = context.getString(R.string.phone_invalid)
                false
            }
            else -> true
        }
    }

    override fun isRequired(): Boolean
    {
        return required
    }

    override fun setOnValueChangedListener(listener: (ValidatableField, Boolean) -> Unit)
    {
        valueChangeListener = listener
    }

    override fun isVisible(): Boolean
    {
        // Reports visible once at least one digit has been entered.
        return value.isNotEmpty()
    }
}
