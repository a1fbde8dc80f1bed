package app.remote

import retrofit2.Retrofit

/**
 * Declares no members besides its Retrofit and relies only on the inherited result and error helpers.
 */
class NormRemoteDataSource(val retrofit: Retrofit): BaseRemoteDataSource()
