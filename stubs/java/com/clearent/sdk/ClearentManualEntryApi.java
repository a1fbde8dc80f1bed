// Stand-in for the Clearent payment SDK (not served here): its manual card entry call to the payment gateway.
// Plain stand-in: no gateway is called. The token is made here from the card details it is given.
package com.clearent.sdk;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.payment.clearent.CardData;

public class ClearentManualEntryApi {
    private final ManualEntryListener listener;

    public ClearentManualEntryApi(ManualEntryListener listener) {
        this.listener = listener;
    }

    /**
     * Reports a missing card number or expiry date as feedback; otherwise hands the listener a
     * token built from the card details.
     */
    public void submit(CardData card) {
        String number = card.getCardNumber() == null ? "" : card.getCardNumber().replaceAll("\\s", "");
        String expiry = card.getExpirationDate() == null ? "" : card.getExpirationDate();
        if (number.isEmpty()) {
            listener.handleFeedback(ClearentFeedback.MANUAL_ENTRY_CARD_REQUIRED);
            return;
        }
        if (expiry.isEmpty()) {
            listener.handleFeedback(ClearentFeedback.MANUAL_ENTRY_EXPIRATION_DATE_REQUIRED);
            return;
        }
        String lastFour = number.length() > 4 ? number.substring(number.length() - 4) : number;
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject claims = new JSONObject()
                    .put("last-four", lastFour)
                    .put("exp-date", expiry)
                    .put("software-type", card.getSoftwareType())
                    .put("card-hash", sha256(number + "|" + expiry + "|" + card.getSecurityCode()));
            String jwt = encode(header.toString()) + "." + encode(claims.toString()) + ".";
            listener.handleTransactionToken(new ClearentMobileJwt(jwt, lastFour));
        } catch (JSONException | NoSuchAlgorithmException e) {
            listener.handleFeedback(ClearentFeedback.MANUAL_ENTRY_FAILED);
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static String sha256(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
