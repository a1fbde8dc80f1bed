/*
 * Provides a horizontal pill-shaped chip that shows an optional icon beside a text label, tinted
 * and iconed by a numeric state. Inflation reads the state, icon flag and text from styled
 * attributes, then builds both child views in code. Changing `state` calls `updateStateStyle`,
 * which swaps background tint and icon together. `updateIconVisibility` owns the chip padding, so
 * anything else that sets padding must run before it.
 */
package com.app.schedulicity.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import com.app.schedulicity.R
import androidx.core.content.ContextCompat
import app.resources.StyleableAttrs
import androidx.core.widget.TextViewCompat
import app.norm.support.scaleByDensity

/**
 * Only a (Context, AttributeSet) constructor exists, so the chip is meant to be built from XML
 * with a non-null attribute set.
 */
class CheckoutChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {

    private val icon: ImageView
    private val label: TextView

    /**
     * Holds only the text read from attributes during init; `setText` writes the label directly
     * and never updates this field.
     */
    private var text: String? = null

    private var showIcon = false

    /**
     * Assigning this re-runs `updateStateStyle`, so tint and icon follow the new value at once;
     * the initializer itself sets the field without calling the setter.
     */
    var state = STATE_GENERAL
        set(value) {
            field = value
            updateStateStyle()
        }

    init {
        icon = ImageView(context)
        label = TextView(context)

        context.obtainStyledAttributes(attrs, StyleableAttrs.CheckoutChip).also {
            // Indexes 0, 1 and 2 are positions in the `StyleableAttrs.CheckoutChip` array; a
            // missing state attribute falls back to `STATE_GENERAL`.
            state = it.getInt(1, STATE_GENERAL)
            setShowIcon(it.getBoolean(0, false))
            text = it.getString(2)
            // The typed array must be recycled after the last read; no attribute is read after
            // this call.
            it.recycle()
        }

        // Add background drawable
        setBackgroundResource(R.drawable.shape_checkout_chip_bg)
        setPadding(scaleByDensity(8), scaleByDensity(5), scaleByDensity(8), scaleByDensity(5))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        //icon
        icon.adjustViewBounds = true

        //label
        label.text = text
        label.setIncludeFontPadding(false)
        label.setTextColor(ContextCompat.getColor(context, R.color.slate_700))
        TextViewCompat.setTextAppearance(label, R.style.MicroCopyText)



        //handle icon visibility
        updateIconVisibility()
        // Applies the current state's tint and icon again now that the background drawable is set.
        updateStateStyle()

        addView(icon)
        addView(label)

    }

    /**
     * Take a color resource and apply it as the background tint color
     */
    private fun setBackgroundTintColor(@ColorRes tintColor: Int) {
        backgroundTintList = ContextCompat.getColorStateList(context, tintColor)
    }

    private fun setShowIcon(showIcon: Boolean) {
        this.showIcon = showIcon
        updateIconVisibility()
    }

    /**
     * The chip uses tighter padding on the start and vertical sides when the icon is visible,
     * because the icon fills that space.
     */
    fun updateIconVisibility() {
        if (showIcon) {
            setPadding(scaleByDensity(4), scaleByDensity(3), scaleByDensity(8), scaleByDensity(3))
            icon.visibility = VISIBLE
        } else {
            icon.visibility = View.GONE
            setPadding(scaleByDensity(8), scaleByDensity(5), scaleByDensity(8), scaleByDensity(5))
        }
    }

    fun updateStateStyle() {
        // Fixes the icon width at 16 scaled units with 3 units of gap before the label; the height
        // follows the drawable.
        icon.layoutParams = LinearLayout.LayoutParams(scaleByDensity(16), LayoutParams.WRAP_CONTENT).also {
            it.marginEnd = scaleByDensity(3)
        }

        state.let {
            when (it) {
                STATE_SUCCESS -> {
                    setBackgroundTintColor(R.color.positive_100)
                    icon.setImageResource(R.drawable.ic_checkout_success)
                }
                STATE_WARNING -> {
                    setBackgroundTintColor(R.color.warning_100)
                    icon.setImageResource(R.drawable.ic_checkout_warning)
                }
                STATE_ERROR -> {
                    setBackgroundTintColor(R.color.negative_100)
                    icon.setImageResource(R.drawable.ic_checkout_error)
                }
                STATE_GENERAL -> {
                    setBackgroundTintColor(R.color.general_100)
                    icon.setImageResource(R.drawable.ic_checkout_general)
                }
                STATE_DEAL -> {
                    setBackgroundTintColor(R.color.positive_100)
                    icon.setImageResource(R.drawable.ic_checkout_deal)
                    // Only the deal state shifts the icon by 2 scaled units; other branches do not
                    // reset this padding.
                    icon.setPadding(scaleByDensity(2), 0, 0, 0)
                }
                STATE_NORM_BETA -> {
                    setBackgroundTintColor(R.color.huckleberry_000)
                    // The beta state shows no image, so a visible icon becomes an empty 16-unit
                    // slot.
                    icon.setImageDrawable(null)
                }
                else -> {
                    setBackgroundTintColor(R.color.general_100)
                    icon.setImageResource(R.drawable.ic_checkout_general)
                }
            }
        }
    }

    fun setText(text: String) {
        label.text = text
    }

    companion object {
        const val STATE_SUCCESS = 1
        const val STATE_WARNING = 2
        const val STATE_ERROR = 3
        const val STATE_GENERAL = 0
        const val STATE_DEAL = 4
        const val STATE_NORM_BETA = 5
    }
}
