/*
 * A phone input built on ValidatedTextField that keeps a digits-only copy of the entry, caps its
 * length, reformats the visible text and reports validity on every edit. The after-text listener
 * is the only writer of phone. isValid and value both read phone, so they reflect the last edit,
 * not the raw text on screen.
 */
package app.ui.fields

import android.content.Context
import android.util.AttributeSet
import app.form.FormField
import app.form.ValidationError
import app.form.ValidationResult
import app.norm.support.PhoneFormatter
import app.norm.support.addAfterTextListener
import app.norm.support.stripNonDigits
import app.validation.InputType
import com.app.schedulicity.R
import java.util.regex.Pattern

class PhoneField @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ValidatedTextField(context, attrs) {
    private var phone: String = ""

    init {
        type = InputType.PHONE
        editText.addAfterTextListener { str ->
            this.phone = stripNonDigits(str)
            // A leading 1 allows one extra digit
            val maxLength = if (phone.isNotEmpty() && phone[0] == '1') 11 else 10
            // Example: the digits 155512345678 (12 of them) start with 1, so the cap is 11 and
            // they become 15551234567; the digits 555123456789 are cut to 5551234567.
            if (phone.length > maxLength) {
                phone = phone.substring(0, maxLength)
            }
            var formatted = PhoneFormatter.formatUsPhone(phone).trim()
            // The text is rewritten only when formatting changes it, so an entry that is already
            // formatted is left alone. After a rewrite the cursor moves to the end.
            if (formatted != str.trim()) {
                this.text = formatted
                editText.setSelection(editText.inputText.length)
            }
            onFieldChangeListener?.invoke(
                this,
                validate()
            )
        }
    }

    override fun isValid(): Boolean {
        if (isOptional()) {
            return true
        }
        // Empty input passes unless the field is required. Otherwise the digit count must equal
        // the cap exactly, so 555123 (six digits) gives INVALID_PHONE.
        val validationResult = if (phone.isEmpty() && required) {
            ValidationResult(
                error = ValidationError.BLANK,
                field = FormField.PHONE,
                value = phone
            )
        } else if (phone.isEmpty()) {
            ValidationResult(
                error = ValidationError.NONE,
                field = FormField.PHONE,
                value = phone
            )
        } else {
            val pattern = if (phone[0] == '1') {
                Pattern.compile("^\\d{11}$", Pattern.CASE_INSENSITIVE)
            } else {
                Pattern.compile("^\\d{10}$", Pattern.CASE_INSENSITIVE)
            }
            if (!pattern.matcher(phone).matches()) {
                ValidationResult(
                    error = ValidationError.INVALID_PHONE,
                    field = FormField.PHONE,
                    value = phone
                )
            } else {
                ValidationResult(
                    error = ValidationError.NONE,
                    field = FormField.PHONE,
                    value = phone
                )
            }
        }

        // Blank and malformed numbers share one message.
        return when (validationResult.error) {
            ValidationError.BLANK -> {
                errorString = context.getString(R.string.phone_invalid)
                false
            }

            ValidationError.INVALID_PHONE -> {
                errorString = context.getString(R.string.phone_invalid)
                false
            }

            else -> true
        }
    }

    /**
     * Exposes the digits, not the formatted display text.
     */
    override val value: String
        get() = phone
}
