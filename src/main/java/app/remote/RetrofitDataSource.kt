package app.remote

import retrofit2.Retrofit

/**
 * Declares no members of its own; any behaviour comes from BaseRemoteDataSource.
 */
class RetrofitDataSource(val retrofit: Retrofit) : BaseRemoteDataSource() {

    /** The Retrofit instance under the names the coroutines read it by. */
    val api: Retrofit
        get() = retrofit
    val client: Retrofit
        get() = retrofit
}
