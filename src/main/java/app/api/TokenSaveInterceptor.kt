/*
 * Captures a JWT returned in a response's Authorization header and stores it under jwt, where
 * AuthHeaderInterceptor reads it for later requests.
 */
package app.api

import app.norm.support.AppPreferences
import app.prefs.ErrorLogger
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class TokenSaveInterceptor(private val apiClient: NetworkModule) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)
        try {
            val jwtToken = response.headers["Authorization"]
            if (jwtToken != null && jwtToken.isNotEmpty()) {
                // Example: Bearer abc123 is stored as abc123. commit writes synchronously before
                // the response is returned.
                val value = jwtToken.replace("Bearer ", "")
                if (value.isNotEmpty()) {
                    AppPreferences.getInstance().preferences.edit().putString("jwt", value).commit()
                }
            }
        } catch (e: Exception) {
            // A failure while saving is logged, and the response is still returned.
            ErrorLogger.log(e, e)
        }
        return response
    }

}
