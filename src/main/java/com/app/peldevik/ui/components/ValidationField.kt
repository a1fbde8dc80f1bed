/*
 * Provides an invisible validation field whose only content is the `data` string. Each write to
 * `data` notifies the registered listener and passes non-emptiness as the validity flag.
 * `isValid`, `value` and `isVisible` all derive from that same string.
 */
package com.app.schedulicity.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.validation.ValidatableField
import app.validation.ValidationError
import java.util.EnumMap

class ValidationField(context: Context, attrs: AttributeSet): FrameLayout(context, attrs),
    ValidatableField {
    override var errorString: String = ""
    private var onValueChangedListener: ((ValidatableField, Boolean) -> Unit)? = null
    override var required: Boolean = true
    /**
     * Keyed by the `ValidationError` enum, so there is at most one custom message per error type.
     */
    override val customValidationMessages: MutableMap<ValidationError, String> = EnumMap(
        ValidationError::class.java)
    override var valueChanged = false

    override fun isValid(): Boolean {
        // Validity depends only on `data` being non-empty; `required` is not consulted here.
        return this.data.isNotEmpty()
    }

    override fun validate(showErrors: Boolean): Boolean {
        return super.validate(showErrors)
    }

    override val value: String get() {
        return data
    }

    override fun refresh() {
    }

    override fun setTouched(touched: Boolean) {

    }

    override fun isVisible(): Boolean {
        return data.isNotEmpty()
    }

    override fun setOnValueChangedListener(listener: (field: ValidatableField, valid: Boolean) -> Unit) {
        onValueChangedListener = listener
    }

    /**
     * The listener fires on every assignment, including when the same value is written again, so
     * setting "" reports invalid.
     */
    var data: String = ""
        set(value) {
            field = value
            onValueChangedListener?.invoke(this, value.isNotEmpty())
        }
}
