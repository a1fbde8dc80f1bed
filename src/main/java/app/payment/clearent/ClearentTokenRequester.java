/*
 * Turns manually entered card data into a request, checks its required fields and starts an
 * asynchronous token call whose outcome reaches the view through a presenter. Missing fields and
 * exceptions go back to the same view as feedback codes.
 */
package app.payment.clearent;

import android.util.Log;
import com.clearent.sdk.ManualEntryView;
import com.clearent.sdk.ClearentFeedback;
import com.clearent.sdk.ManualEntryPresenter;
import kotlin.Pair;

/**
 * Requests transaction tokens for manual card entry from the mobile JWT endpoint.
 */
public class ClearentTokenRequester implements TokenRequester {
    public ManualEntryView view;
    
    /**
     * Creates a new requester for a given view.
     * 
     * @param view view for the token requester
     */
    public ClearentTokenRequester (ManualEntryView view) {
        this.view = view;
    }
    
    /**
     * Any exception thrown while building or submitting is logged and reported as a validation
     * failure, so callers never see it.
     */
    @Override
    public void requestToken (CardData card) {
        try {
            this.submit(buildRequest(card));
            
        } catch (Exception e) {
            Log.e("CLEARENT", "Failed to create a transaction token for manual entry", e);
            this.view.handleFeedback(ClearentFeedback.MANUAL_ENTRY_VALIDATION);
        }
    }
    
    /**
     * Constructs a manual entry request from the entered card data.
     */
    public ManualEntryRequest buildRequest (CardData card) {
        ManualEntryRequest request = new ManualEntryRequest();

        request.setCardNumber (card.getCardNumber());
        request.setExpirationDate (card.getExpirationDate());
        request.setSecurityCode(card.getSecurityCode());

        // A missing software type defaults to Android and a missing version to unknown; the
        // security code is copied as given, even when null.
        if (card.getSoftwareType() == null) {
            request.setSoftwareType("Android");
            
        } else {
            request.setSoftwareType(card.getSoftwareType());
        }

        if (card.getSoftwareTypeVersion() == null) {
            request.setSoftwareTypeVersion("unknown");
        } else {
            request.setSoftwareTypeVersion(card.getSoftwareTypeVersion());
        }

        return request;
    }
    
    public void submit (ManualEntryRequest request) {
        // Both fields are checked before returning, so an entry with neither card number nor
        // expiration date sends two feedback codes to the view.
        boolean missing = false;
        if ((request.getCardNumber() == null) || "".equals (request.getCardNumber())) {
            this.view.handleFeedback(ClearentFeedback.MANUAL_ENTRY_CARD_REQUIRED);
            missing = true;
        }
        if ((request.getExpirationDate() == null) || "".equals (request.getExpirationDate())) {
            this.view.handleFeedback(ClearentFeedback.MANUAL_ENTRY_EXPIRATION_DATE_REQUIRED);
            missing = true;
        }
        if (missing) {
            return;
        }
        
        // First is the base URL, second the public key, both read from the view each time a
        // request is submitted.
        Pair<String, String> credentials = new Pair<> (this.view.getBaseUrl (),this.view.getPublicKey ());
         
        ManualEntryPresenter presenter = new ManualEntryPresenter (this.view);
        TokenRequestBundle bundle = new TokenRequestBundle(credentials,request);
        // The task runs its call off the main thread, and its result is delivered to the presenter
        // that the handler holds.
        new ManualEntryTokenTask(bundle.credentials,bundle.request,new TokenResponseHandler(bundle,presenter)).execute(new Void[0]);
    }
}
