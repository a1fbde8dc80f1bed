package app.remote

import app.api2.ClientApi
import resource.Resource
import com.app.peldevik.model.scheduling.ActivePackageModel
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.peldevik.utility.exceptions.AccountPackagesException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit

class UserRemoteDataSource(val retrofit: Retrofit): BaseRemoteDataSource()
{
    /** The Retrofit instance under the names the coroutines read it by. */
    val api: Retrofit
        get() = retrofit
    val client: Retrofit
        get() = retrofit

    /////////////////////////////////////////////////////////////////////////////
    // Public Functions

    /**
     * Request all the business packages for the user.
     */
    suspend fun packages(): Resource<List<Pair<BusinessModel, ActivePackageModel>>>
    {
        val service = retrofit.create(ClientApi::class.java)

        // Packages are fetched only after the business list succeeds. Any other result makes the
        // whole call an AccountPackagesException error.
        return when (val response = getResult(BusinessesContinuation(service)))
        {
            is Resource.Success ->
            {
                val combinedList = getPackagesForBusinesses(retrofit.create(ClientApi::class.java), response.data)
                Resource.Success(combinedList)
            }
            else ->
            {
                 Resource.Error(AccountPackagesException(extractErrorMessage(response)))
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Helpers

    /**
     * Fetch the active packages of each business, one request per business.
     * @param businesses The businesses to query.
     * @return A list of business data coupled with package data.
     */
    suspend fun getPackagesForBusinesses(
            service: ClientApi,
            businesses: Iterable<BusinessModel>): List<Pair<BusinessModel, ActivePackageModel>>
    {
        // Gives one pair per package. For example, businesses with 3 and 0 packages give 3 pairs.
        // A business whose request fails is left out without notice.
        val combinedList = mutableListOf<Pair<BusinessModel, ActivePackageModel>>()
        // coroutineScope returns only when every launched request has finished, so the list is
        // complete at the return. The order of pairs follows completion order, not the order of
        // businesses.
        coroutineScope {
            for (business in businesses)
            {
                launch {
                    val result = getResult({ service.getActivePackagesByBusiness(business.businessKey) })
                    if (result is Resource.Success)
                    {
                        for (packageModel in result.data)
                        {
                            synchronized(combinedList) { combinedList.add(Pair(business, packageModel)) }
                        }
                    }
                }
            }
        }
        return combinedList
    }
}
