// Stand-in for the Clearent payment SDK (not served here): a gateway error response.
package com.clearent.sdk;

public class ClearentErrorResponse {
    private ClearentErrorPayload payload;

    public ClearentErrorPayload getPayload() {
        return payload;
    }

    public void setPayload(ClearentErrorPayload payload) {
        this.payload = payload;
    }
}
