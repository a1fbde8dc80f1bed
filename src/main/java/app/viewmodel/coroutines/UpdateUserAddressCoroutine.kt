/*
 * Sends an updated profile through UpdateUserAddressContinuation on ClientApi, using
 * bookingRepository's remote API. It posts a loading state and then the getResult outcome to
 * profileResult, with ReviewAndBookErrorMapper given as getResult's onFailure argument.
 */
package app.viewmodel.coroutines

import app.api2.ClientApi
import com.app.peldevik.model.account.ProfileModel
import com.app.peldevik.view_model.ReviewAndBookViewModel
import kotlinx.coroutines.CoroutineScope
import app.remote.ReviewAndBookErrorMapper
import app.remote.UpdateUserAddressContinuation
import resource.Resource

class UpdateUserAddressCoroutine(
    private val viewModel: ReviewAndBookViewModel,
    private val profile: ProfileModel
) {
    /**
     * As a member extension operator, this is reached with an instance in scope, e.g.
     * with(instance) { scope() }.
     */
    suspend operator fun CoroutineScope.invoke() {
        viewModel.profileResult.postValue(Resource.Loading(true))
        val remoteApi = viewModel.bookingRepository.remoteApi
        val result =
            remoteApi
                .getResult(
                    UpdateUserAddressContinuation(
                        remoteApi.api.create(ClientApi::class.java), profile
                    ),
                    onFailure = ReviewAndBookErrorMapper
                )
        viewModel.profileResult.postValue(result)
    }
}
