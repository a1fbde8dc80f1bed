@file:JvmName("AppUtilsKt")

package app.norm.support

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.Fragment
import activities.BaseActivity
import app.norm.support.CardInfo.CardBrand
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Add card number formatting watcher
 * @param onChanged call back
 */
fun EditText.addCardNumberWatcher(
    onChanged: (String, CardBrand, Boolean) -> Unit
) {
    // Keeps the digit string, detected brand and pre-edit text across callbacks of this one
    // watcher.
    addTextChangedListener(object : TextWatcher {
        private var digits = ""
        private var cardBrand = CardBrand.UNKNOWN
        private var previousText = ""
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // The pre-edit text is needed later to count the digits that sat after the edited
            // range, so the caret can be restored.
            previousText = s.toString()
        }

        private fun truncate(limit: Int) {
            if (digits.length >= limit) {
                digits = digits.substring(0, limit)
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            var street = s.toString()
            digits = street.replace(" ", "")
            // The first matching pattern wins, so this order decides the brand when more than one
            // pattern matches.
            cardBrand = when {
                digits.isEmpty() -> CardBrand.EMPTY
                CardInfo.visaPattern.matcher(digits).matches() -> CardBrand.VISA
                CardInfo.masterCardPattern.matcher(digits).matches() -> CardBrand.MASTERCARD
                CardInfo.discoverPattern.matcher(digits).matches() -> CardBrand.DISCOVER
                CardInfo.jcbPattern.matcher(digits).matches() -> CardBrand.JCB
                CardInfo.amexPattern.matcher(digits).matches() -> CardBrand.AMEX
                CardInfo.dinersClubPattern.matcher(digits).matches() -> CardBrand.DINERS_CLUB
                CardInfo.maestroPattern.matcher(digits).matches() -> CardBrand.MAESTRO
                else -> CardBrand.UNKNOWN
            }
            // Detached so that setText below does not re-enter onTextChanged. It is re-attached
            // after the caret is placed.
            removeTextChangedListener(this)
            street = when (cardBrand) {
                // Amex groups as 4-6-5 over at most 15 digits, e.g. 378282246310005 -> "3782
                // 822463 10005".
                CardBrand.AMEX -> {
                    truncate(15)
                    if (digits.length > 10) {
                        "${digits.substring(
                            0,
                            4
                        )} ${digits.substring(4, 10)} ${digits.substring(10, digits.length)}"
                    } else if (digits.length > 4) {
                        "${digits.substring(0, 4)} ${digits.substring(4, digits.length)}"
                    } else {
                        digits
                    }
                }
                // Diners Club groups as 4-5-5 over at most 14 digits.
                CardBrand.DINERS_CLUB -> {
                    truncate(14)
                    if (digits.length > 9) {
                        "${digits.substring(
                            0,
                            4
                        )} ${digits.substring(4, 9)} ${digits.substring(9, digits.length)}"
                    } else if (digits.length > 4) {
                        "${digits.substring(0, 4)} ${digits.substring(4, digits.length)}"
                    } else {
                        digits
                    }
                }
                else -> {
                    // Every other brand groups in fours over at most 16 digits. The space after
                    // the last group is removed by trim below.
                    truncate(16)
                    var newString = ""
                    for (i in digits.indices) {
                        newString += if ((i + 1) % 4 == 0) {
                            "${digits[i]} "
                        } else {
                            digits[i]
                        }
                    }
                    newString
                }
            }
            setText(street.trim())
            // Text that followed the edited range before the change. The caret must end up with
            // this many digits to its right.
            var diff = previousText.substring(start + before, previousText.length)
            var digitsCount = diff.count { it.isDigit() }

            var str = text.toString()
            // Walks the new text from the end, counting digits and spaces until that many digits
            // are passed. Later characters count as false. E.g. "4111 1111" with 2 digits to keep
            // gives size 2 and a caret at 7.
            var size = str.reversed().count {
                if (digitsCount == 0) {
                    false
                } else {
                    if (it.isDigit()) {
                        digitsCount--
                        true
                    } else {
                        true
                    }
                }
            }
            setSelection(str.length - size)
            addTextChangedListener(this)
            // Both values hold every digit of the formatted text, without spaces.
            val last4 = text.toString().replace(" ", "")
            val allDigits = text.toString().replace(" ", "")
            // Luhn checksum over the entered digits
            val valid =
                allDigits.reversed().foldIndexed(initial = 0) { i, acc, c ->
                    val digit = Character.digit(c, 10)
                    val sum: Int
                    // Luhn from the rightmost digit: even positions add as is, odd ones are
                    // doubled, and doubles of 10 or more lose 9 (7 -> 14 -> 5).
                    if (i % 2 == 0) {
                        sum = acc + digit
                    } else {
                        sum = if (digit >= 5) {
                            acc + (digit * 2) - 9
                        } else {
                            acc + (digit * 2)
                        }
                    }
                    sum
                }.rem(10) == 0
            // Needs both a passing checksum and the brand's full length. Empty input sums to 0 but
            // fails the length check.
            val isValid = valid && when (cardBrand) {
                CardBrand.AMEX -> {
                    allDigits.length == 15
                }
                CardBrand.DINERS_CLUB -> {
                    allDigits.length == 14
                }
                else -> {
                    allDigits.length == 16
                }
            }
            // Fires on every edit, including the one that empties the field.
            onChanged.invoke(
                last4,
                cardBrand,
                isValid
            )
        }

        override fun afterTextChanged(s: Editable?) {

        }
    })
}

