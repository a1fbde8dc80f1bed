/*
 * Shows text in a Font Awesome typeface chosen from a few bundled font files, and reapplies the
 * chosen typeface on every setText call. The attribute constructor reads the initial text (index
 * 1) and a style number (index 0, default 0) from the styled attributes. It maps that number to a
 * font through setCustomTypeface. Any failure while reading is logged and reported to Crashlytics.
 */
package com.peldevik.android_library.ui.components

import logging.Logger
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import styleids.StyleableIds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fonts.FontLoader

class FontAwesomeTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    fun loadTypeface(path: String): Typeface = FontLoader.loadFont(path, context)
    var customTypeface: Typeface = loadTypeface("fonts/fa-pro-light.otf")

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        typeface = customTypeface
        super.setText(text, type)
    }

    /**
     * Only stores the typeface; it shows once text is next set.
     */
    fun setTypeface(path: String) {
        customTypeface = loadTypeface(path)
    }

    /**
     * For example, 1 picks the solid font, and 7 falls through to the regular one, the same as 2.
     */
    fun setCustomTypeface(value: Int) {
        customTypeface = when (value) {
            0 -> loadTypeface("fonts/fa-pro-light.otf")
            1 -> loadTypeface("fonts/fa-pro-solid.otf")
            2 -> loadTypeface("fonts/fa-pro-regular.otf")
            3 -> loadTypeface("fonts/fa-brands-regular.otf")
            else -> loadTypeface("fonts/fa-pro-regular.otf")
        }
    }

    lateinit var attributes: AttributeSet

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        attributes = attrs
        val typedArray = this.context.theme.obtainStyledAttributes(
            attributes, StyleableIds.fontAwesomeTextView, 0, 0
        )
        // The text is set before the style number is read, so that setText uses the default light
        // font.
        try {
            typedArray.getString(1)?.let {
                text = it
            }
            setCustomTypeface(
                typedArray.getInteger(0, 0)
            )
        } catch (e: Exception) {
            Logger.log(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            typedArray.recycle()
        }
        // Applies the typeface read from the attributes, which the earlier setText did not yet
        // carry.
        typeface = customTypeface
    }
}
