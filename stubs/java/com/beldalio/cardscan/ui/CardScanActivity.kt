// Stand-in for the card scanner library's CardScanActivity (com.beldalio cardscan-ui, not served here).
// The real screen drives the device camera; this one reads no card: it finishes at once and reports
// "no scan", so that the caller's manual card entry runs.
package com.beldalio.cardscan.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

class CardScanActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val enterManually = intent.getBooleanExtra(EXTRA_ENABLE_ENTER_MANUALLY, false)
        setResult(
            RESULT_CANCELED,
            Intent().putExtra(EXTRA_CANCEL_REASON, if (enterManually) REASON_ENTER_MANUALLY else REASON_DISMISSED)
                .putExtra(EXTRA_SCAN_ID, java.util.UUID.randomUUID().toString())
        )
        finish()
    }

    companion object {
        const val REQUEST_CODE = 21521
        const val EXTRA_ENABLE_ENTER_MANUALLY = "enableEnterManually"
        const val EXTRA_ENABLE_EXPIRY_EXTRACTION = "enableExpiryExtraction"
        const val EXTRA_ENABLE_NAME_EXTRACTION = "enableNameExtraction"
        const val EXTRA_API_KEY = "apiKey"
        const val EXTRA_SCAN_ID = "scanId"
        const val EXTRA_CARD_NUMBER = "cardNumber"
        const val EXTRA_EXPIRY_MONTH = "expiryMonth"
        const val EXTRA_EXPIRY_YEAR = "expiryYear"
        const val EXTRA_CARDHOLDER_NAME = "cardholderName"
        const val EXTRA_CANCEL_REASON = "cancelReason"
        const val REASON_ENTER_MANUALLY = "enterManually"
        const val REASON_DISMISSED = "dismissed"
        const val REASON_CAMERA_ERROR = "cameraError"
        const val REASON_ANALYZER_FAILURE = "analyzerFailure"
        const val REASON_ABORTED = "aborted"

        /** Nothing to load ahead: the stand-in has no scanning model. */
        @JvmStatic
        fun warmUp(context: Context, apiKey: String, enableEnterManually: Boolean) {
        }

        @JvmStatic
        fun isScanResult(requestCode: Int): Boolean = requestCode == REQUEST_CODE

        @JvmStatic
        fun buildIntent(
            context: Context,
            apiKey: String,
            enableEnterManually: Boolean,
            enableExpiryExtraction: Boolean,
            enableNameExtraction: Boolean
        ): Intent = Intent(context, CardScanActivity::class.java)
            .putExtra(EXTRA_API_KEY, apiKey)
            .putExtra(EXTRA_ENABLE_ENTER_MANUALLY, enableEnterManually)
            .putExtra(EXTRA_ENABLE_EXPIRY_EXTRACTION, enableExpiryExtraction)
            .putExtra(EXTRA_ENABLE_NAME_EXTRACTION, enableNameExtraction)

        /** Hands the outcome that the scan screen returned to the listener. */
        @JvmStatic
        fun parseScanResult(resultCode: Int, data: Intent?, listener: CardScanListener) {
            val scanId = data?.getStringExtra(EXTRA_SCAN_ID)
            if (resultCode == Activity.RESULT_OK && data != null) {
                listener.onScanSuccess(
                    scanId,
                    CardScanResult(
                        data.getStringExtra(EXTRA_CARD_NUMBER),
                        data.getStringExtra(EXTRA_EXPIRY_MONTH),
                        data.getStringExtra(EXTRA_EXPIRY_YEAR),
                        data.getStringExtra(EXTRA_CARDHOLDER_NAME)
                    )
                )
                return
            }
            when (data?.getStringExtra(EXTRA_CANCEL_REASON)) {
                REASON_ENTER_MANUALLY -> listener.onScanCanceled(scanId)
                REASON_CAMERA_ERROR -> listener.onCameraError(scanId)
                REASON_ANALYZER_FAILURE -> listener.onAnalyzerFailure(scanId)
                REASON_ABORTED -> listener.onScanAborted(scanId)
                else -> listener.onScanDismissed(scanId)
            }
        }
    }
}
