/*
 * Wraps a labeled row around a SwitchCompat and exposes it as a validatable field whose value is
 * the switch state. The enable flag keeps the row, the switch and the container background in
 * step. Click listeners reach both the row and its inner container. The value-changed listener is
 * wired to the switch's own checked-change events.
 */
package com.peldevik.android_library.ui.components.list_rows.switch_row

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import accountui.ItemClickHandler
import com.app.schedulicity.R
import app.guests.LabeledRowView
import android.view.View
import app.validation.ValidatableField
import app.validation.ValidationError

class ListRowSwitch(
    context: Context,
    attrs: AttributeSet
) : LabeledRowView(context, attrs), ValidatableField {

    /**
     * Disabling swaps in a plain white background, and enabling restores the ripple.
     */
    var enable = true
    set(value) {
        field = value
        isEnabled = value
        switch.isEnabled = value
        if (!enable) {
            findViewById<ConstraintLayout>(R.id.container).background = ContextCompat.getDrawable(
                context, R.drawable.white_rectangle_background
            )
        } else {
            applyRippleBackground()
        }
    }

    init {
        // The ripple is skipped in the layout editor's preview.
        if (!isInEditMode) {
            applyRippleBackground()
        }
    }

    /**
     * Also registers on the inner container so that taps there reach the same listener through
     * ItemClickHandler.
     */
    override fun setOnClickListener(listener: () -> Unit) {
        super.setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.container).setOnClickListener(
            ItemClickHandler(this, listener)
        )
    }

    fun isSwitchChecked() = switch.isChecked

    /**
     * Because of the checked-change listener set in setOnValueChangedListener, this also marks the
     * value changed and notifies, just as a user toggle does.
     */
    fun setChecked(checked: Boolean) {
        switch.isChecked = checked
    }

    val switch: SwitchCompat
        get() = findViewById(R.id.switch_item)
    val label: TextView
        get() = findViewById(R.id.tv_label)

    override var required = false

    override fun getLayoutResource(): Int = R.layout.layout_list_row_switch_complex_item

    override val value: Any? get() = isSwitchChecked()

    private var onValueChangedListener: ((ValidatableField, Boolean) -> Unit)? = null

    /** A required row is valid once checked. */
    override fun isValid(): Boolean = !required || isSwitchChecked()

    override fun isVisible(): Boolean = visibility == View.VISIBLE

    /**
     * Replaces any earlier checked-change listener on the switch, so only the latest one is
     * called.
     */
    override fun setOnValueChangedListener(listener: (ValidatableField, Boolean) -> Unit) {
        onValueChangedListener = listener
        switch.setOnCheckedChangeListener { _, _ ->
            valueChanged = true
            onValueChangedListener?.invoke(this, isValid())
        }
    }

    override var valueChanged: Boolean = false

    override val customValidationMessages: MutableMap<ValidationError, String> = mutableMapOf()

    /**
     * Resolved from resources once, when the row is built.
     */
    override var errorString: String = resources.getString(R.string.provide_valid_input)

    override fun setTouched(touched: Boolean) {}

    companion object {
        const val defaultState = 0
    }
}
