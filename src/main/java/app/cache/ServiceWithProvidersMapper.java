/*
 * Turns a list of ServiceWithProviders into a list of ServiceModel, setting each entry's providers
 * on its service and keeping the input order; the result is returned through the Function
 * interface as a plain Object.
 */
package app.cache;

import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.peldevik.model.service_provider.ServiceWithProviders;

import java.util.ArrayList;
import java.util.List;

import androidx.arch.core.util.Function;

/**
 * ServiceWithProvidersMapper
 * <p>
 * Model from data
 */
public final class ServiceWithProvidersMapper implements Function {

    /**
     * One shared instance is enough because the mapper keeps no state between calls.
     */
    public static final ServiceWithProvidersMapper instance = new ServiceWithProvidersMapper();

    @Override
    public final Object apply(Object obj) {
        List subscribers = (List) obj;

        // We will be passing a ServiceModel list not ServiceWithProviders list to the caller method
        List<ServiceModel> serviceList = new ArrayList<>();

        // A null input throws at this loop, and an item of any other type throws
        // ClassCastException at the cast below.
        for (Object item : subscribers) {
            ServiceWithProviders serviceWithProviders = (ServiceWithProviders) item;
            ServiceModel service = serviceWithProviders.getService();

            service.setProviders(serviceWithProviders.getProviders());
            serviceList.add(service);
        }

        return serviceList;
    }
}
