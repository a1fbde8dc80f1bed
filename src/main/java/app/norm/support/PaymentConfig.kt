package app.norm.support

import org.json.JSONArray
import org.json.JSONObject

/**
 * Base request listing the accepted card payment methods.
 */
object PaymentConfig {
	/**
	 * Built once when the object loads and shared, so any caller that mutates it changes it for
	 * all callers.
	 */
	val paymentDataRequest: JSONObject = run {
		val cardParameters = JSONObject().apply {
			put("allowedCardNetworks", JSONArray(listOf("VISA", "MASTERCARD", "AMEX", "DISCOVER", "JCB", "INTERAC"))) // Supported card networks
			put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
			// A billing address is required, and the FULL format is requested.
			put("billingAddressRequired", true)
			put("billingAddressParameters", JSONObject().apply {
				put("format", "FULL") // Requests full billing address
			})
		}

		JSONObject().apply {
			// Version 2.0 of the request format; both fields go together.
			put("apiVersion", 2)
			put("apiVersionMinor", 0)
			put("allowedPaymentMethods", JSONArray().put(JSONObject().apply {
				put("type", "CARD") // Specifies card payments
				put("parameters", cardParameters)
			}))
		}
	}
}
