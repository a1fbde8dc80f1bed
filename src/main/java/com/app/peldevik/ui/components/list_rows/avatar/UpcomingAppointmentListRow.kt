/*
 * A ListRow for an upcoming appointment that maps the parent's avatar, right icon, bottom border
 * and tertiary text hooks to views in its own layout. It can reveal a guests chip. It can also
 * build an avatar URL from a business image model and hand it to the parent's setAvatar.
 */
package com.app.schedulicity.ui.components.list_rows.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.BusinessImageModel
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import com.app.schedulicity.ui.components.CheckoutChip
import ui.listrow.ListRow
import app.resources.ViewIds

class UpcomingAppointmentListRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
)
 : ListRow(context, attrs){

    /**
     * These IDs come from R.id, while the tertiary view uses ViewIds, so both must match IDs in
     * this row's layout.
     */
    override fun getAvatarView(): ImageView = findViewById(R.id.iv_avatar)

    override fun getIconView(): FontAwesomeTextView = findViewById(R.id.icon_right)

    override fun getBottomBorder(): View = findViewById(R.id.view_separator_bottom)

    override fun getTertiaryTextView(): TextView? = findViewById<TextView>(ViewIds.tv_tertiary_text)

    override fun getLayoutResource(): Int = R.layout.layout_upcoming_appointment_list_row

    /** Shows the guests chip with [text], e.g. the number of guests of a group booking. */
    fun showGuestChip(text: String) {
        // The chip is only ever made visible; this class never hides it again.
        findViewById<CheckoutChip>(R.id.chip_guests).apply {
            setText(text)
            visibility = View.VISIBLE
        }
    }

    fun setBusinessAvatar(businessImage: BusinessImageModel?) {
        // Scheme, path and fileName are joined as-is, so path must carry its own separators. A
        // null model gives an empty string.
        val avatarURL = businessImage?.run {
            "http:" + path + fileName
        } ?: ""

        setAvatar(avatarURL)
    }
}
