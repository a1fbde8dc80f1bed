/*
 * Consumes a Clearent mobile JWT token result on the add/edit card screen and takes one of two
 * paths. When activity.noNormCard is true, it builds a processor token and saves the card through
 * the activity. Otherwise it hands the token back to the caller as extras on a result intent and
 * finishes the activity.
 */
package app.norm.callbacks

import android.content.Intent
import com.app.peldevik.model.account.ClientCreditCardModel
import com.app.peldevik.model.account.ProcessorTokenModel
import com.app.peldevik.model.clearent.ClearentTokenDataModel
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity
import android.widget.EditText
import app.resources.ViewIds

class JwtTokenCallback(private val activity: NormAddEditCardActivity)
    : Function1<ClearentTokenDataModel, Unit> {
    override fun invoke(model: ClearentTokenDataModel) {
        activity.showProgress(false)
        if (activity.noNormCard) {
            // The token value is the JWT prefixed with "mobilejwt_", and the view model's isNew
            // flag is passed along.
            val token = ProcessorTokenModel(
                    "clearent",
                    "NK_CLEARENT",
                    "mobilejwt_${model.payload.mobileJwt?.jwt}",
                    activity.viewModel.isNew
            )
            // An empty billing address is filled from the profile's email, or left as an empty
            // string when no profile contact info exists.
            if (activity.viewModel.billingAddress.isEmpty()) {
                activity.viewModel.billingAddress =
                        activity.loadContactInfoFromProfile()?.email ?: ""
            }
            activity.saveClientCard(
                    ClientCreditCardModel(
                            token,
                            activity.viewModel.billingAddress,
                            activity.findViewById<EditText>(
                                    ViewIds.cardPostalCodeEditText
                            ).text.toString()
                    )
            )
        } else {
            // Same prefixed token format as the save path.
            val token = "mobilejwt_${model.payload.mobileJwt?.jwt}"
            activity.showProgress(false)
            val intent = Intent().apply {
                // The card number is masked as "XXXX" because only the token is returned.
                putExtra("cardNumber", "XXXX")
                putExtra("token", token)
                putExtra("processor", "clearent")
                putExtra("processorNameKey", "NK_CLEARENT")
                // The view model's isSubmitted and isValid flags are passed as the save-on-file
                // and identity-verified extras.
                putExtra("saveCardOnFile", activity.viewModel.isSubmitted)
                putExtra("clientIdentityVerified", activity.viewModel.isValid)
            }
            // Result code 208 is the same code used by the other card callbacks when they finish
            // successfully.
            activity.setResult(208, intent)
            activity.finish()
        }
    }
}
