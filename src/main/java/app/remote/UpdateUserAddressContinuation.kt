package app.remote

import app.api2.ClientApi
import com.app.peldevik.model.account.ProfileModel

/**
 * Suspend block of ReviewAndBookDataSource.updateUserAddress.
 */
internal class UpdateUserAddressContinuation(
    private val repository: ClientApi,
    private val profile: ProfileModel
) {
    /**
     * The whole profile is sent to updateUserProfile, not only the address.
     */
    suspend operator fun invoke() = repository.updateUserProfile(profile)
}
