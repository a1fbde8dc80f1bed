/*
 * A currency input field whose init reads styled attributes for the maximum amount, alignment,
 * select-on-focus, zero permission and hint, then attaches a ClearIconFocusListener and an
 * AmountTextWatcher. The watcher reformats each edit through stripFormatting and calls
 * setInitialText to reset the field, while amount reads the stripped digits back as cents.
 */
package app.ui.currency

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.ui.fields.ValidatedTextField
import app.validation.InputType
import app.resources.StyleableAttrs
import com.app.schedulicity.R
import java.math.BigDecimal
import java.util.regex.Pattern

open class CurrencyEditText(
        context: Context, attrs: AttributeSet)
    : ValidatedTextField(context, attrs) {

    @ColorRes val defaultHintColor = R.color.slate_500
    lateinit var maxAmount: BigDecimal
    private var rightAligned = false
    private var selectOnFocus = false
    private var zeroAllowed = false

    // validation
    override var errorString = context.getString(R.string.please_enter_price)
    /**
     * Any non-empty text passes, including the "0" that setInitialText puts in the field.
     */
    override fun isValid () = editText.text.toString().isNotEmpty ()

    var onTextWatcherCallback = fun(amount: String) {}
    var onFocusChange = fun(hasFocus: Boolean) {}
    var onMaxAmountReachedCallback = fun() {}

    /**
     * With showZero false, only the hint and the pale initial color are applied, and the current
     * text stays as it is.
     */
    fun setInitialText(showZero: Boolean = true) {
        if (showZero)
            editText.setText("0")

        editText.hint = "\$0.00"

        // text color for the initial state
        editText.setTextColor(ContextCompat.getColor (context, R.color.slate_300))
    }

    var allowZero: Boolean
        get() = zeroAllowed
        set(s) {
            zeroAllowed = s
        }

    val amount: BigDecimal
        get() {
            val amountString = stripFormatting(editText.text.toString())

            return if (amountString.length > 0)
                // The stripped digits are read as cents, so "$12.34" becomes "1234" and then
                // 12.34, and empty text gives zero.
                BigDecimal(amountString).divide(BigDecimal(100))
            else BigDecimal.ZERO
        }

    fun stripFormatting(s: String): String {
        // This removes letters, parentheses, pipes, dollar signs, commas, dots and spaces, and
        // lets digits and all other characters through.
        val pattern = Pattern.compile("[(a-z)|A-Z\$,. ]")
        val matcher = pattern.matcher(s)
        return matcher.replaceAll("")
    }

    init {
        // set value and defaults
        type = InputType.CURRENCY

        context.obtainStyledAttributes(attrs, StyleableAttrs.CurrencyEditText).apply {
            // Going through the float's string gives BigDecimal the short form, such as 200000.0,
            // rather than the float's exact binary value.
            maxAmount = BigDecimal(getFloat(4, 200000f).toString())
            rightAligned = getBoolean(5, false)
            selectOnFocus = getBoolean(1, false)
            zeroAllowed = getBoolean(0, false)
            inputLayout.hint = getString(3)

        }.recycle()

        if (rightAligned)
            editText.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        editText.cursorAtEnd = true

        // hint supersedes the need for a default value
        if (inputLayout.hint.isNullOrEmpty())
            // getString(3) returns null when the hint attribute is not set, which leads to this
            // fallback.
            inputLayout.hint = context.getString(R.string.price_label)

        // add callbacks
        editText.onFocusChangeListener = ClearIconFocusListener(this, selectOnFocus)
        editText.addTextChangedListener(AmountTextWatcher(this))
    }
}
