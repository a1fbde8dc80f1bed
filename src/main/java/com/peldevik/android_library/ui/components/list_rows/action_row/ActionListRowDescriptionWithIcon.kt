/*
 * Extends the action row with a second layout that has an extra Font Awesome icon beside the
 * description.
 */
package com.peldevik.android_library.ui.components.list_rows.action_row

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.app.schedulicity.R
import com.peldevik.android_library.ui.components.FontAwesomeTextView

class ActionListRowDescriptionWithIcon(
    context: Context,
    attrs: AttributeSet
) : ActionListRow(context, attrs) {

    override fun getLayoutResource(): Int = R.layout.layout_action_list_row_description_with_icon


    /**
     * Looks the view up again on each read; the cast throws if that id is not a
     * FontAwesomeTextView.
     */
    val fontAwesomeIconForDescription: FontAwesomeTextView
        get() = findViewById<View>(R.id.fa_description_icon) as FontAwesomeTextView

}
