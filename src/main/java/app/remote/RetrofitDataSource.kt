package app.remote

import retrofit2.Retrofit

/**
 * Declares no members of its own; any behaviour comes from BaseRemoteDataSource.
 */
class RetrofitDataSource(private val retrofit: Retrofit) : BaseRemoteDataSource() {
}
