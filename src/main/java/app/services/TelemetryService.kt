package app.services

import app.model.TelemetryModel
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service of the telemetry upload: a batch of queued events in one request.
 */
interface TelemetryService {
    @POST("telemetry")
    fun sendEvents(@Body events: List<TelemetryModel>): Completable
}
