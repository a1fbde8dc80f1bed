/*
 * Styles a CurrencyEditText as a custom tip entry. Outside the layout editor, init installs a
 * focus handler, sets the background and a centered medium-weight hint, and routes end-icon clicks
 * to a ClickDispatcher. The enable flag swaps the background and hint colour, and showCustomHint
 * moves the text into the floating label with a regular-weight font.
 */
package com.app.schedulicity.ui.components.inputs

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.callbacks.ClickDispatcher
import app.ui.currency.CurrencyEditText
import app.ui.fields.GratuityFocusReference
import com.app.schedulicity.R
import fonts.FontLoader
import java.math.BigDecimal

class CustomGratuity(context: Context, attrs: AttributeSet) : CurrencyEditText(context, attrs) {

    var selectedListener: (amount: BigDecimal) -> Unit = {}

    var enable: Boolean = true
        set(value) {
            // Only appearance changes here; the view's enabled state is not touched.
            field = value
            if (value) {
                inputLayout.setBackgroundResource(R.drawable.custom_gratuity_input_layout_background)
            } else {
                inputLayout.setBackgroundResource(R.drawable.disabled_gratuity_button_background)
            }
            editText.setHintTextColor(ContextCompat.getColor(context, if (value) R.color.huckleberry_500 else R.color.slate_300))
        }

    init {
        // Skipped in the layout editor preview, where this setup does not run.
        if (!isInEditMode) {
            onFocusChange = GratuityFocusReference(this)
            editText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            inputLayout.setBackgroundResource(R.drawable.custom_gratuity_input_layout_background)

            // Runs after the start alignment above, so the hint ends up centered.
            initInputStyle()

            inputLayout.setEndIconOnClickListener(ClickDispatcher(this))
        }
    }

    fun applyRegularStyle() {
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.slate_700))
        editText.typeface = FontLoader.loadTypeface("fonts/Graphik-Regular.otf", context)
    }

    fun initInputStyle() {
        inputLayout.hint = ""
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.huckleberry_500))
        editText.typeface = FontLoader.loadTypeface("fonts/Graphik-Medium.otf", context)
        editText.textSize = 14f
        editText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        editText.hint = context.getString(R.string.custom_gratuity)
    }

    fun showCustomHint() {
        inputLayout.hint = context.getString(R.string.gratuity_custom_gratuity)
        inputLayout.defaultHintTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.slate_500))
        applyRegularStyle()
    }
}
