/*
 * Wraps an inflated Material text-input layout around a CustomEditText and supplies the shared
 * validation, listener and display plumbing for form fields. Construction inflates the layout,
 * reads styled attributes for the error text, hint, starting text, IME options, disabled state,
 * end icon and required flag, then installs ValidatedFieldFocusChangeListener. Setting type picks
 * the edit text's input type. isValid combines the trimmed text, required, type and
 * customValidationMessages, and writes errorString when it fails. A subclass init such as
 * PhoneField's runs after this class's init, so the child views already exist when it sets type.
 */
package app.ui.fields

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.CompoundButton.OnCheckedChangeListener
import fonts.FontLoader
import app.norm.support.addAfterTextListener
import app.resources.StyleableAttrs
import app.resources.ViewIds
import app.smartsearch.ValidatedFieldFocusChangeListener
import app.validation.FieldTextWatcher
import app.validation.InputType
import app.validation.ValidatableField
import app.validation.ValidationError
import app.validation.ValidationResult
import com.app.schedulicity.R
import com.app.schedulicity.ui.components.inputs.CustomEditText
import com.google.android.material.textfield.TextInputLayout

open class ValidatedTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), ValidatableField {
    /**
     * Trims leading and trailing characters at or below a space; assigning null leaves the content
     * unchanged.
     */
    var text: String?
        get() = editText.text.toString().trim { it <= ' ' }
        set(value) {
            if (value != null) editText.setText(value)
        }

