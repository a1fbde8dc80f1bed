/*
 * Base for form screens that wires a FormValidator to the activity and its submit button. onCreate
 * gives the validator the submit button and the subclass hooks, registers every ValidatableField
 * found in the window's view tree, and starts with submit disabled. saveFormState then takes the
 * saved values from the state holder or from the current fields, attaches listeners and runs a
 * silent check, so it belongs after the fields are filled. validateForm enables submit only when
 * the validator passes the form.
 */
package activities

import android.os.Bundle
import android.view.View
import app.norm.support.flattenViewTree
import app.ui.callbacks.ClickDispatcher
import app.validation.ActionButtonHost
import app.validation.FormValidator
import app.validation.ValidatableField
import app.viewmodel.base.StateViewModel
import com.app.schedulicity.R

abstract class FormActivity : BaseActivity(), ActionButtonHost {
    /**
     * Built with the activity, so it exists before onCreate configures it.
     */
    val formHelper = FormValidator()

    open fun extraValidations(isSaving: Boolean) = true

    /** Called with the form's validity when it is submitted. */
    open fun onSubmit(valid: Boolean) {}

    /** Sets field-specific validation messages; runs once the fields are registered. */
    open fun setCustomValidationMessages() {}

    /** Whether the form changed in a way the fields' saved values don't show. */
    open fun isFormChanged(showErrors: Boolean): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        formHelper?.apply {
            submitButton = this@FormActivity.submitButton
            onStateChanged = this@FormActivity::onSubmit
            extraValidations = this@FormActivity::extraValidations
            onValidated = this@FormActivity::setCustomValidationMessages
            isFormChanged = this@FormActivity::isFormChanged

            onInvalid = { showMessage(getString(R.string.no_changes_made), MessageType.ERROR) }
        }

        // Runs after super.onCreate has set the content view, so fields from the binding are
        // found; each one starts mapped to false.
        window.decorView.rootView.flattenViewTree()
            .filterIsInstance<ValidatableField>()
            .forEach { formHelper.fieldValues[it] = false }

        // onValidated is setCustomValidationMessages, so the custom messages are set once all
        // fields are registered.
        formHelper.onValidated()
        formHelper?.apply {
            setSubmitEnabled(false)
            submitButton?.setOnClickListener(ClickDispatcher(this))
        }
    }

    open fun saveFormState() {
        // A non-empty cache from the state holder becomes the saved values, so a recreated
        // activity compares fields against the values first recorded, not against the restored
        // ones.
        getStateHolder()?.cache?.takeUnless { it.isEmpty() }?.apply { formHelper?.savedValues = this }

        formHelper?.apply {
            attachListeners()

            // Without restored values, record the current field values.
            if (savedValues.isEmpty()) fieldValues.keys.forEach { savedValues.put((it as View).id, it.value) }

            // updateAppearance false sets the submit button's state without showing field errors.
            this@FormActivity.validateForm(updateAppearance = false)

            // Writes the saved values back so the next recreation can restore them.
            getStateHolder()?.cache = formHelper.savedValues
        }
    }

    open fun getStateHolder(): StateViewModel? = null

    open fun validateForm(updateAppearance: Boolean = true) {
        formHelper!!.run {
            // Inside run the validator is the nearest receiver, so validateForm here calls the
            // validator's method, not this one, and its Boolean result sets whether submit is
            // enabled.
            validateForm(updateAppearance).also { setSubmitEnabled(it) }
        }
    }
}
