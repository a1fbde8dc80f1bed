package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.api2.ServiceApi
import app.cache.ServiceProviderCache
import app.cache.ServiceWithProvidersMapper
import app.remote.ServiceRemoteDataSource
import com.app.peldevik.model.rebook.ProviderModel
import com.app.peldevik.model.service_provider.ServiceWithProviders
import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A business's services with their providers: read from the Room cache of [cache] (tables
 * service and provider) and refreshed from the API (GET public/service) through [remoteDataSource].
 * Cached rows older than ServiceProviderCache.VALIDITY_PERIOD are dropped before each refresh.
 */
class ServiceProviderRepository(val remoteDataSource: ServiceRemoteDataSource, val cache: ServiceProviderCache) {

    /**
     * The services of [businessKey] with their providers. The cached list is emitted at once; a
     * refresh from the API runs in the background and, on success, replaces the cached services of
     * the business, which emits the new list. A failed refresh keeps the cached list.
     */
    fun fetch(businessKey: String): LiveData<List<ServiceModel>> {
        GlobalScope.launch(Dispatchers.IO) { refresh(businessKey) }
        return Transformations.map(cache.serviceProviderDao.findByBusinessKey(businessKey)) { toServices(it) }
    }

    /** The services of [businessKey] for the visit basket; the same list as [fetch]. */
    fun fetchServices(businessKey: String): LiveData<List<ServiceModel>> = fetch(businessKey)

    /**
     * The cached services with these ids, each with only the providers in [providerIds] (all of
     * its providers when [providerIds] is empty), and the one provider left, if one, as its
     * provider (whose price, length and name the service's row shows). Reads Room on the calling thread.
     */
    fun getServicesWithProvidersDetail(serviceIds: List<Int>, providerIds: List<Int>): MutableList<ServiceModel> {
        val services = toServices(cache.serviceProviderDao.findByIds(serviceIds))
        if (providerIds.isNotEmpty()) {
            for (service in services) {
                service.providers = service.providers?.filter { it.getIdValue() in providerIds }
                service.providers?.singleOrNull()?.let { chosen ->
                    service.provider = ServiceProviderModel().apply {
                        id = chosen.id
                        name = chosen.name
                        price = chosen.getPriceAsBigDecimal()
                        serviceDuration = chosen.duration
                    }
                }
            }
        }
        return services
    }

    /**
     * Requests the services of [businessKey] and stores them with their providers in one
     * transaction, after deleting the expired rows and the business's previous rows.
     */
    suspend fun refresh(businessKey: String) {
        val dao = cache.serviceProviderDao
        val now = System.currentTimeMillis()
        dao.deleteOlderThan(now - ServiceProviderCache.VALIDITY_PERIOD)
        val result = remoteDataSource.getResult({
            remoteDataSource.retrofit.create(ServiceApi::class.java).getServices(mapOf("businessKey" to businessKey))
        })
        if (result !is Resource.Success) return
        cache.database.runInTransaction(Runnable {
            dao.deleteByBusinessKey(businessKey)
            for (service in result.data) {
                service.refreshId()
                service.updateCacheId()
                service.businessKey = businessKey
                service.lastUpdateTime = now
                dao.insert(service)
                val providers: List<ProviderModel> = service.providers ?: emptyList()
                for (provider in providers) {
                    provider.serviceCacheId = service.cacheId
                }
                dao.insertProviders(providers)
            }
        })
    }

    /** Each service with its providers attached (ServiceWithProvidersMapper), as the screens use them. */
    @Suppress("UNCHECKED_CAST")
    private fun toServices(rows: List<ServiceWithProviders>): MutableList<ServiceModel> =
        ServiceWithProvidersMapper.instance.apply(rows) as MutableList<ServiceModel>
}
