package app.ui.currency

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import app.norm.callbacks.DrawableLoader
import com.app.schedulicity.R
import app.prefs.ErrorLogger

internal class AmountTextWatcher(private val view: CurrencyEditText) : TextWatcher {
    private var cursorPosition = -1
    var lastAmount = ""

    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        // Text containing "%" is left alone by both callbacks: no formatting, cursor tracking or
        // listener call.
        if (text.toString().contains("%")) return

        val s = text.toString()
        if (s == "") return

        val fixedString = view.stripFormatting(s)
        // The pre-edit text, formatted. onTextChanged skips reformatting when the new text already
        // equals it.
        lastAmount = DrawableLoader.formatCurrencyInput(view, fixedString)

        // Taken before the edit so the cursor can later be shifted by the change in length.
        cursorPosition = view.editText.selectionStart
    }

    override fun onTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        if (text.toString().contains("%")) return

        // make sure the label will be in default colors
        view.inputLayout.defaultHintTextColor = ColorStateList.valueOf (
                ContextCompat.getColor (view.context, view.defaultHintColor)
        )

        // `$0.0` resets the field to its initial state
        val s = text.toString()
        if (s == "\$0.0") {
            view.setInitialText()

        // input "0" shows the "$0.00" hint
        } else if (s == "0") {
            view.setInitialText(false)
            // Puts the cursor after the five characters of "$0.00".
            cursorPosition = "\$0.00".length

        } else {
            view.editText.setTextColor (ContextCompat.getColor (view.context, R.color.slate_700))
        }

        if (s != lastAmount) {
            val fixed = view.stripFormatting(s)

            try {
                val amountString = DrawableLoader.formatCurrencyInput(view, fixed)

                // there, now we set the text.
                DrawableLoader.setTextWithoutWatcher(view, amountString, this)

                // We need to reposition the cursor appropriately.
                val cursorPosition = cursorPosition

                // Skipped when the cursor was at the end of the old text or was never recorded
                // (-1).
                if (cursorPosition != lastAmount.length && cursorPosition != -1) {
                    // Figure out the difference in length. Now set the cursor at this new location.
                    val lengthDifference = amountString.length - lastAmount.length

                    // Set the selection, within bounds please!
                    val selectionLocation = maxOf (0, minOf (
                            amountString.length, cursorPosition + lengthDifference))

                    // Example: "$1.00" to "$10.00" with the cursor at 2 moves it to 3. The result
                    // is clamped to 0..length.
                    view.editText.setSelection(selectionLocation)
                }

            } catch (e: Exception) {
                // On a formatting failure the text stays as typed, and the listener below still
                // runs.
                ErrorLogger.log(e, e)
            }
        }

        // Called on every change without "%", whether or not the text was reformatted.
        view.onFieldChangeListener?.invoke(view, view.validate ())
    }
}
