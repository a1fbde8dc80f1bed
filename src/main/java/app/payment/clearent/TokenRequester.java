package app.payment.clearent;

/**
 * Requests a transaction token for manually entered card data.
 */
public interface TokenRequester {
    /**
     * Submits the card data for a token.
     * @param card card data to get the token for
     */
    public void requestToken(CardData card);
}
