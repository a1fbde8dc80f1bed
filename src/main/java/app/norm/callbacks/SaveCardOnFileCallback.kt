/*
 * Closes the add/edit card screen with result 208 once the card is saved on file.
 */
package app.norm.callbacks

import android.content.Intent
import com.app.peldevik.model.account.BusinessPaymentModel
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity

class SaveCardOnFileCallback(private val activity: NormAddEditCardActivity)
    : Function1<BusinessPaymentModel, Unit> {
    /**
     * The returned payment model is not read; its arrival alone signals success.
     */
    override fun invoke(businessPayment: BusinessPaymentModel) {
        activity.showProgress(false)
        activity.setResult(208, Intent())
        activity.finish()
    }
}
