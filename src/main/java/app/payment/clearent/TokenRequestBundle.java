package app.payment.clearent;

import kotlin.Pair;

/**
 * Holds the credentials and the request for a token call.
 */
public class TokenRequestBundle {
    /**
     * Pairs the credentials with the request handed to the token task.
     */
    public Pair<String, String> credentials;
    public ManualEntryRequest request;
    
    public TokenRequestBundle (Pair<String, String> credentials, ManualEntryRequest request) {
        this.credentials = credentials;
        this.request = request;
    }
}
