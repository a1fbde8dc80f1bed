/*
 * Google Pay readiness callback: only when noNormCard is false, viewModel.cardNumber equals
 * "NK_CLEARENT" and isReady is true does it issue an isReadyToPay request built from
 * PaymentConfig's payment data JSON, handing the result to a CallbackDispatcher on the main
 * thread; otherwise it does nothing.
 */
package app.norm.callbacks

import dispatch.CallbackDispatcher
import app.norm.support.PaymentConfig
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wallet.IsReadyToPayRequest

class GooglePayReadyCallback(private val activity: NormAddEditCardActivity) : (Boolean) -> Unit {
    override fun invoke(isReady: Boolean) {
        if (!activity.noNormCard &&
            activity.viewModel.cardNumber == "NK_CLEARENT" &&
            isReady
        ) {
            val json = PaymentConfig.paymentDataRequest.toString()
            val readyToPayRequest = IsReadyToPayRequest.fromJson(json)

            activity.paymentsClient.isReadyToPay(
                readyToPayRequest
            ).addOnCompleteListener(TaskExecutors.MAIN_THREAD, CallbackDispatcher(activity))
        }
    }
}
