/*
 * Fetches the user profile from the repository, posting a loading state to profile before the
 * fetched result.
 */
package app.viewmodel.coroutines

import resource.Resource
import com.app.peldevik.view_model.RenteNiaViewModel

class UserProfileTask(
    private val viewModel: RenteNiaViewModel

) {

    suspend operator fun invoke() {


        viewModel.profile.postValue(
            Resource.Loading(true)

        )

        viewModel.profile.postValue(viewModel.repository.getUserProfile())

    }
}
