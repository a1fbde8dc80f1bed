/*
 * After each request completes, broadcasts an outage event with the connection extra when the
 * app's network state reports offline. The response itself is returned untouched.
 */
package app.api

import android.content.Context
import android.content.Intent
import app.norm.support.NetworkState
import app.utils.setIntentPackage
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ConnectivityInterceptor(private val apiClient: NetworkModule, private val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // The broadcast is sent only after proceed returns, so it follows only requests that
        // produced a response.
        if (NetworkState.isOnline == false) {
            val intent = Intent("outage")
            intent.setIntentPackage(context)
            intent.putExtra("connection", true)
            context.sendBroadcast(intent)
        }
        return response
    }
}
