/*
 * Stateless helpers published as Java statics for several screens. They check email and password
 * formats, turn a minute count into words, and load a resized drawable. They keep a
 * CurrencyEditText's text, cursor and watcher in step and turn its digits, read as cents, into a
 * US-dollar string. Others show or hide the keyboard and fill views on payment, appointment and
 * review screens. Helpers taking a nullable Context force-unwrap it when they use it, so a null
 * context throws there.
 */
package app.norm.callbacks

import activities.BaseActivity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.booking.review.ReviewAndBookTask
import app.norm.support.SchedulingHelper
import app.resources.ViewIds
import app.ui.currency.CurrencyEditText
import app.ui.upcoming.LabelSource
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.summary.ClientProfileModel
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

object DrawableLoader {
    @JvmStatic
    fun isValidEmail(email: String): Boolean {
        val emailPattern = "^[A-Za-z0-9!#$%&'*+/=?^_`{|}~.-]+@[A-Za-z0-9.-]+\\.[A-Za-z0-9]{2,}$"
        val pattern = Pattern.compile(emailPattern)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    @JvmStatic
    fun formatDuration(minutes: Double, context: Context?): String {
        val stringBuffer = StringBuffer()
        // Splits the total minutes into days, hours of the day and leftover minutes, truncating
        // fractions: 1500 gives 1 day, 1 hour and 0 minutes, while 90.7 gives 0, 1 and 30.
        val mins = (minutes % 60.0).toInt()
        val hours = (minutes / 60.0f % 24).toInt()
        val days = (minutes / 1440.0f).toInt()
        // Pieces are appended in day, hour, minute order; an input under one minute appends
        // nothing and returns an empty string without touching context.
        if (days > 0) {
            val quantityString = context!!.resources.getQuantityString(R.plurals.days_number, days,
                    days)
            stringBuffer.append(quantityString)
        }
        if (hours > 0) {
            if (days > 0) stringBuffer.append(" ")
            if (hours == 1) {
                stringBuffer.append(hours.toString() + " " + context!!.resources.getString(
                        R.string.hour))
            } else {
                stringBuffer.append(hours.toString() + " " + context!!.resources.getString(
                        R.string.hours))
            }
        }
        if (mins > 0) {
            // Minutes that follow hours are joined with the "and" string, so 90 gives "1 " + hour
            // + " " + and + " 30 " + minutes; minutes that follow days alone get a plain space.
            if (hours > 0) {
                if (mins == 1) {
                    stringBuffer.append(" ").append(context!!.resources.getString(R.string.and))
                            .append(" ").append(mins).append(" ").append(
                                    context.resources.getString(R.string.minute))
                } else {
                    stringBuffer.append(" ").append(context!!.resources.getString(R.string.and))
                            .append(" ").append(mins).append(" ").append(
                                    context.resources.getString(R.string.minutes))
                }
            } else {
                if (days > 0) stringBuffer.append(" ")
                if (mins == 1) {
                    stringBuffer.append(mins.toString() + " " + context!!.resources.getString(
                            R.string.minute))
                } else {
                    stringBuffer.append(mins.toString() + " " + context!!.resources.getString(
                            R.string.minutes))
                }
            }
        }
        return stringBuffer.toString()
    }

    @JvmStatic
    fun setTextWithoutWatcher(currencyEditText: CurrencyEditText, text: String, textWatcher: TextWatcher?) {
        // The watcher is detached while the text is replaced so setText does not re-enter it; the
        // cursor then moves to the end, the watcher is re-attached and onTextWatcherCallback is
        // called directly with the new text.
        currencyEditText.editText.removeTextChangedListener(textWatcher)
        currencyEditText.editText.setText(text)
        currencyEditText.editText.setSelection(text.length)
        currencyEditText.editText.addTextChangedListener(textWatcher)
        currencyEditText.onTextWatcherCallback(text)
    }

    @JvmStatic
    fun showCardOnFileState(paymentActivity: PaymentActivity, model: ClientProfileModel) {
        if (isFromWaitList(paymentActivity)) {
            paymentActivity.mExistingCardLayout.setVisibility(View.GONE)
            paymentActivity.mNewCardLayout.setVisibility(View.VISIBLE)
            (paymentActivity.findViewById<View>(R.id.titleTextView) as TextView).text = paymentActivity.resources.getString(
                    R.string.credit_card_replace_card)
        } else {
            paymentActivity.fourDigits = model.defaultCard.lastFourDigits
            // The helper's wait-list flag forces the hold message; DEPOSIT, PREPAY and any other
            // or null payment type use the charge message.
            val paymentType = if (SchedulingHelper.getInstance().isWaitlist) "HOLD" else SchedulingHelper.getInstance().paymentType
            val messageResId: Int = when (paymentType) {
                "DEPOSIT", "PREPAY" -> R.string.format_card_on_file_charge_message
                "HOLD" -> R.string.format_card_on_file_hold_message
                else -> R.string.format_card_on_file_charge_message
            }
            val message = paymentActivity.getString(messageResId, paymentActivity.fourDigits)

            val spannable = SpannableStringBuilder(message)
            spannable.setSpan(StyleSpan(Typeface.BOLD), 20, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            paymentActivity.mExistingTextView.text = spannable
            paymentActivity.mExistingCardLayout.setVisibility(View.VISIBLE)
            paymentActivity.mNewCardLayout.setVisibility(View.GONE)
            paymentActivity.submitButton.setEnable(true)
            paymentActivity.updatePolicyText()
        }
    }

    @JvmStatic
    fun hideKeyboard(view: View, context: Context?) {
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun isFromWaitList(paymentActivity: PaymentActivity): Boolean {
        // True only when the extra equals WaitListActivity's class name; a missing extra compares
        // as null and gives false.
        return paymentActivity.intent.getStringExtra("INTENT_EXTRA_NAVIGATION_FROM_WAIT_LIST_FORM") == WaitListActivity::class.java.name
    }

    @JvmStatic
    fun showWaitListInfo(paymentActivity: PaymentActivity) {
        if (isFromWaitList(paymentActivity)) {
            val businessPhone = SchedulingHelper.getInstance().businessPhone
            (paymentActivity.findViewById<View>(ViewIds.txv_wait_list_informative_text) as TextView).text = paymentActivity.getString(
                    R.string.payment_add_credit_card_from_join_wait_list_form,
                    businessPhone)
            (paymentActivity.findViewById<View>(ViewIds.txv_wait_list_informative_text) as TextView).visibility = View.VISIBLE
            // On the wait-list path the standard info and policy texts are hidden, so only the
            // wait-list text, filled with the business phone, is shown.
            val findViewById = paymentActivity.findViewById<View>(R.id.infoTextView) as TextView
            val findViewById2 = paymentActivity.findViewById<View>(R.id.policyTextView) as TextView
            findViewById.visibility = View.GONE
            findViewById2.visibility = View.GONE
        }
    }

    @JvmStatic
    fun isValidPassword(password: String): Boolean {
        val ok: Boolean
        // Needs at least one letter or space, one digit and one of @$!%*#?&, and allows only those
        // characters; "abc123!" passes, while "abcdefg1" fails for lack of a symbol. The length
        // test below adds an upper bound of 64.
        val regex = "^(?=.*[A-Za-z ])(?=.*\\d)(?=.*[@$!%*#?&])[A-Za-z \\d@$!%*#?&]{7,}$"
        val p = Pattern.compile(regex)
        val m = p.matcher(password)
        if (password.length >= 7 && password.length <= 64) {
            ok = m.matches()
        } else {
            ok = false
        }
        return ok
    }

    @JvmStatic
    fun loadScaledDrawable(resID: Int, con: Context?, targetWidth: Int, targetHeight: Int): Drawable {
        val originalImage = BitmapFactory.decodeResource(con!!.resources, resID)
        // Scales to exactly the given width and height with filtering, ignoring aspect ratio; a
        // resource BitmapFactory cannot decode yields null, and the scaling call then fails.
        val resizedImage = Bitmap.createScaledBitmap(originalImage, targetWidth, targetHeight, true)
        return BitmapDrawable(con.resources, resizedImage)
    }

    @JvmStatic
    fun bindAppointmentDetails(activity: UpcomingAppointmentActivity, labelSource: LabelSource) {
        val binding = activity.binding
        binding.appBarLayout.titleTextView.text = labelSource.primaryText
        binding.lServiceSectionHeader.tvServiceHeaderLabel.text = labelSource.secondaryText
        binding.clAppointmentLocation.tvAppointmentLocationLabel.text = labelSource.tertiaryText
    }

    @JvmStatic
    fun setZeroOrEmptyAmount(currencyEditText: CurrencyEditText) {
        // With allowZero the field shows the currency_zero string; otherwise it is emptied.
        if (currencyEditText.allowZero) {
            currencyEditText.editText.setText(currencyEditText.context.getString(R.string.currency_zero))
        } else {
            currencyEditText.editText.setText("")
        }
    }

    @JvmStatic
    fun showMessageAndDismiss(activity: ReviewAndBookActivity, message: String) {
        activity.postMessage(message, null, BaseActivity.MessageType.NO_NEW_CLIENTS, 3000L)
        // Both steps start now on the main looper: ReviewAndBookTask(activity, 1) runs 2000 ms
        // later, and 3000L is the value passed to postMessage.
        Handler(Looper.getMainLooper()).postDelayed(ReviewAndBookTask(activity, 1), 2000L)
    }

    /**
     * Puts the cursor once at the right end of the text, where typed digits go.
     */
    @JvmStatic
    fun drawRightOneTime(editText: EditText) {
        editText.setSelection(editText.text?.length ?: 0)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        val context = view.context
        // The cast is non-null, so if the view's context or the service is null it throws instead
        // of returning.
        val imm = (context?.getSystemService(Context.INPUT_METHOD_SERVICE) ?: null) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun formatCurrencyInput(currencyEditText: CurrencyEditText, text: String): String {
        val formattedAmount: String
        if (text.isNotEmpty()) {
            // The text is read as whole cents, and BigDecimal throws on anything non-numeric;
            // maxAmount, in dollars, is multiplied by 100 for the comparison. With maxAmount 100,
            // "20000" exceeds 10000, fires onMaxAmountReachedCallback and is clamped to "$100.00",
            // while "12345" gives "$123.45".
            var parsedAmount = BigDecimal(text)
            val maxAmountInCents = currencyEditText.maxAmount.multiply(BigDecimal(100))
            if (parsedAmount.compareTo(maxAmountInCents) > 0) {
                currencyEditText.onMaxAmountReachedCallback.invoke()
                parsedAmount = maxAmountInCents
            }
            formattedAmount = NumberFormat.getCurrencyInstance(Locale.US).format(parsedAmount.divide(BigDecimal(100)))
        } else {
            formattedAmount = ""
        }
        return formattedAmount
    }
}
