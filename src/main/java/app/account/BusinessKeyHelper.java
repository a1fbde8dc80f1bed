/*
 * Adds the current business name under the given key to a request map, then returns the shared
 * ApiClient for sending it.
 */
package app.account;

import java.util.HashMap;

import app.api.ApiClient;
import app.norm.support.SchedulingHelper;

public final class BusinessKeyHelper {

    public static ApiClient putBusinessKeyAndGet(HashMap hashMap, String key) {
        hashMap.put(key, SchedulingHelper.getInstance().getBusinessName());
        return ApiClient.getInstance();
    }
}
