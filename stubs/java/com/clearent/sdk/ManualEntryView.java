// Stand-in for the Clearent payment SDK (not served here): the party that asks for a transaction token.
package com.clearent.sdk;

/**
 * Supplies the gateway's base URL and public key, and hears the feedback on the card entered.
 */
public interface ManualEntryView {
    String getBaseUrl();

    String getPublicKey();

    void handleFeedback(ClearentFeedback feedback);
}
