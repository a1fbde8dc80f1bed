package app.remote

import retrofit2.Retrofit

/**
 * Adds nothing to BaseRemoteDataSource; the Retrofit instance stays private here.
 */
class UserRemoteDataSource2(private val retrofit: Retrofit) : BaseRemoteDataSource() {
}
