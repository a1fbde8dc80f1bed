/*
 * Serves as a base row view: init inflates the subclass's layout into the frame, then reads styled
 * attributes for borders, container height, label size, texts and disabled state. Subclasses
 * supply the layout and may override the accessor views; the base accessors find views by id or
 * return null, so setters aimed at an absent view do nothing. Secondary, tertiary and icon text
 * only show once set non-empty, and reset hides them again for reuse. The disabled flag drives
 * both the enabled state and the container background, slate when disabled and ripple otherwise.
 */
package ui.listrow

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.app.schedulicity.R
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import fonts.FontLoader
import logging.Logger
import app.resources.StyleableAttrs
import app.resources.ViewIds

/**
 * Init calls getLayoutResource and the open accessors while only the base part is built, so
 * overrides must not read subclass state.
 */
@Suppress("LeakingThis")
abstract class ListRow(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The base accessors look up the container, label and separator views in this layout by id.
     */
    abstract fun getLayoutResource(): Int

    /**
     * These defaults are overwritten in init by the attributes.
     */
    var shouldShowBottomBorder = false
    var shouldShowTopBorder = false

    init {
        LayoutInflater.from(context).inflate(getLayoutResource(), this)
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.ListRow,
            0, 0
        ).apply {
            try {
                // Absent attributes fall back to the given defaults: bottom border shown, top
                // hidden, no custom height or font size.
                shouldShowBottomBorder = getBoolean(3, true)
                shouldShowTopBorder = getBoolean(5, false)
                val customHeight = getDimensionPixelSize(0, 0)

                // Zero means unset, so the layout's own container height stays.
                if (customHeight > 0) {
                    findViewById<ConstraintLayout>(ViewIds.container).layoutParams.height = customHeight
                }

                val customFontSize = getDimension(7, 0f)

                // The size is set in raw pixels because getDimension has already converted the
                // attribute's unit.
                if (customFontSize > 0) {
                    labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, customFontSize)
                }

                // Label is optional. Secondary text is optional (by default).
                text = getString(6) ?: ""
                secondaryText = getString(2) ?: ""
                // Assigning here runs the setter, so the enabled state and background are applied
                // during construction.
                disabled = getBoolean(1, false)

            } catch (e: Exception) {
                // A failure is logged and reported, and the properties not yet read keep their
                // defaults; finally recycles the typed array either way.
                Logger.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                recycle()
            }
        }

        // Border visibility is left as laid out in the layout editor preview.
        if (!isInEditMode) {
            showTopBorder(shouldShowTopBorder)
            showBottomBorder(shouldShowBottomBorder)
        }
    }

    // This initializer runs after init, so it keeps what init's attribute set on the view.
    open var disabled: Boolean = !isEnabled
        set(value) {
            field = value
            // Enabled is always the inverse of disabled.
            isEnabled = !value
            updateBackground(value)
        }

    /**
     * This initializer resets the backing field after init, but the getter reads the label view,
     * so text set from attributes still shows and reads back.
     */
    var text: String = ""
        get() {
            return labelView.text.toString()
        }
        set(value) {
            field = value
            labelView.text = field
        }

    var secondaryText: String = ""
        get() {
            return secondaryTextView?.text.toString()
        }
        set(value) {
            field = value
            // Empty text returns early without hiding the view; hiding again is left to reset.
            if (field.isEmpty()) {
                return
            }
            secondaryTextView?.apply {
                text = field
                visibility = View.VISIBLE
            }
        }

    var tertiaryText: String = ""
        get() {
            return getTertiaryTextView()?.text.toString()
        }
        set(value) {
            field = value
            if (field.isEmpty()) {
                return
            }
            getTertiaryTextView()?.apply {
                text = field
                visibility = View.VISIBLE
            }
        }

    /**
     * No backing field: the value lives only in the icon view, so on a row whose getIconView
     * returns null it is dropped.
     */
    open var icon: String
        get() {
            return getIconView()?.text.toString()
        }
        set(value) = showIconText(value, getIconView())

    open var icon2: String = ""
        set(value) {
            field = value
            showIconText(value, icon2View)
        }

    var typeFace = ""
        set(value) {
            field = value
            labelView.typeface = FontLoader.typeface(field, context)
        }

    /**
     * Null from these base accessors means the row has no such view.
     */
    open fun getIconView(): FontAwesomeTextView? {
            return null
        }

    open val icon2View: FontAwesomeTextView?
        get() {
            return null
        }

    /**
     * The layout must contain this separator, since init shows or hides it through a non-null
     * return type.
     */
    open fun getBottomBorder(): View {
            return findViewById(ViewIds.view_separator_bottom)
        }

    open val topBorder: View
        get() {
            return findViewById(ViewIds.view_separator_top)
        }

    open val labelView: TextView
        get() {
            return findViewById(ViewIds.tv_label)
        }

    open val rightIcon: FontAwesomeTextView?
        get() {
            return findViewById(ViewIds.icon_right)
        }

    open val secondaryTextView: TextView?
        get() {
            return findViewById(ViewIds.tv_secondary_text)
        }

    open fun getTertiaryTextView(): TextView? {
            return null
        }

    /**
     * The base row has no avatar; rows with an image override this.
     */
    open fun getAvatarView(): ImageView? {
        return null
    }

    /**
     * Loads the image at [url] into the avatar view; an empty url shows the default image. Rows
     * without an avatar view ignore it.
     */
    fun setAvatar(url: String) {
        val avatarView = getAvatarView() ?: return
        if (url.isEmpty()) {
            Picasso.get().load(R.mipmap.default_image).into(avatarView)
        } else {
            Picasso.get().load(url).into(avatarView)
        }
    }

    /** Shows or hides the accessory icon at the row's right end. */
    fun setAccessoryVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden icon gives up its space.
        rightIcon?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Clears what an earlier bind left on a recycled row: the label, the secondary and tertiary
     * texts (hidden again) and the avatar image.
     */
    fun reset() {
        // The label goes through its setter; the other texts are cleared on the views directly,
        // which leaves their stored fields unchanged.
        text = ""
        secondaryTextView?.apply {
            text = ""
            visibility = View.GONE
        }
        getTertiaryTextView()?.apply {
            text = ""
            visibility = View.GONE
        }
        getAvatarView()?.setImageDrawable(null)
    }

    fun showBottomBorder(show: Boolean) {
        if (show) {
            getBottomBorder().visibility = View.VISIBLE
        } else {
            getBottomBorder().visibility = View.GONE
        }
    }

    fun showTopBorder(show: Boolean) {
        if (show) {
            topBorder.visibility = View.VISIBLE
        } else {
            topBorder.visibility = View.GONE
        }
    }

    open fun applySlateBackground() {

        // Each apply call replaces the container background, so the last call wins.
        findViewById<ConstraintLayout>(ViewIds.container).apply {
            background = ContextCompat.getDrawable(this@ListRow.context, R.color.slate_000)
        }
    }

    fun applyWhiteBackground() {
        findViewById<ConstraintLayout>(ViewIds.container).apply {
            background = ContextCompat.getDrawable(this@ListRow.context, R.drawable.white_rectangle_background)
        }
    }

    fun applyRippleBackground() {
        findViewById<ConstraintLayout>(ViewIds.container).apply {
            background = ContextCompat.getDrawable(this@ListRow.context, R.drawable.ripple_effect_huckleberry_000)
        }
    }

    fun showIconText(text: String, icon: FontAwesomeTextView?) {
        // Empty text leaves any icon shown before unchanged.
        if (text.isEmpty()) {
            return
        }

        icon?.apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    /**
     * Called from the disabled setter; subclasses may override to use other backgrounds.
     */
    open fun updateBackground(disabled: Boolean) {
        if (disabled) {
            applySlateBackground()
        } else {
            applyRippleBackground()
        }
    }

    /**
     * Attaches only if the row is not disabled at call time, and on the inner container rather
     * than the row; it also reapplies the ripple background.
     */
    open fun setOnClickListener(listener: () -> Unit) {
        if (!this.disabled) {
            applyRippleBackground()
            val clickListener = View.OnClickListener { listener() }
            findViewById<ConstraintLayout>(ViewIds.container).setOnClickListener(clickListener)
        }
    }
}
