package app.payment.clearent;

import com.clearent.sdk.ManualEntryPresenter;

/**
 * Carries the presenter that receives the token response.
 */
public class TokenResponseHandler implements ManualEntryTokenTask.ResponseListener {
    
    /**
     * Only the presenter is kept; the bundle argument is not stored.
     */
    public final ManualEntryPresenter presenter;

    public TokenResponseHandler (TokenRequestBundle bundle, ManualEntryPresenter presenter) {
        this.presenter = presenter;
    }

}
