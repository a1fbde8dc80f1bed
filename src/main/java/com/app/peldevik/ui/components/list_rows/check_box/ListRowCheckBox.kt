/*
 * Shows a list row with a checkbox that follows a row-level enabled flag, kept separate from the
 * View's own enabled state. The constructor reads an optional background resource and then marks
 * the row enabled. After that, setEnable keeps the flag, the View state, the checkbox and the
 * background in step. updateBackground applies the refreshing look on top of that flag. A tap on
 * the container flips the checkbox and then calls the supplied listener.
 */
package com.app.schedulicity.ui.components.list_rows.check_box

import logging.Logger
import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.StyleableAttrs
import app.resources.ViewIds
import com.app.schedulicity.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ui.listrow.ListRow

class ListRowCheckBox(context: Context, attrs: AttributeSet) : ListRow(context, attrs)
{
    /**
     * Zero means no background attribute was given, and applySlateBackground then uses the white
     * rectangle instead.
     */
    private var backgroundResId = 0
    private var enabled = false

    init
    {
        val a = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.ListRowCheckbox, 0, 0)

        try
        {
            // Reads index 0 of the ListRowCheckbox attributes and falls back to 0 when the
            // attribute is absent.
            backgroundResId = a.getResourceId(0, 0)
        }
        catch (ex: Exception)
        {
            // A failed read is logged and reported but does not stop construction, so
            // backgroundResId stays 0.
            Logger.logError(ex)

            FirebaseCrashlytics.getInstance().recordException(ex)
        }
        finally
        {
            a.recycle()
        }

        if (!isInEditMode)
        {
            applyRippleBackground()
        }
        this.enabled = true
        // The base init ran updateBackground before enabled was set; the checkbox follows the row.
        findViewById<CheckBox>(ViewIds.cb_list_row).isEnabled = isEnabled
    }

    private val checkbox: CheckBox
        get() = findViewById<CheckBox>(ViewIds.cb_list_row)

    fun getEnable(): Boolean
    {
        return enabled
    }

    fun setEnable(enable: Boolean)
    {
        enabled = enable
        // Keeps the View's own enabled state matching the flag that getEnable and the tap handler
        // read.
        super.setEnabled(enable)
        checkbox.isEnabled = enable
        // A disabled row gets the white background and an enabled one gets the ripple.
        if (!enabled)
        {
            applyWhiteBackground()
        }
        else
        {
            applyRippleBackground()
        }
    }

    override fun getLayoutResource(): Int
    {
        return R.layout.layout_list_row_checkbox
    }

    override fun applySlateBackground()
    {
        if (backgroundResId == 0)
        {
            findViewById<ConstraintLayout>(ViewIds.container).background =
                context.getDrawable(R.drawable.white_rectangle_background)
        }
        else
        {
            findViewById<ConstraintLayout>(ViewIds.container).background =
                context.getDrawable(backgroundResId)
        }
    }

    /**
     * While refreshing, the label is greyed, the checkbox disabled and the slate background shown;
     * clearing it restores colour and ripple, keeping a disabled row's checkbox and white background.
     */
    override fun updateBackground(refresh: Boolean)
    {
        labelView.setTextColor(
            ContextCompat.getColor(
                context, if (refresh) R.color.slate_300 else R.color.slate_700
            )
        )
        // The checkbox accepts input only when the row is not refreshing and is enabled; refresh
        // true disables it whatever the flag says.
        checkbox.isEnabled = !refresh && enabled
        if (refresh)
        {
            applySlateBackground()
        }
        else if (enabled)
        {
            applyRippleBackground()
        }
        else
        {
            applyWhiteBackground()
        }
    }

    fun isChecked(): Boolean
    {
        return checkbox.isChecked
    }

    fun setChecked(checked: Boolean)
    {
        checkbox.isChecked = checked
    }

    override fun setOnClickListener(listener: () -> Unit)
    {
        super.setOnClickListener(listener)

        // Tapping the row toggles the checkbox while the row is enabled
        findViewById<ConstraintLayout>(ViewIds.container).setOnClickListener {
            // A disabled row ignores taps entirely, with no toggle and no listener call.
            if (getEnable())
            {
                // The checkbox flips before the listener runs, so the listener already sees the
                // new checked state.
                setChecked(!checkbox.isChecked)
                listener.invoke()
            }
        }

    }
}
