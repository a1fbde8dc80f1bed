package repository

import app.remote.ScheduleRemoteApi

/**
 * Services and providers of the booking flow over [scheduleRemoteApi]; the coroutines run their
 * ServiceProviderApi requests through it.
 */
class ServiceRepository(val scheduleRemoteApi: ScheduleRemoteApi) {

    /** The data source, as the provider coroutines name it. */
    val remoteApi: ScheduleRemoteApi
        get() = scheduleRemoteApi
}
