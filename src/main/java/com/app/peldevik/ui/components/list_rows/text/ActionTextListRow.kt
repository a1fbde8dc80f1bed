/*
 * Shows a text row with a leading icon that is coloured like its label. Its background update
 * ignores any enabled state. Both label and icon turn slate while refreshing and return to the
 * accent colour otherwise.
 */
package com.app.schedulicity.ui.components.list_rows.text

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.resources.ViewIds
import com.app.schedulicity.R
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import ui.listrow.ListRow

class ActionTextListRow(context: Context, attrs: AttributeSet) : ListRow(context, attrs)
{
    override fun getLayoutResource(): Int
    {
        return R.layout.layout_action_list_row_text
    }

    override fun getIconView(): FontAwesomeTextView
    {
        return findViewById<FontAwesomeTextView>(ViewIds.plus_icon)
    }

    /**
     * Unlike the checkbox rows, this override has no enabled flag, so clearing refresh always
     * restores the ripple.
     */
    override fun updateBackground(refresh: Boolean)
    {
        labelView.setTextColor(
            ContextCompat.getColor(
                context, if (refresh) R.color.slate_300 else R.color.huckleberry_500
            )
        )

        // The icon takes the same colour as the label so the two dim together.
        getIconView().setTextColor(
            ContextCompat.getColor(
                context, if (refresh) R.color.slate_300 else R.color.huckleberry_500
            )
        )

        if (refresh)
        {
            applySlateBackground()
        }
        else
        {
            applyRippleBackground()
        }
    }

    init
    {
        // The glyph is set only outside layout preview.
        if (!isInEditMode)
        {
            findViewById<FontAwesomeTextView>(ViewIds.plus_icon).text = "\uf067"
        }
    }
}
