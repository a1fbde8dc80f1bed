/*
 * Completes a successful checkout on NormConfirmPaymentActivity once the invoice arrives. It
 * resets analytics, sends NORM_SUCCESS through the SignalR helper and stops that connection. Then,
 * only if the launching intent carried normTransactionRequestId, it opens
 * NormPaymentSuccessActivity with the payment details and finishes the current screen.
 */
package app.norm.callbacks

import android.content.Intent
import app.signalr.NormSignalRHelper
import com.app.peldevik.model.norm.NormInvoiceModel
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity
import com.app.schedulicity.ui.activity.norm.NormPaymentSuccessActivity
import analytics.Analytics
import java.util.Locale

class OnCheckoutSubmitReference(activity: NormConfirmPaymentActivity) : Function1<NormInvoiceModel, Unit> {
    private val receiver: Any = activity
    override fun invoke(p1: NormInvoiceModel) {
        val  activity = this.receiver as NormConfirmPaymentActivity
        Analytics.getInstance().reset()
        val normUIHelper = activity.normUIHelper
        normUIHelper.signalRHelper.sendHubMethod(NormSignalRHelper.NormMethod.NORM_SUCCESS)
        normUIHelper.signalRHelper.stopConnection()
        val transactionRequestId = activity.intent.getStringExtra("normTransactionRequestId")
        // Without the request id nothing navigates and the activity stays open, although the
        // connection is already stopped.
        if (transactionRequestId != null) {
            val intent = Intent(activity, NormPaymentSuccessActivity::class.java)
            // The tip is added to the subtotal and the sum is formatted in Locale.US, so a
            // subtotal of 40 plus a tip of 6.5 gives "$46.50".
            val total = activity.viewModel.subtotal.add(activity.viewModel.tip)
            val paymentAmount = java.lang.String.format(Locale.US, "$%.2f", *arrayOf<Any>(total))
            intent.putExtra("businessName", activity.viewModel.business?.name)
            intent.putExtra("paymentAmount", paymentAmount)
            intent.putExtra("normEmail", p1.client?.email)
            intent.putExtra("normBusinessId", activity.viewModel.business?.businessKey)
            intent.putExtra("info", activity.viewModel.business)
            intent.putExtra("normTransactionRequestId", transactionRequestId)
            val navigator = activity.coordinator.navigator
            navigator.activity.startActivity(intent)
            navigator.slideInFromLeft()
            activity.finish()
        }
    }
}
