/*
 * Re-validates a field after each edit and calls the listener only once the text has differed from
 * the field's value as captured before an edit.
 */
package app.validation

import android.text.Editable
import android.text.TextWatcher

open class FieldTextWatcher(
  private val field: ValidatableField,
  private val listener: (field:ValidatableField, isValid:Boolean) -> Unit
): TextWatcher {
  private var previousValue: String? = null
  private var isValid = false
  override fun afterTextChanged(editable: Editable) {
    isValid = field.validate()
    // refresh runs only when the new value is valid.
    if (isValid) field.refresh()

    // valueChanged is never cleared here, so after the first real change every later edit reports,
    // valid or not.
    if (field.valueChanged) listener(field, isValid)
  }

  override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    // If value is not a String, previousValue keeps whatever an earlier edit captured.
    if (field.value is String) {
      previousValue = field.value as String
    }
  }

  override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    previousValue?.let {
      if (it != charSequence.toString()) {
        field.valueChanged = true
      }
    }
  }
}
