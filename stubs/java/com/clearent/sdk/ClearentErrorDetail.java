// Stand-in for the Clearent payment SDK (not served here): the error detail of a gateway error response.
package com.clearent.sdk;

public class ClearentErrorDetail {
    public String errorMessage;
}