    /**
     * Each assignment also sets the edit text's input type code. The password case also loads a
     * font and shifts the text down by 4dp, rounded to whole pixels.
     */
    var type: InputType? = null
        set(value) {
            field = value
            editText.inputType = when (field) {
                InputType.EMAIL -> 33
                InputType.PASSWORD -> {
                    editText.typeface = FontLoader.loadTypeface("fonts/Graphik-Regular.otf", context)
                    editText.translationY =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)
                            .toInt().toFloat()
                    129
                }

                InputType.PHONE -> 3
                InputType.TAX -> 8194
                InputType.CURRENCY, InputType.CARD_EXPIRATION_DATE, InputType.CVV -> 2
                else -> 1
            }
        }

    /**
     * Told the field's tag (an Int) when an unchecked checkable field gains focus
     * (ValidatedFieldFocusChangeListener). Declared here, it is the type of onCheckedChangeListener.
     */
    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(tag: Int)
    }

    var onCheckedChangeListener: OnCheckedChangeListener? = null
    var onFieldChangeListener: ((ValidatableField, isValid: Boolean) -> Unit)? = null
    var checkable = false
    var fieldChecked = false
        private set
    final override var required = false
    var hideEndIcon = false

    /**
     * The default failure message; isValid overwrites it with a type-specific or custom message
     * when validation fails.
     */
    override var errorString: String = resources.getString(R.string.provide_valid_input)

    fun setCheckableField(checkable: Boolean) {
        this.checkable = checkable
    }

    /**
     * Also shows or hides the check icon to match.
     */
    fun setFieldChecked(checked: Boolean) {
        fieldChecked = checked
        findViewById<ImageView>(ViewIds.image_view_check_icon).setVisibility(if (checked) VISIBLE else GONE)
    }

    override var valueChanged: Boolean = false
    /**
     * Keyed by error kind; a message stored here replaces the built-in one for that kind in
     * isValid.
     */
    override val customValidationMessages: MutableMap<ValidationError, String> = mutableMapOf()
    var gainFocus: ((hasFocus: Boolean) -> Unit)? = null

    override fun validate(report: Boolean): Boolean {
        return super.validate(report)
    }

    override fun isVisible(): Boolean {
        return text?.isEmpty() != true
    }

    override fun isOptional(): Boolean {
        // Hidden fields (invisible or gone) and checkable fields left unchecked count as optional.
        return visibility != VISIBLE || checkable && !fieldChecked
    }

    override val value: String
        get() = text ?: ""

    /**
     * Trace: a field that is not required and is empty is valid, and a field with no type is valid
     * only if it is non-empty. Otherwise blank input fails with the custom BLANK message when one
     * is registered, else with the first- or last-name message. Other types only need non-empty
     * text and leave errorString unchanged.
     */
    override fun isValid(): Boolean {
        if (!required && TextUtils.isEmpty(text)) {
            return true
        } else if (type == null) {
            return !TextUtils.isEmpty(text)
        }
        val input = text
        val vr = if (!input.isNullOrEmpty()) {
            ValidationResult(
                validationError = ValidationError.NONE,
                fieldType = InputType.FIRST_NAME,
                input = input
            )
        } else {
            ValidationResult(
                validationError = ValidationError.BLANK,
                fieldType = InputType.FIRST_NAME,
                input = input
            )
        }
        // A custom message for the computed error kind takes precedence over the type-specific
        // check.
        if (customValidationMessages.containsKey(vr.validationError)) {
            errorString = customValidationMessages[vr.validationError] ?: ""
            return false
        }
        when (type) {
            InputType.FIRST_NAME -> if (vr.validationError != ValidationError.NONE) {
                errorString = resources.getString(R.string.first_name_blank)
                return false
            }

            InputType.LAST_NAME -> if (vr.validationError != ValidationError.NONE) {
                errorString = resources.getString(R.string.last_name_blank)
                return false
            }

            else -> return !TextUtils.isEmpty(text)
        }
        // Reached only by first- and last-name fields with non-empty text.
        return true
    }

    fun addTextChangedCallback(callback: String.() -> Unit) {
        editText.addAfterTextListener {
            callback(it)
        }
    }

    override fun setOnValueChangedListener(listener: (ValidatableField, Boolean) -> Unit) {
        onFieldChangeListener = listener
        // The listener is stored so subclasses can call it directly, and it is also wired to the
        // edit text through a FieldTextWatcher.
        editText.addTextChangedListener(FieldTextWatcher(this, listener))
    }

    override fun clearFocus() {
        editText.clearFocus()
    }

    private fun setIsDisplayingError(isDisplayingError: Boolean) {
        if (editText.disabled) {
            setIsDisabled(false)
        }
        if (isDisplayingError) {
            findViewById<TextView>(ViewIds.text_view_error_message).setVisibility(VISIBLE)
        } else {
            findViewById<TextView>(ViewIds.text_view_error_message).setVisibility(GONE)
        }
        editText.displayingError = isDisplayingError
    }

    private fun setIsDisabled(isDisabled: Boolean) {
        if (editText.displayingError) {
            setIsDisplayingError(false)
        }
        editText.disabled = isDisabled
    }

    /**
     * Looked up on each access, so it resolves only after init has inflated the layout.
     */
    val editText: CustomEditText
        get() = findViewById(ViewIds.edit_text_input)

    val inputLayout: TextInputLayout
        get() = findViewById(ViewIds.material_text_input_layout)

    override fun setTouched(touched: Boolean) {
        // Override me
    }

    override fun onSaveInstanceState(): Parcelable? {
        super.onSaveInstanceState()
        return editText.onSaveInstanceState()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
        editText.onRestoreInstanceState(state)
        text = (editText.inputText)
    }

    /**
     * Declared after every property initializer, which run in source order before this block, so
     * the values set here for required and hideEndIcon are not reset to false.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_material_text_input, this)


        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.MaterialTextField
        )

        // Styled attribute indexes: 1 error message, 2 hint, 3 starting text, 0 IME options, 8
        // disabled, 5 and 6 icon flags, 7 y-axis translation, 4 required.
        findViewById<TextView>(ViewIds.text_view_error_message).setText(typedArray.getString(1) ?: "")

        inputLayout.apply {
            hint = typedArray.getString(2) ?: ""
        }
        editText.apply {
            setText(typedArray.getString(3) ?: "")
            // Keeps the attribute's IME options (defaulting to the current ones) and always adds
            // the flag that stops the IME from opening a full-screen extract editor.
            imeOptions = typedArray.getInt(0, imeOptions).or(EditorInfo.IME_FLAG_NO_EXTRACT_UI)
            setIsDisabled(typedArray.getBoolean(8, false))
        }
        val startIconVisible = typedArray.getBoolean(5, true)
        hideEndIcon = typedArray.getBoolean(6, false)

        // Either flag is enough to remove the end icon; for example, startIconVisible false with
        // hideEndIcon false still removes it.
        if (!startIconVisible || hideEndIcon) {
            inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
        }

        editText.yAxisTranslation = typedArray.getBoolean(7, true)
        required = typedArray.getBoolean(4, false)
        // Recycled only after the last read, because the typed array must not be used once
        // recycled.
        typedArray.recycle()
        val focusChangeListener = ValidatedFieldFocusChangeListener(this)
        editText.onFocusChangeListener = focusChangeListener
    }
}
