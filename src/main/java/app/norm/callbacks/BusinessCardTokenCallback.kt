/*
 * Reacts to a business token arriving for the add/edit card screen by hiding the progress
 * indicator, storing the token on the view model and revealing the card entry layout.
 */
package app.norm.callbacks

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.resources.ViewIds
import com.app.peldevik.model.scheduling.BusinessTokenModel
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity

class BusinessCardTokenCallback(private val activity: NormAddEditCardActivity)
    : Function1<BusinessTokenModel, Unit> {
    override fun invoke(model: BusinessTokenModel) {
        activity.showProgress(false)

        // Store the business token
        activity.viewModel.businessToken = model
        activity.findViewById<LinearLayout>(
                ViewIds.cardLayout
        ).visibility = View.VISIBLE
        // The postal code field and its separator share one rule, shown only while
        // viewModel.cardNumber equals "NK_CLEARENT" and hidden with GONE otherwise, so no blank
        // space is left.
        activity.findViewById<EditText>(
                ViewIds.cardPostalCodeEditText
        ).visibility = if (activity.viewModel.cardNumber == "NK_CLEARENT") View.VISIBLE else View.GONE
        activity.findViewById<View>(
                ViewIds.postalCodeSeparator
        ).visibility = if (activity.viewModel.cardNumber != "NK_CLEARENT") View.GONE else View.VISIBLE
    }
}
