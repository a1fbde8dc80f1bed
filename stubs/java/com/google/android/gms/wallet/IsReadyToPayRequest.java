// Stand-in for play-services-wallet's IsReadyToPayRequest (com.google.android.gms.wallet, not served here).
package com.google.android.gms.wallet;

/**
 * A Google Pay readiness request, held as the JSON it was made from.
 */
public class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
