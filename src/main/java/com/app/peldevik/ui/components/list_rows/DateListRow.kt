/*
 * A form row that holds an optional date, shows it beside a calendar icon and takes part in field
 * validation. Construction inflates the layout and binds the two views it needs, and throws at
 * once if either is missing. setDate stores the date, renders it with the shared formatter and
 * tints the icon, then sends the validation result to the single registered listener. Both value
 * and isVisible are derived from the stored date.
 */
package com.app.schedulicity.ui.components.list_rows

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.DateListRowBinding
import com.app.schedulicity.R
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import androidx.core.content.ContextCompat
import y1.findViewByIdRecursive
import app.validation.ValidatableField
import app.validation.ValidationError
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateListRow(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    ValidatableField {

    private val binding: DateListRowBinding
    private var dateChangeListener: ((field: ValidatableField, valid: Boolean) -> Unit)? = null
    override var valueChanged = false
    override var required = false
    override var errorString = ""
    private var date: Date? = null
    /**
     * The pattern is fixed with US names, so the displayed text and value read as abbreviated
     * weekday, month and day whatever the device locale.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("EEE, MMM d", Locale.US)

    override val customValidationMessages = mutableMapOf<ValidationError, String>()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_date_list_row, this)
        // Views are found by a recursive search, and a missing ID throws with its resource name
        // rather than leaving a null in the binding.
        binding = DateListRowBinding(
            this,
            findViewByIdRecursive<FontAwesomeTextView>(
                R.id.calendar_font_awesome_icon
            ) ?: throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(
                    R.id.calendar_font_awesome_icon
                )}"
            ),
            findViewByIdRecursive<TextView>(R.id.text_available_date) ?: throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(
                    R.id.text_available_date
                )}"
            )
        )

        // Sets the glyph drawn by the icon view; its color only changes once a date is set.
        binding.calendarFontAwesomeIcon.text = "\uF073"
    }

    override fun isRequired(): Boolean = required

    /**
     * Here "visible" means a date has been chosen, not the view's on-screen visibility.
     */
    override fun isVisible(): Boolean = date != null

    override fun setTouched(touch: Boolean) {
    }

    /**
     * An optional row always passes. A required row passes only after setDate has run, because the
     * shown code only ever assigns date a non-null value there.
     */
    override fun isValid(): Boolean = if (required) {
        date != null
    } else {
        true
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    override fun setOnValueChangedListener(listener: (field: ValidatableField, valid: Boolean) -> Unit) {
        dateChangeListener = listener
    }

    override fun showError(message: String) {
        super.showError(message)
    }

    override fun validate(forced: Boolean): Boolean = super.validate(forced)

    override fun refresh() {
        super.refresh()
    }

    override val value: String? get() {
        return date?.let {
            dateFormat.format(it)
        }
    }

    fun setDate(date: Date) {
        this.date = date

        binding.textAvailableDate.text = dateFormat.format(date)

        binding.calendarFontAwesomeIcon.setTextColor(ContextCompat.getColor(context, R.color.huckleberry_500))

        // The listener runs after the views are updated and gets validate(false)'s result. A date
        // set before any listener is registered notifies no one.
        dateChangeListener?.invoke(this, validate(false))
    }
}
