package com.app.schedulicity.ui.components.list_rows.text

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.app.schedulicity.R
import fonts.FontLoader
import ui.listrow.ListRow

/**
 * Simple implementation of a [ListRow] with a title and a description.
 *
 */
class TextListRow1(context: Context, attrs: AttributeSet) : ListRow(context, attrs) {

    /**
     * Isolate the title text view to a delegate.
     *
     */
    private val listRowTitleView: TextView by lazy { this.findViewById(R.id.tv_label) }
    /**
     * Both lookups run once, on first access, so the inflated layout must contain tv_label and
     * tv_secondary_text before either view is touched.
     */
    private val listRowDescriptionView: TextView by lazy { this.findViewById(R.id.tv_secondary_text) }

    /**
     * Update the label color and the background for the selection state.
     *
     * @param selected
     */
    override fun updateBackground(selected: Boolean) {

            // The text colour flips between slate_300 when selected and slate_700 otherwise,
            // alongside the background change below.
            labelView.setTextColor(
                    ContextCompat.getColor(
                            context,
                            if (selected) R.color.slate_300 else R.color.slate_700
                    )
            )

        if (selected) {
            applySlateBackground()
        }
        else {
            applyRippleBackground()
        }
    }

    /**
     * Update the text color of the list row description.
     *
     * @param theColor
     */
    fun setListRowDescriptionColor(@ColorRes theColor: Int) {
        listRowDescriptionView.setTextColor(
                ContextCompat.getColor(
                        context,
                        theColor
                )
        )
    }

    /**
     * Update the font used for the list row description.
     *
     * @param theFont
     */
    fun setListRowDescriptionFont(theFont: String) {
        listRowDescriptionView.run {
            // The qualified receiver picks the row's context, since a bare context inside run
            // would resolve to the TextView's own.
            typeface = FontLoader.getTypeface(theFont, this@TextListRow1.context)
        }
    }

    /**
     * Update the text size of the list row description.
     *
     * @param theSize
     */
    fun setListRowDescriptionTextSize(theSize: Float) {
        listRowDescriptionView.run {
            // This setter takes scaled pixels, so 16f gives 16sp.
            textSize = theSize
        }
    }

    /**
     * Update the text color of the list row title.
     *
     * @param theColor
     */
    fun setListRowTitleColor(@ColorRes theColor: Int) {
        // theColor is a colour resource id, resolved here, not a packed ARGB value.
        listRowTitleView.setTextColor(
                ContextCompat.getColor(
                        context,
                        theColor
                )
        )
    }

    /**
     * Update the font used for the list row title.
     *
     * @param theFont
     */
    fun setListRowTitleFont(theFont: String) {
        listRowTitleView.run {
            typeface = FontLoader.getTypeface(theFont, this@TextListRow1.context)
        }
    }

    /**
     * Update the text size of the list row title.
     *
     * @param theSize
     */
    fun setListRowTitleTextSize(theSize: Float) {
        listRowTitleView.run {
            textSize = theSize
        }
    }

    /**
     * This layout must supply tv_label and tv_secondary_text for the lazy lookups above.
     */
    override fun getLayoutResource(): Int = R.layout.layout_list_row_text_simple_item

}
