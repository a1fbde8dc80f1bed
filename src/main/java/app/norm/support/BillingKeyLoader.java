package app.norm.support;

import app.api.ApiClient;

import java.util.HashMap;

public class BillingKeyLoader {

    /***
     * Fetches the billing public key of the current business and runs {@code onSuccess}
     * once the key has been stored.
     */
    public static void fetchPublicKey(final Runnable onSuccess) {
        String businessKey = SchedulingHelper.getInstance().getBusinessName();
        // With no business key nothing is requested, so onSuccess never runs.
        if (businessKey != null && !businessKey.isEmpty()) {
            String url = "consumer/billing/keys?businessKey=" + businessKey;
            HashMap<String, String> placeholders = new HashMap<>();
            ApiClient.getInstance().get(url, placeholders, new PublicKeyCallback(onSuccess, 0));
        }
    }
}
