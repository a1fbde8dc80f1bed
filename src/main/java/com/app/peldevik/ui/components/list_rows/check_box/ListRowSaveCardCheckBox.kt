/*
 * Shows a save-card list row with a checkbox; it behaves the same way as the plain checkbox row
 * but inflates its own layout. An optional background resource is read from styled attributes at
 * construction, and then the row is marked enabled. setEnable moves the private flag, the View's
 * enabled state, the checkbox and the background together. updateBackground combines the
 * refreshing state with that flag. Tapping the container toggles the checkbox and notifies the
 * listener, but only while the flag is set.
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

class ListRowSaveCardCheckBox(context: Context, attrs: AttributeSet) : ListRow(context, attrs)
{
    /**
     * Stays 0 when the attribute is missing or unreadable, which makes applySlateBackground choose
     * the white rectangle.
     */
    private var backgroundResId = 0
    private var enabled = false

    init
    {
        val a = context.theme.obtainStyledAttributes(
            attrs, StyleableAttrs.ListRowCheckbox, 0, 0
        )

        try
        {
            // Reads the resource at index 0 of ListRowCheckbox, with 0 as the default.
            backgroundResId = a.getResourceId(0, 0)
        }
        catch (ex: java.lang.Exception)
        {

            // Construction carries on after a logged and reported failure.
            Logger.logError(ex);

            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        finally
        {
            // Recycling happens in finally, so the attributes are released whether or not the read
            // threw.
            a.recycle()
        }

        if (!isInEditMode)
        {
            applyRippleBackground()
        }
        enabled = true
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
        super.setEnabled(enable)
        checkbox.isEnabled = enable
        // A background is chosen from the new flag: white for disabled, ripple for enabled.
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
        return R.layout.layout_list_row_save_card_checkbox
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
     * refresh true greys the label and locks the checkbox under the slate background; false
     * restores both, keeping a disabled row's checkbox and white background.
     */
    override fun updateBackground(refresh: Boolean)
    {
        labelView.setTextColor(
            ContextCompat.getColor(
                context, if (refresh) R.color.slate_300 else R.color.slate_700
            )
        )
        // For example, refresh false with enabled true enables the checkbox; refresh true, or a
        // disabled row, leaves it disabled.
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

    /**
     * Internal, so only code in the same module can set the state directly.
     */
    internal fun setChecked(checked: Boolean)
    {
        checkbox.isChecked = checked
    }

    override fun setOnClickListener(listener: () -> Unit)
    {
        super.setOnClickListener(listener)

        // Tapping the row toggles the checkbox while the row is enabled
        findViewById<ConstraintLayout>(ViewIds.container).setOnClickListener {
            // The check uses the private flag rather than View.isEnabled.
            if (getEnable())
            {
                // The checkbox toggles before the listener is invoked, so the callback reads the
                // updated state.
                setChecked(!checkbox.isChecked)
                listener.invoke()
            }
        }
    }
}
