package repository

import app.api2.ClientApi
import app.remote.GetProfileFunction
import app.remote.UserRemoteDataSource

/**
 * The signed-in user's account (profile, packages, preferences, favorites) over
 * [userRemoteDataSource]; the coroutines run their ClientApi requests through it.
 */
class ApiRepository(val userRemoteDataSource: UserRemoteDataSource) {

    /** The data source, as the favorites and consumer-profile coroutines name it. */
    val userRemote: UserRemoteDataSource
        get() = userRemoteDataSource

    /** The data source, as the card coroutines name it. */
    val remoteApi: UserRemoteDataSource
        get() = userRemoteDataSource

    /** The user's profile (GET user/profile). */
    suspend fun getUserProfile() =
        userRemoteDataSource.getResult(GetProfileFunction(userRemoteDataSource.retrofit.create(ClientApi::class.java)))
}
