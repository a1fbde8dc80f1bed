package app.remote

import retrofit2.Retrofit

/**
 * Retrofit is a public val, readable by anything holding this instance.
 */
class BusinessRemoteApi constructor(val retrofit: Retrofit): BaseRemoteDataSource()
{
    /** The Retrofit instance under the names the coroutines read it by. */
    val api: Retrofit
        get() = retrofit
    val client: Retrofit
        get() = retrofit
}
