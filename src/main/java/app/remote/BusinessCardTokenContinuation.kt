package app.remote

import app.api2.CheckoutApi

/**
 * Holds the request params until invoke; they are passed on unchanged.
 */
class BusinessCardTokenContinuation(val dataSource: CheckoutApi, val params: Map<String, String>){

    suspend operator fun invoke() = dataSource.getMerchantPublishableKey(params)
}
