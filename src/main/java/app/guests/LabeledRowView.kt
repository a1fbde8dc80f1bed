/*
 * An abstract FrameLayout base for a labeled row whose subclass names the layout that init
 * inflates into the row. Init then reads styled attributes by index to set border visibility,
 * container height, label size, label and secondary text, and the disabled state. Child views are
 * looked up by id on every access through open getters, so subclasses decide which views exist.
 * Optional views such as the tertiary text and icons default to null, which makes their setters do
 * nothing. A disabled row ignores setOnClickListener, so the disabled state should be set before
 * the listener.
 */
package app.guests

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.schedulicity.R
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fonts.FontLoader
import logging.Logger
import styleids.StyleableIds

abstract class LabeledRowView constructor(
    context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var topBorderVisible: Boolean = false
    var bottomBorderVisible: Boolean = false


    /**
     * Disabling swaps the ripple for a flat color and clears isEnabled; re-enabling only restores
     * the ripple, not any click listener.
     */
    open var disabled: Boolean = false
        set(value) {
            field = value
            isEnabled = !value
            if (value) {
                findViewById<ConstraintLayout>(R.id.container).background =
                    context.getDrawable(R.color.slate_000)

            } else {
                applyRippleBackground()
            }
        }

    abstract fun getLayoutResource(): Int

    init {
        // Runs from the base constructor, so a subclass's getLayoutResource cannot rely on the
        // subclass's own properties being initialized yet.
        LayoutInflater.from(this.context).inflate(this.getLayoutResource(), this)
        val a = context.theme.obtainStyledAttributes(
            attrs, StyleableIds.labeledRowView, 0, 0
        )

        // Attributes are read by their index in StyleableIds.labeledRowView.
        try {

            // The top border is hidden by default and the bottom border shown.
            topBorderVisible = a.getBoolean(5, false)
            bottomBorderVisible = a.getBoolean(3, true)
            // A missing or zero height keeps whatever height the inflated layout declares.
            val height = a.getDimensionPixelSize(0, 0)
            if (height > 0) {
                findViewById<ConstraintLayout>(R.id.container).layoutParams.height = height
            }

            // getDimension already returns pixels, so the size is applied as pixels; for example
            // 14sp at density 2 gives 28f and is not scaled again.
            val textSize = a.getDimension(7, 0f)
            if (textSize > 0f) {
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }

            // Missing strings become empty, and an empty secondary text leaves the secondary view
            // as inflated.
            setAttributeTexts(a.getString(6) ?: "", a.getString(2) ?: "")

            val disabled = a.getBoolean(1, false)
            this.disabled = disabled

        } catch (e: Exception) {
            Logger.log(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            a.recycle()
        }
        // In the layout editor preview, border visibility is left as the layout defines it.
        if (!isInEditMode) {
            if (topBorderVisible) {
                topBorder.visibility = View.VISIBLE
            } else {
                topBorder.visibility = View.GONE
            }

            if (bottomBorderVisible) {
                bottomBorder.visibility = View.VISIBLE
            } else {
                bottomBorder.visibility = View.GONE
            }
        }
    }

    var typeFace: String = ""
        set(value) {
            field = value
            labelView.setTypeface(FontLoader.loadTypeface(field, context))
        }

    var secondaryText: String = ""
        get() {
            // Reads the view, not the backing field; when there is no secondary view, toString on
            // null gives the string "null".
            return secondaryTextView?.text.toString()
        }
        set(value) {
            field = value
            // An empty value never hides the view or clears earlier text.
            if (value.isEmpty()) {
                return
            }
            secondaryTextView?.let {
                it.text = field
                it.visibility = View.VISIBLE
            }
        }

    var tertiaryText: String = ""
        get() {
            return getTertiaryTextView()?.text.toString()
        }
        set(value) {
            field = value
            if (value.isEmpty()) {
                return
            }
            getTertiaryTextView()?.let {
                it.text = field
                it.visibility = View.VISIBLE
            }

        }

    open var icon2: String = ""
        set(value) {
            field = value
            setIconText(value, icon2View)
        }

    /**
     * Subclasses override this to provide a tertiary view; the null default turns tertiaryText
     * into a no-op setter.
     */
    open fun getTertiaryTextView(): TextView? {
            return null
        }

    /**
     * The icon appears only when the glyph text is non-empty and the view exists; it is never
     * hidden here.
     */
    fun setIconText(fontawesome: String, iconTextView: FontAwesomeTextView?) {
        if (fontawesome.isEmpty()) {
            return
        }
        iconTextView?.let {
            it.text = fontawesome
            it.visibility = View.VISIBLE
        }
    }


    var text: String = ""
        get() {
            return labelView.text.toString()
        }
        set(value) {
            field = value
            labelView.text = field
        }

    open val icon2View: FontAwesomeTextView?
        get() {
            return null
        }

    open fun getIconView(): FontAwesomeTextView? {
            return null
        }

    open val icon: String
        get() {
            return getIconView()?.text.toString()
        }

    open val labelView: TextView
        get() {
            return findViewById(R.id.tv_label)
        }

    open val secondaryTextView: TextView?
        get() {
            return findViewById(R.id.tv_secondary_text)
        }

    open val topBorder: View
        get() {
            return findViewById(R.id.view_separator_top)
        }

    open val bottomBorder: View
        get() {
            return findViewById(R.id.view_separator_bottom)
        }

    open val rightIcon: FontAwesomeTextView?
        get() {
            return findViewById(R.id.icon_right)
        }

    open fun setIcon(value: String) {
        setIconText(value, getIconView())
    }


    /**
     * Sets the label and secondary text from the row's attributes; init calls it, as the
     * properties are declared below init.
     */
    private fun setAttributeTexts(text: String, secondaryText: String) {
        this.text = text
        this.secondaryText = secondaryText
    }

    fun applyRippleBackground() {
        findViewById<ConstraintLayout>(R.id.container).background =
            context.getDrawable(R.drawable.ripple_effect_huckleberry_000)
    }

    /**
     * Wraps the Kotlin lambda in a click listener on the container; if the row is disabled,
     * neither the listener nor the ripple is applied.
     */
    open fun setOnClickListener(listener: () -> Unit) {
        if (disabled) {
            return
        }
        applyRippleBackground()
        findViewById<ConstraintLayout>(R.id.container).setOnClickListener { listener() }
    }
}
