/*
 * Three View.OnFocusChangeListener implementations pass focus changes on to the screen or field
 * that owns them. The price listener runs when the minimum or maximum price field loses focus. It
 * brings the typed text and the range seek bar thumbs back into line, keeping the two thumbs at
 * least 5 apart. It then reapplies the filters if the activity's priceEdited flag is set. The
 * phone listener and the validated-field listener update their owner's visibility, view-model
 * value or focus state.
 */
package app.smartsearch

import android.view.View
import app.resources.ViewIds
import app.ui.fields.ValidatedTextField
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.smart_search.SmartSearchFiltersActivity
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity
import com.app.schedulicity.ui.controls.ClearableEditText
import com.google.android.material.textfield.TextInputLayout
import com.innovattic.rangeseekbar.RangeSeekBar

class FocusChangeListener(private val smartSearchFiltersActivity: SmartSearchFiltersActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        with(smartSearchFiltersActivity) {
            if (!hasFocus) {
                if (view.id == R.id.text_min_price_range) {
                    // The flag stays true only while this branch rewrites field text and thumb
                    // values, and is lowered again once it is done.
                    isUpdatingFromSeekBar = true
                    val editTextMin = findViewById<ClearableEditText>(ViewIds.text_min_price_range)
                    editTextMin.getText()?.let { editable ->
                        val priceString = nonDigitRegex.replace(editable.trim(), "")
                        // The text is tested after nonDigitRegex matches are removed. If nothing
                        // remains, the else branch resets the field to 0 and moves the min thumb
                        // to 0.
                        if (priceString.length > 0) {
                            // A digit string too long for Int falls back to Int.MAX_VALUE, which
                            // the check below then clamps.
                            val parsedPrice = priceString.toIntOrNull() ?: Int.MAX_VALUE
                            val priceRangeSeekBar = findViewById<RangeSeekBar>(ViewIds.price_range_seek_bar)
                            // The minimum may sit no closer than 5 below the max thumb. For
                            // example, with the max at 60, a typed 58 sets the min thumb to 55 and
                            // the field to 55. An in-range value leaves the thumb untouched here.
                            if (parsedPrice > priceRangeSeekBar.getMaxThumbValue() - 5) {
                                val maxAllowedMin = priceRangeSeekBar.getMaxThumbValue() - 5
                                priceRangeSeekBar.setMinThumbValue(maxAllowedMin)
                                editTextMin.setText(maxAllowedMin.toString())
                            }
                        } else {
                            editTextMin.setText("0")
                            findViewById<RangeSeekBar>(ViewIds.price_range_seek_bar).setMinThumbValue(0)
                        }
                    }
                    isUpdatingFromSeekBar = false
                } else if (view.id == R.id.text_max_price_range) {
                    isUpdatingFromSeekBar = true
                    val editTextMax = findViewById<ClearableEditText>(ViewIds.text_max_price_range)
                    editTextMax.getText()?.let { editable ->
                        val priceString = nonDigitRegex.replace(editable.trim(), "")
                        if (priceString.length > 0) {
                            var parsedPrice = priceString.toInt()
                            // Flooring the max at 5 keeps parsedPrice - 5 below from going
                            // negative.
                            if (parsedPrice < 5) {
                                parsedPrice = 5
                            }
                            val priceRangeSeekBar = findViewById<RangeSeekBar>(ViewIds.price_range_seek_bar)
                            // A max closer than 5 to the min thumb pushes the min down to max - 5.
                            // For example, with the min at 40, a typed 42 moves the min thumb and
                            // field to 37.
                            if (parsedPrice < priceRangeSeekBar.getMinThumbValue() + 5) {
                                val newMinValue = parsedPrice - 5
                                priceRangeSeekBar.setMinThumbValue(newMinValue)
                                findViewById<ClearableEditText>(ViewIds.text_min_price_range)
                                    .setText(newMinValue.toString())
                            }
                            priceRangeSeekBar.setMaxThumbValue(parsedPrice)
                            // A max of 100 is shown as "100+", the same text the empty-field case
                            // below uses together with a thumb value of 100.
                            if (parsedPrice == 100) {
                                editTextMax.setText("100+")
                            } else {
                                editTextMax.setText(parsedPrice.toString())
                            }
                        } else {
                            editTextMax.setText("100+")
                            findViewById<RangeSeekBar>(ViewIds.price_range_seek_bar).setMaxThumbValue(100)
                        }
                    }
                    isUpdatingFromSeekBar = false
                }
            }
            // This runs on every focus change, gained or lost, from any view. The flag is cleared
            // before applyFilters(true) is called.
            if (priceEdited) {
                priceEdited = false
                applyFilters(true)
            }
        }
    }
}

class WaitListPhoneFocusChangeListener(private val waitListActivity: WaitListActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        with(waitListActivity) {
            // Holds the phone field's current text; a null text becomes the empty string.
            val standardColor = binding.phoneNumberField.editText.text?.toString() ?: ""
            if (!hasFocus) {
                // On blur, an empty field collapses back to the add-phone button. A valid
                // non-empty value is stored in viewModel.selectedDate, and an invalid one is left
                // in place.
                if (standardColor.isEmpty()) {
                    binding.apply {
                        buttonAddPhone.visibility = View.VISIBLE
                        phoneNumberField.visibility = View.GONE
                    }
                } else if (binding.phoneNumberField.isValid()) {
                    viewModel.selectedDate = standardColor
                }
            }
        }
    }
}

class ValidatedFieldFocusChangeListener(private val datumBox: ValidatedTextField) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        with(datumBox) {
            // The edit text's fieldFocused mirrors every focus change, gained or lost.
            editText.fieldFocused = hasFocus
            if (hasFocus) {
                gainFocus?.invoke(hasFocus)
                // With hideEndIcon set, gaining focus turns the end icon into a clear-text button
                // drawn with cancel_cross.
                if (hideEndIcon) {
                    inputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                    inputLayout.endIconDrawable = context.getDrawable(R.drawable.cancel_cross)
                }
                if (checkable && !fieldChecked) {
                    // The field's tag is passed to the listener and must hold an Int for the cast
                    // to succeed.
                    onCheckedChangeListener?.onCheckedChanged(tag as Int)
                }
            } else {
                // Losing focus marks the field as touched and resets valueChanged.
                setTouched(true)
                valueChanged = false
            }
        }
    }
}