/**
 * Add change listener to listen for text change after update
 * @param onChanged call back
 */
fun EditText.addAfterTextListener(onChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {

        // Receives the text after the edit has been applied.
        override fun afterTextChanged(s: Editable?) {
            onChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })
}

/**
 * Add change listener to listen for text change as it changes
 * @param text text field
 * @param onChanged call back
 */
fun addOnTextChangedListener(text: EditText, onChanged: (String) -> Unit) {
    text.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onChanged.invoke(s.toString())
        }
    })
}

/**
 * Strip non digits
 * @param value text value
 * @return value with only digits
 */
fun stripNonDigits(value: String): String {
    // Keeps only ASCII 0-9. Signs, decimal points and other digit scripts are dropped.
    return Pattern.compile("[^0-9]").matcher(value).replaceAll("")
}

/**
 * Calculates the discounted amount for an original value with the specified percentage off.
 *
 * @param value The original value.
 * @param discountPercentage The discount percentage to apply.
 * @return The discounted amount.
 */
fun applyDiscount(value: BigDecimal, discountPercentage: BigDecimal): BigDecimal {
    // The discount is rounded half-up to 2 places before subtracting: 19.99 at 15% gives 2.9985 ->
    // 3.00 -> 16.99.
    val discountAmount =
        value.multiply(discountPercentage).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
    return value.subtract(discountAmount)
}


/**
 * Scale given value by the screen density
 */
fun View.scaleByDensity(dpi: Int): Int {
    // The fraction is truncated toward zero.
    return (dpi.toFloat() * resources.displayMetrics.density).toInt()
}

/**
 * Format given value to [,123.45] format
 */
fun formatCurrency(money: BigDecimal?): String {
    // Zero, whole-number scales and values with only trailing zeros print without decimals
    // (1200.00 -> "1,200"). Other values print with two (1234.5 -> "1,234.50"). A null argument
    // prints "null".
    if (money == null || (money.signum() == 0 || money.scale() <= 0) || money.stripTrailingZeros().scale() <= 0) {
        return String.format("%,.0f", money)
    }
    return String.format("%,.2f", money)
}


/**
 * duration is in minutes, e.g. 125 -> "2 hrs 5 min", 60 -> "1 hr", 0 -> "0 hrs 0 min".
 */
fun formatDuration(duration: Int): String {
    // Get the hrs/min
    val hours = TimeUnit.MINUTES.toHours(duration.toLong())
    val minutes = duration.toLong() - (TimeUnit.HOURS.toMinutes(hours))

    // format string to make sure it is accurate with null hour values
    // strings will be in [h m] ...[h mm] ...[hh mm] format
    val str = if (hours > 0 && minutes > 0) {
        if (hours == 1L) {
            String.format("%2d hr %2d min", hours, minutes)
        } else {
            String.format("%2d hrs %2d min", hours, minutes)
        }
    } else if (hours > 0 && minutes == 0L) {
        if (hours == 1L) {
            String.format("%2d hr", hours)
        } else {
            String.format("%2d hrs", hours)
        }
    } else if (hours == 0L && minutes > 0) {
        String.format("%2d min", minutes)
    } else {
        if (hours == 1L) {
            String.format("%2d hr %2d min", hours, minutes)
        } else {
            String.format("%2d hrs %2d min", hours, minutes)
        }
    }
    // %2d pads single digits with a space. Trimming and collapsing double spaces turns " 2 hrs  5
    // min" into "2 hrs 5 min".
    return str.trimStart().toString().replace("  ", " ")
}


/**
 * Since Android stores views in ViewGroups, we can use this extension function as a convenient way
 * to flatten the view hierarchy tree.
 */
fun View.flattenViewTree(): List<View> {
    // Post-order: descendants come before their parent. A plain view or an empty group yields only
    // itself.
    if (this !is ViewGroup || this.childCount == 0) return listOf(this)
    return this.children.toList().flatMap { it.flattenViewTree() } + this
}

/**
 * Show banner message
 * @param message body of banner
 * @param bannerType type of banner
 */
fun Fragment.showBanner(message: String, bannerType: BaseActivity.MessageType) {
    // A null activity posts nothing. An activity that is not a BaseActivity makes the cast throw.
    activity?.let { it as BaseActivity? }
        ?.postMessage(message = message, action = null, messageType = bannerType, duration = 3000)
}

/** Check if given value is positive number or zero */
fun isNonNegative(amount: BigDecimal?): Boolean {
    // Null counts as zero, so it is non-negative but not positive.
    return (amount ?: BigDecimal.ZERO) >= BigDecimal.ZERO
}

/** Check if given value is a positive number */
fun BigDecimal?.isPositive(): Boolean {
    return (this ?: BigDecimal.ZERO) > BigDecimal.ZERO
}

/** Check if given value is a negatives number  */
fun isNegative(amount: BigDecimal): Boolean {
    return amount < BigDecimal.ZERO
}

/** Check if given value is equal to another value given  */
fun isEqualAmount(actual: BigDecimal?, expected: BigDecimal): Boolean {
    // A null actual is never equal. compareTo ignores scale, so 1.0 equals 1.00.
    return actual?.compareTo(expected) == 0
}

/** Check if given value is zero  */
fun BigDecimal.isZero(): Boolean {
    // compareTo, unlike equals, treats 0.00 as zero.
    return this.compareTo(BigDecimal.ZERO) == 0
}

/** Convert dp to pixels */
fun dpToPixels(dp: Int, context: Context): Int {
    // The pixel value is truncated, not rounded.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}
