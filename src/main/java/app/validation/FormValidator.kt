package app.validation

import android.view.View
import app.ui.fields.ValidatedTextField
import com.app.schedulicity.ui.components.CustomButton

class FormValidator {
  private var submitButton: CustomButton? = null

  lateinit var extraValidations: (showErrors: Boolean) -> Boolean

  private val fields = mutableMapOf<ValidatableField, Boolean>()
  lateinit var isFormChanged: (showErrors: Boolean) -> Boolean
  private var formValid: Boolean = false
  private var onValidated: () -> Unit = { }
  private var onInvalid: (() -> Unit)? = null
  private var onStateChanged: (valid: Boolean) -> Unit = { }
  private var savedValues: MutableMap<Int,Any?> = mutableMapOf()

  fun attachListeners() {
    fields.keys.forEach { field ->
      field.setOnValueChangedListener { field, isValid ->
        fields[field] = isValid
        // An invalid field disables submit at once, without running the whole form.
        if (!isValid)
          setSubmitEnabled(false)
        else {
          val formValid = validateForm(false)
          setSubmitEnabled(formValid)
        }
      }
    }
  }

  private fun setSubmitEnabled(enabled: Boolean) {
    submitButton?.setEnable(enabled)
  }

  fun validateForm(showErrors: Boolean): Boolean {
    // Runs before any field check and throws if extraValidations was never assigned.
    var isValid = extraValidations(showErrors)

    if(!isValid) return false

    for (field in fields.keys) {
      // Hidden optional fields are skipped; required fields are checked even when hidden.
      if (!field.isRequired() && !field.isVisible()) {
        continue
      }
      isValid = field.validate(showErrors)
      if (!isValid) {
        // Stops at the first failure, so only that field shows its error and takes focus.
        if (showErrors) {
          if(field is ValidatedTextField)
            field.editText.requestFocus()
          else if(field is View)
            field.requestFocus()
        }
        return false
      }
    }

    // Compares non-optional fields with savedValues by view id; a missing id compares against
    // null.
    val haveEdits = fields.keys.any { field ->
      if(field.isOptional()) return@any false
      val resId = (field as View).id
      val savedValue = savedValues[resId]

      field.value != savedValue
    }

    // isFormChanged is consulted only when no field differs from its saved value.
    if(haveEdits) return isValid

    isValid = isFormChanged(showErrors)
    if(!isValid && showErrors) onInvalid?.let { it() }

    return isValid
  }
}
