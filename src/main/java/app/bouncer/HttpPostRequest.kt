/*
 * Sends body as a JSON POST to the base URL plus the endpoint and returns a NetworkResult,
 * following the same steps as the GET request. Success and error responses return directly from
 * inside the try. Only a thrown Throwable reaches the code after the try, which logs it and wraps
 * it as an Exception result.
 */
package app.bouncer

import android.content.Context
import android.util.Log
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class HttpPostRequest(val endpoint: String,
                      val context: Context,
                      val body: String) : () -> NetworkResult<String, String> {
    override fun invoke(): NetworkResult<String, String> {
        val cleanEndpoint = if (endpoint.startsWith("/"))
            endpoint else "/$endpoint"
        val url = URL("${getBaseUrl()}$cleanEndpoint")
        var responseCode = -1
        // The try expression evaluates to the caught Throwable. On the normal path invoke leaves
        // through the returns inside the try.
        val exception = try {
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.doInput = true

            addRequestHeaders(connection, context)
            connection.setRequestProperty("Content-Type", "application/json; utf-8")
            // The body is written and the writer closed by use before responseCode is read.
            OutputStreamWriter(connection.outputStream).use {
                it.write(body)
                it.flush()
            }

            // If opening or writing fails, this line is never reached, so the Exception result
            // carries -1.
            responseCode = connection.responseCode
            return if (responseCode in 200..299) {
                val responseBody = readResponse(connection)
                NetworkResult.Success(responseCode, responseBody)
            } else {
                val error = readResponse(connection)
                NetworkResult.Error(responseCode, error)
            }
        } catch (e: Throwable) {
            e
        }
        Log.w("Bouncer", "Failed network request to endpoint $url", exception)
        return NetworkResult.Exception(responseCode, exception)
    }
}
