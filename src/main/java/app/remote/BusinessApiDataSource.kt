package app.remote

import retrofit2.Retrofit

/**
 * Adds nothing to BaseRemoteDataSource but read access to its Retrofit instance.
 */
class BusinessApiDataSource(val retrofit: Retrofit) : BaseRemoteDataSource() {

    /** The Retrofit instance under the names the coroutines read it by. */
    val api: Retrofit
        get() = retrofit
    val client: Retrofit
        get() = retrofit
}
