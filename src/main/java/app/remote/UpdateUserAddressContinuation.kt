/*
 * Captures a full profile model and, as a suspend lambda, sends it to updateUserProfile, returning
 * a Response typed with the profile model.
 */
package app.remote

import app.api2.ClientApi
import com.app.peldevik.model.account.ProfileModel
import retrofit2.Response

/**
 * Suspend block of ReviewAndBookDataSource.updateUserAddress.
 */
internal class UpdateUserAddressContinuation(
    private val repository: ClientApi,
    private val profile: ProfileModel
) : suspend () -> Response<ProfileModel> {
    override suspend fun invoke() = repository.updateUserProfile(profile)
}
