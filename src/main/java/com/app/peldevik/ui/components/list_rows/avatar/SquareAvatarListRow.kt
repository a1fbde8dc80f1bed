/*
 * A ListRow variant with a square rounded avatar. It supplies its own avatar and tertiary text
 * views, plus setters that restyle the label and the secondary text. Each secondary-text setter
 * repeats the findViewById lookup on every call instead of caching the view.
 */
package com.app.schedulicity.ui.components.list_rows.avatar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.app.schedulicity.R
import com.makeramen.roundedimageview.RoundedImageView
import fonts.FontLoader
import ui.listrow.ListRow
import androidx.core.content.ContextCompat
import app.resources.ViewIds

class SquareAvatarListRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ListRow(context, attrs) {

    /**
     * The view is fetched as a RoundedImageView but returned as a plain ImageView to match the
     * parent's signature.
     */
    override fun getAvatarView(): ImageView = findViewById<RoundedImageView>(ViewIds.iv_avatar)

    override fun getTertiaryTextView(): TextView? = findViewById<TextView>(ViewIds.tv_tertiary_text)

    override fun getLayoutResource(): Int = R.layout.layout_list_row_square_avatar

    /**
     * The font name is resolved by FontLoader, and the secondary text view must exist in this
     * row's layout.
     */
    fun setSecondaryTextFont(font: String) {
        findViewById<TextView>(ViewIds.tv_secondary_text).typeface = FontLoader.loadTypeface(font, context)
    }

    fun setLabelColor(colorRes: Int) {
        labelView.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * The size is in scaled pixels, as with TextView.textSize.
     */
    fun setLabelTextSize(size: Float) {
        labelView.textSize = size
    }

    fun setSecondaryTextColor(colorRes: Int) {
        findViewById<TextView>(ViewIds.tv_secondary_text).setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setSecondaryTextSize(size: Float) {
        findViewById<TextView>(ViewIds.tv_secondary_text).textSize = size
    }
}
