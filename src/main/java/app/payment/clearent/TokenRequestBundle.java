package app.payment.clearent;

/**
 * Holds the credentials and the request for a token call.
 */
public class TokenRequestBundle {
    /**
     * Pairs the credentials with the request handed to the token task.
     */
    public xk.c_2 credentials;
    public ManualEntryRequest request;
    
    public TokenRequestBundle (xk.c_2 credentials, ManualEntryRequest request) {
        this.credentials = credentials;
        this.request = request;
    }
}
