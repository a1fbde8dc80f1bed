package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * Stand-in for the card gateway, which can't be had here: its manual-entry call that turns a card typed
 * into the app into a mobile JWT (POST rest/v2/mobilejwt/manual, with the merchant's Public-Key header).
 * It is a route of the stand-in server; the app reaches it at the gateway's address setting, the system
 * property {@link #BASE_URL_PROPERTY} (read by app.api.NetworkModule), which the host and the tests point
 * at the stand-in. It checks the card given and answers a JWT that holds the card's last four digits,
 * brand and expiry (never the number), which the back end's card endpoints read with {@link #claims}.
 */
public final class Gateway {

    /** The system property that points the app's card gateway address at a server. */
    public static final String BASE_URL_PROPERTY = "gateway.base.url";

    private static final Base64.Encoder BASE64 = Base64.getUrlEncoder().withoutPadding();

    Gateway(StubBackend backend) {
        backend.on("POST", "rest/v2/mobilejwt/manual", call -> {
            String publicKey = call.header("Public-Key");
            if (publicKey == null || publicKey.isEmpty()) {
                throw new StubBackend.Failure(400, "A public key is required");
            }
            JsonObject card = call.json();
            String number = card.has("card") ? card.get("card").getAsString().replaceAll("\\s", "") : "";
            String expiry = card.has("exp-date") ? card.get("exp-date").getAsString() : "";
            if (!number.matches("\\d{12,19}") || !passesLuhn(number)) {
                throw new StubBackend.Failure(400, "Uh oh! The card number is invalid");
            }
            if (!expiry.matches("(0[1-9]|1[0-2])\\d\\d")) {
                throw new StubBackend.Failure(400, "Uh oh! The card has expired.");
            }
            String lastFour = number.substring(number.length() - 4);
            JsonObject claims = new JsonObject();
            claims.addProperty("last-four", lastFour);
            claims.addProperty("card-type", brand(number));
            claims.addProperty("exp-date", expiry);
            claims.addProperty("jti", java.util.UUID.randomUUID().toString());
            String jwt = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + ".";
            return Map.of("payload", Map.of("mobile-jwt", Map.of("jwt", jwt, "last-four", lastFour, "card-type", brand(number))));
        });
    }

    /** The claims (last-four, card-type, exp-date) of a JWT that the gateway made, or a failure when it is none. */
    public static JsonObject claims(String jwt) {
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (claims.has("last-four") && claims.has("card-type")) {
                return claims;
            }
        } catch (RuntimeException e) {
            // Not a token of the gateway: refused below.
        }
        throw new StubBackend.Failure(400, "Payment token is invalid.");
    }

    /** The card's brand, by the leading digits of its number. */
    static String brand(String number) {
        if (number.startsWith("4")) {
            return "Visa";
        } else if (number.matches("(5[1-5]|2[2-7]).*")) {
            return "MasterCard";
        } else if (number.matches("3[47].*")) {
            return "AmEx";
        } else if (number.matches("(6011|65|64[4-9]).*")) {
            return "Discover";
        }
        return "Unknown";
    }

    /** The Luhn check digit test that every card number passes. */
    private static boolean passesLuhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        return sum % 10 == 0;
    }

    private static String encode(String text) {
        return BASE64.encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
