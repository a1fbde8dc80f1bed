/*
 * Tracks the registered fields with their validity and keeps the submit button's enabled state in
 * step with them. extraValidations and isFormChanged are lateinit, so both must be set before any
 * validation, and attachListeners must run after the fields are registered. validateForm runs the
 * extra checks first, then each field that is required or visible, then decides whether the form
 * differs from savedValues.
 */
package app.validation

import android.view.View
import app.ui.fields.ValidatedTextField
import com.app.schedulicity.ui.components.CustomButton

class FormValidator {
  var submitButton: CustomButton? = null

  lateinit var extraValidations: (showErrors: Boolean) -> Boolean

  private val fields = mutableMapOf<ValidatableField, Boolean>()
  lateinit var isFormChanged: (showErrors: Boolean) -> Boolean
  var formValid: Boolean = false
  var onValidated: () -> Unit = { }
  var onInvalid: (() -> Unit)? = null
  var onStateChanged: (valid: Boolean) -> Unit = { }
  var savedValues: MutableMap<Int,Any?> = mutableMapOf()

  /** The registered fields and whether each is valid (FormActivity registers them here). */
  val fieldValues: MutableMap<ValidatableField, Boolean>
    get() = fields

  /** Whether the form state is kept across a recreation; set by the form's activity. */
  var saveState: Boolean = true

  fun attachListeners() {
    // Only fields registered when this runs get a listener. Each change stores the field's
    // validity before the whole form is rechecked without showing errors.
    fields.keys.forEach { field ->
      field.setOnValueChangedListener { field, isValid ->
        fields[field] = isValid
        if (!isValid)
          setSubmitEnabled(false)
        else {
          val formValid = validateForm(false)
          setSubmitEnabled(formValid)
        }
      }
    }
  }

  fun setSubmitEnabled(enabled: Boolean) {
    submitButton?.setEnable(enabled)
  }

  fun validateForm(showErrors: Boolean): Boolean {
    var isValid = extraValidations(showErrors)

    if(!isValid) return false

    for (field in fields.keys) {
      // A field is skipped only when it is both not required and hidden; a hidden required field
      // is still validated.
      if (!field.isRequired() && !field.isVisible()) {
        continue
      }
      isValid = field.validate(showErrors)
      if (!isValid) {
        if (showErrors) {
          if(field is ValidatedTextField)
            field.editText.requestFocus()
          else if(field is View)
            field.requestFocus()
        }
        return false
      }
    }

    // Non-optional fields are compared with savedValues by view id, so each one must be a View. A
    // field whose id has no saved entry is compared against null.
    val haveEdits = fields.keys.any { field ->
      if(field.isOptional()) return@any false
      val resId = (field as View).id
      val savedValue = savedValues[resId]

      field.value != savedValue
    }

    // A difference from the saved values is enough. Otherwise isFormChanged decides, and onInvalid
    // fires only when that check fails while errors are shown.
    if(haveEdits) return isValid

    isValid = isFormChanged(showErrors)
    if(!isValid && showErrors) onInvalid?.let { it() }

    return isValid
  }
}
