package app.helpers

import android.content.Intent
import com.app.schedulicity.R
import android.app.Application
import com.app.peldevik.model.clearent.ClearentEMVCardDataModel
import com.clearent.sdk.ClearentClient
import com.clearent.sdk.ClearentFeedback
import com.clearent.sdk.ClearentMobileJwt
import com.clearent.sdk.ManualEntryListener

/**
 * Lives as long as the application and receives the card gateway's answers for the booking card
 * form: the form sets the business's public key and submits the card through getClearentClient();
 * the token (or the error) goes back to the form as the local broadcast its receiver listens for.
 */
class AppLifecycleHelper(private val application: Application) : ManualEntryListener {

    private var publicKey: String? = null

    private var clearentClient: ClearentClient? = null

    fun setPublicKey(publicKey: String?) {
        this.publicKey = publicKey
    }

    /** The client for the current public key; none until a key has been set. */
    fun getClearentClient(): ClearentClient? {
        if (publicKey.isNullOrEmpty()) {
            return null
        }
        return clearentClient ?: ClearentClient(this).also { clearentClient = it }
    }

    override fun getBaseUrl(): String = GATEWAY_URL

    override fun getPublicKey(): String? = publicKey

    override fun handleTransactionToken(token: ClearentMobileJwt) {
        val intent = Intent("clearent_manual_entry_receiver").setPackage(application.packageName)
        intent.putExtra("clearent_manual_card_data", ClearentEMVCardDataModel(token.jwt ?: "", token.lastFour ?: ""))
        application.sendBroadcast(intent)
    }

    override fun handleManualEntryError(message: String?) {
        sendError(message ?: "")
    }

    override fun handleFeedback(feedback: ClearentFeedback) {
        val text = when (feedback) {
            ClearentFeedback.MANUAL_ENTRY_CARD_REQUIRED -> R.string.clearent_card_number_error
            ClearentFeedback.MANUAL_ENTRY_EXPIRATION_DATE_REQUIRED -> R.string.clearent_card_expiration_date_error
            else -> R.string.clearent_card_number_error
        }
        sendError(application.getString(text))
    }

    private fun sendError(message: String) {
        val intent = Intent("clearent_emv_receiver").setPackage(application.packageName)
        intent.putExtra("clearent_emv_message", message)
        application.sendBroadcast(intent)
    }

    companion object {
        private const val GATEWAY_URL = "https://gateway.clearent.net"
    }
}
