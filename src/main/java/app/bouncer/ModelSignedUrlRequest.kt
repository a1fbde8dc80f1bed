/*
 * Requests a signed URL for one model with a GET through ApiClient, passing success and error
 * serializers and returning the untyped result.
 */
package app.bouncer

import android.content.Context
import payload.ApiErrorResponse
import payload.ModelSignedUrlResponse

internal class ModelSignedUrlRequest(
    val context: Context,
    val modelName: String,
    val modelVersion: String,
    val modelTag: String
) {

    internal suspend fun execute(): Any? {
        // For example, name "a", version "3" and tag "b" give /v1/signed_url/model/a/3/android/b.
        val modelPath = "/v1/signed_url/model/%s/%s/android/%s".format(modelName, modelVersion, modelTag)
        val originalRequest = ModelSignedUrlResponse.serializer()
        val originalRequest2 = ApiErrorResponse.serializer()

        return ApiClient.getRequest(context, modelPath, originalRequest, originalRequest2)
    }
}
