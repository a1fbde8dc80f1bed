/*
 * Adds the stored API key and JWT to each outgoing request, except the manual JWT endpoint, which
 * is sent unchanged. The JWT is read from the value TokenSaveInterceptor stores under jwt.
 */
package app.api

import app.norm.support.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthHeaderInterceptor(private val apiClient: NetworkModule) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()
        if (url.contains("rest/v2/mobilejwt/manual")) {
            return chain.proceed(chain.request())
        }
        val apiKey = AppPreferences.getInstance().preferences.getString("token", "")
        val jwt = AppPreferences.getInstance().preferences.getString("jwt", "")
        val newRequest = chain.request().newBuilder()
        if (apiKey != null && apiKey.isNotEmpty()) {
            // header replaces any value already set under that name, and an empty or missing
            // preference adds nothing.
            newRequest.header("X-ApiKey", apiKey)
        }
        if (jwt != null && jwt.isNotEmpty()) {
            newRequest.header("Authorization", "Bearer $jwt" )
        }
        return chain.proceed(newRequest.build())
    }
}
