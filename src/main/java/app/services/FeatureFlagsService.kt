package app.services

import app.model.FeatureFlagModel
import io.reactivex.Single
import retrofit2.http.GET

/**
 * Retrofit service of the feature flags (GET public/featureflag, ApiClient.URL_FEATURE_FLAG).
 */
interface FeatureFlagsService {
    @GET("public/featureflag")
    fun getFeatureFlags(): Single<List<FeatureFlagModel>>
}
