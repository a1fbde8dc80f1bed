/*
 * Shows a group booking summary with an icon glyph, a guest count and an edit control inflated
 * from a layout.
 */
package com.app.schedulicity.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.schedulicity.R
import com.peldevik.android_library.ui.components.FontAwesomeTextView

class RenteNiaComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    val tvEditGroup: TextView

    init {
        // The two-argument inflate attaches the layout's views directly to this component.
        LayoutInflater.from(context).inflate(R.layout.layout_group_booking_component, this)

        findViewById<FontAwesomeTextView>(R.id.fa_group_icon).text = "\uf0c0"

        // Exposed so that callers can reach the edit view themselves.
        tvEditGroup = findViewById(R.id.tv_edit_group)
    }

    fun setGuests(numberOfGuests: String) {
        // The count is shown exactly as given; no formatting or pluralisation happens here.
        findViewById<TextView>(R.id.tv_guests_count).text = numberOfGuests
    }

}
