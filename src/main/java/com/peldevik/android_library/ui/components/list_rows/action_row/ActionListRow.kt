/*
 * Adds an action icon and a tertiary text view to a labeled row, using its own layout. It also
 * exposes an icon size that is pushed straight onto the icon view.
 */
package com.peldevik.android_library.ui.components.list_rows.action_row

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.app.schedulicity.R
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import app.guests.LabeledRowView

open class ActionListRow(
        context: Context,
        attrs: AttributeSet
) : LabeledRowView(context, attrs) {

    override fun getLayoutResource(): Int = R.layout.layout_action_list_row

    override fun getIconView(): FontAwesomeTextView = findViewById(R.id.fa_action_icon)

    override fun getTertiaryTextView(): TextView = findViewById(R.id.tv_tertiary_text)

    /**
     * The getter returns only the last value assigned, 0 until then; the icon's real text size
     * isn't read back.
     */
    var actionIconSize: Float = 0f
        set(size) {
            field = size
            getIconView().textSize = size
        }
}
