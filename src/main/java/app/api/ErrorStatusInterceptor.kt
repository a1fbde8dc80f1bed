/*
 * Watches response codes and broadcasts app-wide events without changing the response. A 401 or
 * 403 sends a logout broadcast, and a 503 sends an outage broadcast flagged as maintenance. Other
 * codes pass through with no broadcast.
 */
package app.api

import android.content.Context
import android.content.Intent
import app.utils.setIntentPackage
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ErrorStatusInterceptor(private val apiClient: NetworkModule, private val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val path = request.url.toString()
        when (response.code) {
            401, 403 ->
                if (!path.contains("user/token") && !path.contains("user/pushnotification") && !path.contains("public/apiversion/android_consumer") && !path.contains("public/featureflag")) {
                    val intent = Intent("logout")
                    intent.setIntentPackage(context)
                    context.sendBroadcast(intent)
                }

            // The version check is excluded from the maintenance broadcast.
            503 -> if (!path.contains("public/apiversion/android_consumer")) {
                val intent = Intent("outage")
                intent.setIntentPackage(context)
                intent.putExtra("maintenance", true)
                context.sendBroadcast(intent)
            }
        }
        return response
    }
}
