/*
 * A service-description row that uses its own layout, with an action icon and an "action
 * performed" label, and offers setters that restyle the title and description text. Child views
 * are looked up by ID on first access. The setters therefore need the layout named by
 * getLayoutResource to contain those IDs.
 */
package com.app.schedulicity.ui.components.list_rows

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.app.schedulicity.R
import com.app.schedulicity.ui.components.list_rows.text.ListRowServiceDescription
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import fonts.FontLoader
import androidx.core.content.ContextCompat

class ListRowServiceDescriptionAction @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ListRowServiceDescription(context, attrs) {

    /**
     * Each lookup runs once on first access, and the cached result serves all later calls.
     */
    val listRowTitleView: TextView by lazy {
        findViewById<TextView>(R.id.tv_label)
    }

    val listRowDescriptionView: TextView by lazy {
        findViewById<TextView>(R.id.tv_secondary_text)
    }

    val listRowActionIcon: FontAwesomeTextView by lazy {
        findViewById<FontAwesomeTextView>(R.id.fa_action_icon)
    }

    val listRowActionPerformedTitle: TextView by lazy {
        findViewById<TextView>(R.id.tv_action_performed)
    }

    /**
     * Replaces the parent's layout, so the IDs looked up above must exist in this resource.
     */
    override fun getLayoutResource(): Int = R.layout.layout_list_row_service_description_action

    /**
     * FontLoader resolves the font name against the context on every call; the typeface is not
     * cached here.
     */
    fun setListRowTitleFont(font: String) {
        listRowTitleView.setTypeface(FontLoader.loadTypeface(font, context))
    }

    /**
     * colorRes is a color resource ID, not a color int, and ContextCompat resolves it for the
     * current theme.
     */
    fun setListRowTitleColor(colorRes: Int) {
        listRowTitleView.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setListRowDescriptionColor(colorRes: Int) {
        listRowDescriptionView.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * TextView.textSize takes the value in scaled pixels.
     */
    fun setListRowTitleTextSize(size: Float) {
        listRowTitleView.textSize = size
    }

    fun setListRowDescriptionFont(font: String) {
        listRowDescriptionView.setTypeface(FontLoader.loadTypeface(font, context))
    }

    fun setListRowDescriptionTextSize(size: Float) {
        listRowDescriptionView.textSize = size
    }

}
