package app.remote

import retrofit2.Retrofit

/**
 * Holds Retrofit as a public val; adds no state beyond BaseRemoteDataSource.
 */
class ScheduleRemoteApi constructor(val retrofit: Retrofit) :  BaseRemoteDataSource()
{
    /** The Retrofit instance under the names the coroutines read it by. */
    val api: Retrofit
        get() = retrofit
    val client: Retrofit
        get() = retrofit
}
