/*
 * Builds a model-details query from the constructor values and posts it to /v2/model_details
 * through ApiClient. It hands over serializers for the query, the success response and the error
 * response, and returns the result untyped.
 */
package app.bouncer

import android.content.Context
import payload.ApiErrorResponse
import payload.ModelDetailsQuery
import payload.ModelDetailsResponse

internal class ModelDetailsRequest(
    val apiKey: String,
    val modelVersion: Int,
    val modelName: String,
    val modelTag: String,
    val context: Context
) {

    internal suspend fun execute(): Any? {
        val originalRequest = ModelDetailsQuery.serializer()
        val originalRequest2 = ModelDetailsResponse.serializer()
        val originalRequest3 = ApiErrorResponse.serializer()

        // The platform is always "android" and the last flag is always false.
        val retroRequest = ModelDetailsQuery("android", apiKey, modelVersion, modelName, modelTag, false)

        return ApiClient.postRequest(context, "/v2/model_details", retroRequest, originalRequest, originalRequest2, originalRequest3)
    }
}
