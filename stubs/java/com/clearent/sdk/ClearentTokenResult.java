// Stand-in for the Clearent payment SDK (not served here): the outcome of a token request: a token response or an error response.
package com.clearent.sdk;

public class ClearentTokenResult {
    public final ClearentErrorResponse errorResponse;
    public final ClearentTransactionTokenResponse tokenResponse;

    public ClearentTokenResult(ClearentTransactionTokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
        this.errorResponse = null;
    }

    public ClearentTokenResult(ClearentErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
        this.tokenResponse = null;
    }
}
