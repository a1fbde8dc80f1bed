// Stand-in for the Clearent payment SDK (not served here): the payload of a gateway error response.
package com.clearent.sdk;

public class ClearentErrorPayload {
    public ClearentErrorDetail error;
}
