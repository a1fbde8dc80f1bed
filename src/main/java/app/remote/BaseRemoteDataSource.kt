/*
 * Runs a suspending Retrofit call and turns its outcome into a Resource. A successful response
 * with a body becomes Success. A missing body or a failed status goes to the caller's optional
 * callback, falling back to Error. Anything thrown is reported and becomes Error. Failure messages
 * come from parsing the error body as JSON.
 */
package app.remote

import crash.CrashReporter
import logging.Logger
import app.prefs.ErrorLogger
import resource.Resource
import org.json.JSONObject
import retrofit2.Response

open class BaseRemoteDataSource
{
    fun extractErrorMessage(response: Any?): String = try
    {
        when (response)
        {
            is Response<*> ->
            {
                val errorBody = response.errorBody()
                if (errorBody != null)
                {
                    val stringBody = errorBody.string()
                    // An empty body gives an empty message. A body that is not JSON, or has no
                    // string Message, throws; that exception is logged and the message is empty.
                    if (stringBody.isNotEmpty()) JSONObject(stringBody).getString("Message") else ""
                }
                else ""
            }
            else -> ""
        }
    }
    catch (ex: Exception)
    {
        ErrorLogger log ex
        ""
    }

    /**
     * Transmit the api request to the remote server.
     * @param action The function call with the request payload
     * @param onSuccess Callback for successful execution (the response body was null)
     * @param onFailure Callback for API error (response.isSuccessful=false)
     */
    internal suspend fun <T> getResult(action: suspend () -> Response<T>,
                                       onSuccess: (() -> Resource<T>)? = null,
                                       onFailure: ((String) -> Resource<T>)? = null): Resource<T>
    {
        return try
        {
            val response = action()
            if (response.isSuccessful)
            {
                val body = response.body()
                // Without an onSuccess callback, a successful response with no body becomes an
                // Error with a blank message.
                if (body == null) onSuccess?.invoke() ?: Resource.Error(IllegalStateException(""))
                else Resource.Success(body)
            }
            else
            {
                val message = extractErrorMessage(response)
                onFailure?.invoke(message) ?: Resource.Error(IllegalStateException(message))
            }
        }
        catch (ex: Throwable)
        {
            CrashReporter.instance().record(ex)
            Logger log ex
            Resource.Error(ex)
        }
    }
}
