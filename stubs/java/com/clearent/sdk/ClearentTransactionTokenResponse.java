// Stand-in for the Clearent payment SDK (not served here): a transaction token response.
package com.clearent.sdk;

public class ClearentTransactionTokenResponse {
    private ClearentTokenPayload payload;

    public ClearentTransactionTokenResponse() {
    }

    public ClearentTransactionTokenResponse(ClearentTokenPayload payload) {
        this.payload = payload;
    }

    public ClearentTokenPayload getPayload() {
        return payload;
    }
}
