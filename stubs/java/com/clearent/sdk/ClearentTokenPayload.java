// Stand-in for the Clearent payment SDK (not served here): the payload of a transaction token response.
package com.clearent.sdk;

public class ClearentTokenPayload {
    public ClearentMobileJwt mobileJwt;

    public ClearentTokenPayload() {
    }

    public ClearentTokenPayload(ClearentMobileJwt mobileJwt) {
        this.mobileJwt = mobileJwt;
    }
}
