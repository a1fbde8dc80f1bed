package app.api

import config.ApiConfig

/**
 * Network module of the hand-written component (AppComponentImpl): the API's base URL, handed to
 * ApiClientFactory for Retrofit and to HttpClientFactory and its interceptors. The system property
 * `api.base.url`, where set, points it at another server (the stand-in back end of stubs/backend).
 */
class NetworkModule : ApiConfig(System.getProperty("api.base.url") ?: BASE_URL) {
    companion object {
        const val BASE_URL = "https://api.booking.example/"

        /** The card gateway's address, where cards typed in are tokenized. */
        const val GATEWAY_URL = "https://gateway.clearent.net/"

        /** The card gateway's address; the system property `gateway.base.url`, where set, points it at another server. */
        @JvmStatic
        val gatewayUrl: String get() = System.getProperty("gateway.base.url") ?: GATEWAY_URL
    }
}
