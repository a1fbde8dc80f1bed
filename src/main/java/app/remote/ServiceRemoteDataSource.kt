package app.remote

import retrofit2.Retrofit

/**
 * Adds nothing to BaseRemoteDataSource but read access to its Retrofit instance.
 */
class ServiceRemoteDataSource(val retrofit: Retrofit) : BaseRemoteDataSource()
