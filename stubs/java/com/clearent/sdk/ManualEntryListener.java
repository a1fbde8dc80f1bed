// Stand-in for the Clearent payment SDK (not served here): the listener that receives the transaction token or the error.
package com.clearent.sdk;

public interface ManualEntryListener extends ManualEntryView {
    void handleTransactionToken(ClearentMobileJwt token);

    void handleManualEntryError(String message);
}
