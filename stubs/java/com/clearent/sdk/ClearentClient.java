// Stand-in for the Clearent payment SDK (not served here): its client, which talks to the payment gateway.
// Plain stand-in: no gateway is called; see ClearentManualEntryApi.
package com.clearent.sdk;

public class ClearentClient {
    public final ClearentManualEntryApi api;

    public ClearentClient(ManualEntryListener listener) {
        this.api = new ClearentManualEntryApi(listener);
    }
}
