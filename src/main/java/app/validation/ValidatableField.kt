package app.validation

import android.view.View
import androidx.fragment.app.Fragment
import activities.BaseActivity

interface ValidatableField {

  /**
   * Validates the field, showing its error message on failure if requested
   * @param showErrors Flag indicating if errors should be displayed
   * @return Validation status of the field
   */
  fun validate(showErrors: Boolean = false): Boolean {
    // isValid() runs once, and the error is shown only when showErrors is set and the check
    // failed.
    val isValid = isValid()
    if (!isValid && showErrors)
      showError(errorString)

    return isValid
  }

  fun isValid(): Boolean

  fun isVisible(): Boolean

  /**
   * Shows the validation error message through the hosting BaseActivity
   * @param error The validation error message to display
   */
  fun showError(error: String) {
    // Implementers must be Views, or this cast throws ClassCastException.
    val v = this as View
    // A context of neither type shows no message at all.
    when (val context: Any = v.context) {
      is BaseActivity -> context.postMessage(error, null, BaseActivity.MessageType.ERROR, 3000L)
      is Fragment -> {
        val hostActivity = context.activity
        (hostActivity as BaseActivity).postMessage(error, null, BaseActivity.MessageType.ERROR, 3000L)
      }
    }
  }

  fun setOnValueChangedListener(listener: (ValidatableField, Boolean) -> Unit)
  val value: Any?

  /**
   * @return Optional status of the field (false by default)
   */
  fun isOptional(): Boolean = false
  fun isRequired(): Boolean = required
  val errorString: String
  var valueChanged: Boolean
  fun refresh() {
  }

  var required: Boolean

  /**
   * Messages that replace the default error text for particular validation errors.
   */
  val customValidationMessages: MutableMap<ValidationError, String>

  /**
   * Fields that track whether the user has touched them override this.
   */
  fun setTouched(touched: Boolean) {
  }

  object ValidatableFieldHelper {
    /**
     * The body of validate: checks the field once and shows its error only when asked to.
     */
    @JvmStatic
    fun validateAndReport(field: ValidatableField, showErrors: Boolean): Boolean {
      val isValid = field.isValid()
      if (!isValid && showErrors)
        field.showError(field.errorString)

      return isValid
    }
  }

}
