/*
 * Sets clientProfileResult to loading, then to the profile result from
 * ConsumerProfileContinuation. The payload passed along holds the business key under
 * "businessKey".
 */
package app.viewmodel.coroutines

import app.api2.ClientApi
import app.remote.ConsumerProfileContinuation
import com.app.peldevik.view_model.WaitListServiceViewModel
import resource.Resource

suspend fun WaitListServiceViewModel.getConsumerProfile(businessKey: String) {
    clientProfileResult.postValue (Resource.Loading (true))
    val payload = mapOf ("businessKey" to businessKey)
    clientProfileResult.postValue (waitListRepository.userRemote.getResult (
            ConsumerProfileContinuation (waitListRepository.userRemote.client.create (ClientApi::class.java), payload)))
}
