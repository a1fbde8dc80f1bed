package common

import android.text.Editable
import android.text.TextWatcher
import app.norm.support.PhoneFormatter
import app.norm.support.stripNonDigits
import com.app.schedulicity.ui.controls.FormattedPhoneEditText

/**
 * Keeps a phone field's digits in its rawValue and shows them formatted as a US number. A leading
 * 1 allows 11 digits, otherwise 10; further digits are dropped.
 */
class PhoneTextWatcher(private val field: FormattedPhoneEditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val str = s?.toString() ?: ""
        var phone = stripNonDigits(str)
        val maxLength = if (phone.isNotEmpty() && phone[0] == '1') 11 else 10
        if (phone.length > maxLength) {
            phone = phone.substring(0, maxLength)
        }
        field.rawValue = phone
        val formatted = PhoneFormatter.formatUsPhone(phone).trim()
        // Setting the text runs this watcher again; the second pass finds nothing to change.
        if (formatted != str.trim()) {
            field.setText(formatted)
            field.setSelection(formatted.length)
        }
    }
}
