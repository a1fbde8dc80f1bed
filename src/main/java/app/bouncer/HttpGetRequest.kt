/*
 * Performs a GET request to the base URL plus the endpoint and wraps the outcome in a
 * NetworkResult. An instance is a function object, so callers run the request by invoking it.
 * Headers are added by addRequestHeaders and bodies are read by readResponse, the same helpers the
 * POST request uses.
 */
package app.bouncer

import android.content.Context
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

class HttpGetRequest(val endpoint: String,
                     val context: Context) : () -> NetworkResult<String, String> {
    override fun invoke(): NetworkResult<String, String> {
        // A leading slash is added only when it is missing, so "users" and "/users" both produce
        // the base URL followed by "/users".
        val cleanEndpoint = if (endpoint.startsWith("/"))
            endpoint else "/$endpoint"
        val url = URL("${getBaseUrl()}$cleanEndpoint")
        var connection: HttpURLConnection? = null
        // This stays -1 in the Exception result when the failure happens before a status code is
        // read.
        var responseCode = -1
        return try {
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.doOutput = false
            connection.doInput = true

            addRequestHeaders(connection, context)

            responseCode = connection.responseCode
            if (responseCode in 200..299) {
                val body = readResponse(connection)
                NetworkResult.Success(responseCode, body)
            } else {
                val error = readResponse(connection)
                NetworkResult.Error(responseCode, error)
            }
        } catch (e: Throwable) {
            // Any Throwable raised inside the try is logged and turned into
            // NetworkResult.Exception instead of propagating. URL construction happens before the
            // try, so its failures still propagate.
            Log.w("Bouncer", "Failed network request to endpoint $url", e)
            NetworkResult.Exception(responseCode, e)
        }
    }
}
