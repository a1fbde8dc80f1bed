/*
 * Receives the Stripe card tokenization result for the add/edit card screen. A logged-in user with
 * noNormCard set gets the token saved through saveClientCard, together with email and postal code
 * from their stored contact info. Otherwise the token is kept in viewModel.cardName and returned
 * to the calling activity along with the card details and flags. Errors hide the progress
 * indicator and show a warning only for a few known cases.
 */
package app.norm.callbacks

import android.content.Intent
import android.widget.EditText
import activities.BaseActivity
import app.prefs.AppSession
import app.resources.ViewIds
import com.app.schedulicity.R
import com.app.peldevik.model.account.ClientCreditCardModel
import com.app.peldevik.model.account.ProcessorTokenModel
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity
import com.stripe.android.TokenCallback
import com.stripe.android.exception.AuthenticationException
import com.stripe.android.exception.CardException
import com.stripe.android.model.Token

class StripeTokenCallback(private val activity: NormAddEditCardActivity) : TokenCallback {

    override fun onSuccess(token: Token) {
        if (activity.noNormCard && AppSession.isLoggedIn) {
            val clientContact = activity.loadContactInfoFromProfile()
            val tokenModel = ProcessorTokenModel(
                "stripe",
                "NK_STRIPE",
                token.id
            )
            // Email and postal code become null when no stored contact info is found.
            val card = ClientCreditCardModel(tokenModel, clientContact?.email, clientContact?.postalCode)
            activity.saveClientCard(card)
        } else {
            // The saving branch does not hide the progress indicator here.
            activity.showProgress(false)
            activity.viewModel.cardName = token.id
            val intent = Intent()
            intent.putExtra(
                "cardNumber",
                activity.findViewById<EditText>(ViewIds.cardNumberEditText).getText().toString()
                    .replace(" ", "")
            )
            // cardBrand must already be set when a token arrives; the !! throws if it is null.
            intent.putExtra("cardType", activity.viewModel.cardBrand!!.name)
            intent.putExtra("token", activity.viewModel.cardName)
            intent.putExtra(
                "processor",
                "stripe"
            )
            intent.putExtra(
                "processorNameKey",
                "NK_STRIPE"
            )
            intent.putExtra(
                "saveCardOnFile",
                activity.viewModel.isSubmitted
            )
            intent.putExtra(
                "clientIdentityVerified",
                activity.viewModel.isValid
            )
            // The caller reads these extras under result code 208, and finish() hands control back
            // to it.
            activity.setResult(208, intent)
            activity.finish()
        }
    }

    override fun onError(exception: Exception) {
        activity.showProgress(false)
        if (exception is CardException) {
            // Card errors with any other code, and exceptions of any other type, show no message,
            // though the progress indicator is still hidden.
            when {
                exception.code.equals("invalid_expiry_month", ignoreCase = true) -> {
                    activity.showMessage(activity.resources.getString(R.string.date_invalid), BaseActivity.MessageType.WARNING)
                }
                exception.code.equals("card_declined", ignoreCase = true) -> {
                    activity.showMessage(activity.resources.getString(R.string.card_declined), BaseActivity.MessageType.WARNING)
                }
                exception.code.equals("incorrect_number", ignoreCase = true) -> {
                    activity.showMessage(activity.resources.getString(R.string.card_incorrect_number), BaseActivity.MessageType.WARNING)
                }
            }
        } else if (exception is AuthenticationException) {
            activity.showMessage(activity.resources.getString(R.string.number_invalid), BaseActivity.MessageType.WARNING)
        }
    }
}
