package com.app.schedulicity.ui.components.list_rows.icon

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import app.resources.ViewIds
import com.app.schedulicity.R
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import ui.listrow.ListRow

/**
 * Icon row using the payment-method layout, which adds a tertiary text line and a left-aligned
 * card icon.
 */
class ListRowIconPayment(context: Context, attrs: AttributeSet) : ListRow(context, attrs)
{
    override fun getLayoutResource(): Int
    {
        return R.layout.layout_list_row_icon_payment_method
    }

    /**
     * Returns null if the inflated layout lacks the tertiary text id.
     */
    override fun getTertiaryTextView(): TextView?
    {
        return findViewById<TextView>(ViewIds.tv_tertiary_text)
    }

    /**
     * Looked up on every access; null when the layout has no such view.
     */
    val cardAlignedIcon: FontAwesomeTextView?
        get() = findViewById<FontAwesomeTextView>(ViewIds.icon_left_aligned_label)

    /**
     * The card glyph sits in the left-aligned icon, and the right icon is the row's second icon.
     */
    override fun getIconView(): FontAwesomeTextView? = cardAlignedIcon

    override val icon2View: FontAwesomeTextView?
        get() = rightIcon

    /**
     * Null when the inflated layout has no image icon.
     */
    val imageIcon: ImageView?
        get() = findViewById<ImageView>(ViewIds.image_icon)
}
