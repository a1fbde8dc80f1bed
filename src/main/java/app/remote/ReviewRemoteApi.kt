/*
 * Holds a Retrofit instance and MAX_RECORDS, kept as a string.
 */
package app.remote

import retrofit2.Retrofit

class ReviewRemoteApi constructor(val retrofit: Retrofit) : BaseRemoteDataSource() {
    companion object {
        const val MAX_RECORDS: String = "10"
    }
}
