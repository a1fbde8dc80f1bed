package app.remote

import retrofit2.Retrofit

/**
 * Declares no members and relies only on the inherited result and error helpers.
 */
class NormRemoteDataSource(private val retrofit: Retrofit): BaseRemoteDataSource()
