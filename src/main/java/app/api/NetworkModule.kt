package app.api

import config.ApiConfig

/**
 * Network module of the hand-written component (AppComponentImpl): the API's base URL, handed to
 * ApiClientFactory for Retrofit and to HttpClientFactory and its interceptors.
 */
class NetworkModule : ApiConfig(BASE_URL) {
    companion object {
        const val BASE_URL = "https://api.booking.example/"
    }
}
