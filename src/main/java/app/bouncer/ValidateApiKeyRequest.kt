/*
 * Checks the API key with a GET to /v1/api_key/validate through ApiClient, passing success and
 * error serializers and returning the untyped result.
 */
package app.bouncer

import android.content.Context
import payload.ApiErrorResponse
import payload.ValidateApiKeyResponse

internal class ValidateApiKeyRequest(val context: Context) {

    internal suspend fun execute() : Any? {
        val originalRequest = ValidateApiKeyResponse.serializer()
        val originalRequest2 = ApiErrorResponse.serializer()

        return ApiClient.getRequest(context, "/v1/api_key/validate", originalRequest, originalRequest2)
    }
}
