package app.database2;

import androidx.lifecycle.LiveData;

import com.app.peldevik.model.rebook.ProviderModel;
import com.app.peldevik.model.service_provider.ServiceWithProviders;
import com.app.schedulicity.model.scheduling.ServiceModel;

import java.util.List;

/**
 * Room DAO of the `service` and `provider` cache tables, implemented by {@link ServiceDaoImpl}.
 * Database.getServiceProviderDao() returns it for ServiceProviderCache.
 */
public interface ProviderDao {
    long insert(ServiceModel service);

    List<Long> insertProviders(List<? extends ProviderModel> providers);

    /** Deletes the cached services (and, by cascade, their providers) updated before this time. */
    void deleteOlderThan(long lastUpdateTime);

    void deleteByBusinessKey(String businessKey);

    List<ServiceWithProviders> findByIds(List<Integer> idList);

    LiveData<List<ServiceWithProviders>> findByBusinessKey(String businessKey);
}
