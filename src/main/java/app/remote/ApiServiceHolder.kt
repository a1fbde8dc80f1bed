/*
 * Wraps a Retrofit instance in a BaseRemoteDataSource subclass and exposes it publicly.
 */
package app.remote

import retrofit2.Retrofit

class ApiServiceHolder(val retrofit: Retrofit): BaseRemoteDataSource()
