package app.payment.clearent;

/**
 * Carries the presenter that receives the token response.
 */
public class TokenResponseHandler implements ManualEntryTokenTask.ResponseListener {
    
    /**
     * Only the presenter is kept; the bundle argument is not stored.
     */
    public final ve.d_2 presenter;

    public TokenResponseHandler (TokenRequestBundle bundle, ve.d_2 presenter) {
        this.presenter = presenter;
    }

}
