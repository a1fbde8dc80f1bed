/*
 * Provides a selectable tip option made of a checkbox, a percentage label and an amount label,
 * inflated from a layout. Styled attributes either set the percentage text or switch the button
 * into a "no gratuity" look with the amount hidden. Check changes go to
 * `GratuityCheckedChangeListener`, and `notifyButtonSelected` recolors the labels and forwards the
 * selection to the registered callback. `enable` toggles the checkbox and greys out the labels,
 * and `getGratuityValue` parses the amount label back into a number.
 */
package com.app.schedulicity.ui.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.schedulicity.R
import listeners.GratuityCheckedChangeListener
import androidx.core.content.ContextCompat
import app.resources.StyleableAttrs
import app.resources.ViewIds
import java.math.BigDecimal
import java.util.regex.Pattern

class GratuityButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs){

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_gratuity_button, this, true)

        if (!isInEditMode) {
            if (attrs != null) {
                val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.GratuityButton, 0, 0)

                // Attribute index 1 is the "no gratuity" flag and index 0 the percentage text,
                // both positions in `StyleableAttrs.GratuityButton`.
                if(typedArray.getBoolean(1, false)){
                    findViewById<TextView>(ViewIds.text_gratuity_percentage).text = resources.getString(R.string.no_gratuity)
                    findViewById<TextView>(ViewIds.text_gratuity_percentage).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    // Hides the amount, so `getGratuityValue` is left reading whatever that label
                    // already holds.
                    findViewById<TextView>(ViewIds.text_gratuity_value).visibility = View.GONE
                } else{
                    findViewById<TextView>(ViewIds.text_gratuity_percentage).text = typedArray.getString(0)
                }

                typedArray.recycle()
            }

            // Runs only outside the layout editor, so preview rendering never creates the
            // listener.
            findViewById<AppCompatCheckBox>(ViewIds.check_box_gratuity_percentage).setOnCheckedChangeListener(GratuityCheckedChangeListener(this))
        }
    }


    var enable = true
        set(value) {
            field = value
            setEnableState(value)
        }

    /**
     * The enabled colors match the unselected colors set in `notifyButtonSelected`, so re-enabling
     * restores the normal look.
     */
    private fun setEnableState(enabledState: Boolean) {
        findViewById<AppCompatCheckBox>(ViewIds.check_box_gratuity_percentage).isEnabled = enabledState
        if(enabledState){
            findViewById<TextView>(ViewIds.text_gratuity_percentage).setTextColor(ContextCompat.getColor(context, R.color.huckleberry_500))
            findViewById<TextView>(ViewIds.text_gratuity_value).setTextColor(ContextCompat.getColor(context, R.color.slate_500))
        } else {
            findViewById<TextView>(ViewIds.text_gratuity_percentage).setTextColor(ContextCompat.getColor(context, R.color.slate_300))
            findViewById<TextView>(ViewIds.text_gratuity_value).setTextColor(ContextCompat.getColor(context, R.color.slate_300))
        }
    }

    fun getGratuityValue(): BigDecimal {
        // Remove our currency symbol before converting
        val patternStr = "[(" + context.getString(R.string.dollar) + ",.)]"
        val pattern = Pattern.compile(patternStr)
        val matcher = pattern.matcher(findViewById<TextView>(ViewIds.text_gratuity_value).text.toString())
        val result = matcher.replaceAll("")

        // The label must hold exactly two decimal digits: for example "$1,234.56" becomes
        // "123456", then 123456 / 100 = 1234.56; an empty or non-numeric result throws
        // `NumberFormatException`.
        return result.toBigDecimal().divide(BigDecimal(100))
    }


    /**
     * Defaults to a no-op lambda, so `notifyButtonSelected` can invoke it before any callback is
     * registered.
     */
    var mOnButtonSelected: (button: GratuityButton, checked: Boolean, text: String) -> Unit = { _, _, _ -> }


    /**
     * Call a function whenever the checked state changed for a specific widget
     */
    fun setButtonClickListener(callback: (button: GratuityButton, checked: Boolean, text: String) -> Unit) {
        mOnButtonSelected = callback
    }

    fun setGratuityValue(value: String) {
        findViewById<TextView>(ViewIds.text_gratuity_value).text = value
    }

    fun notifyButtonSelected(selected: Boolean) {
        if(selected){
            findViewById<TextView>(ViewIds.text_gratuity_percentage).setTextColor(ContextCompat.getColor(context, R.color.white))
            findViewById<TextView>(ViewIds.text_gratuity_value).setTextColor(ContextCompat.getColor(context, R.color.white))
            // The callback receives the percentage label's text, not the amount label's text.
            mOnButtonSelected(this, true, findViewById<TextView>(ViewIds.text_gratuity_percentage).text.toString())
        } else {
            findViewById<TextView>(ViewIds.text_gratuity_percentage).setTextColor(ContextCompat.getColor(context, R.color.huckleberry_500))
            findViewById<TextView>(ViewIds.text_gratuity_value).setTextColor(ContextCompat.getColor(context, R.color.slate_500))
            mOnButtonSelected(this, false, findViewById<TextView>(ViewIds.text_gratuity_percentage).text.toString())
        }
    }

}
