package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in back end: what a login chose at the businesses where it is a client (the
 * e-mail opt-in and the favourite, kept in its client records, {@link Bookings.Client}) and its
 * cards: the card on file with each business (also in its client records) and its own preferred
 * card (the profile's PaymentMethod). The endpoints: the favourites (consumer/business/favorites),
 * the login's businesses with its choices (consumer/business/), the choices' save (POST
 * consumer/business/{businessKey}), the gateway key for a card form (public/billing/
 * merchantpublishablekey), a card saved or removed with a business (consumer/profile/{businessKey}/
 * creditcard) or as the login's own (user/profile/creditcard), and the cards per business
 * (consumer/business/payment). A card comes as the token that the card gateway made ({@link Gateway}).
 */
public final class Preferences {

    /** The merchant whose gateway key a card form uses when the card is the login's own, with no business. */
    static final String PLATFORM = "platform";

    private final StubBackend backend;

    Preferences(StubBackend backend) {
        this.backend = backend;
        backend.on("GET", "consumer/business/favorites", call -> {
            List<Object> rows = new ArrayList<>();
            for (Bookings.Client client : backend.bookings.clients(call.account)) {
                if (client.faved) {
                    rows.add(backend.bookings.businessDetail(client.business, call.account));
                }
            }
            return rows;
        });
        backend.on("GET", "consumer/business/", call -> businesses(call.account));
        backend.on("POST", "consumer/business/{businessKey}", call -> {
            Bookings.Client client = backend.bookings.client(call.account, backend.catalog.require(call.params.get("businessKey")));
            JsonObject sent = call.json();
            JsonElement favourite = sent.get("ToggleFavorite");
            if (favourite != null && favourite.getAsJsonPrimitive().isBoolean()) {
                // The favourites list sends true to flip the favourite; the preferences send the switch as text.
                client.faved = favourite.getAsBoolean() != client.faved;
            } else if (favourite != null) {
                client.faved = Boolean.parseBoolean(favourite.getAsString());
            }
            if (sent.has("AllowEmail")) {
                client.allowEmail = Boolean.parseBoolean(sent.get("AllowEmail").getAsString());
            }
            if (sent.has("RemoveCreditCard") && Boolean.parseBoolean(sent.get("RemoveCreditCard").getAsString())) {
                backend.bookings.clearCard(client);
            }
            return businesses(call.account);
        });
        backend.on("GET", "public/billing/merchantpublishablekey", call -> {
            String businessKey = call.query.get("businessKey");
            String merchant = businessKey == null || businessKey.isEmpty() ? PLATFORM : backend.catalog.require(businessKey).key;
            return Map.of("Value", backend.accounts.publicKey(merchant), "AccountID", "acct_" + merchant);
        });
        backend.on("POST", "consumer/profile/{businessKey}/creditcard", call -> {
            Bookings.Client client = backend.bookings.client(call.account, backend.catalog.require(call.params.get("businessKey")));
            JsonObject card = card(call.json());
            backend.bookings.setCard(client, card.get("last-four").getAsString(), card.get("card-type").getAsString());
            return payment(client);
        });
        backend.on("DELETE", "consumer/profile/{businessKey}/creditcard", call -> {
            Bookings.Client client = backend.bookings.find(call.account, backend.catalog.require(call.params.get("businessKey")));
            if (client != null) {
                backend.bookings.clearCard(client);
            }
            return true;
        });
        backend.on("POST", "user/profile/creditcard", call -> {
            JsonObject card = card(call.json());
            JsonObject method = new JsonObject();
            method.addProperty("IsCreditCardActive", true);
            method.addProperty("LastFourDigits", card.get("last-four").getAsString());
            method.addProperty("Type", card.get("card-type").getAsString());
            method.addProperty("IsBusinessMerchantCancelled", false);
            method.addProperty("ProcessorNameKey", "NK_CLEARENT");
            method.addProperty("BillingReference", "");
            method.addProperty("IsGlobal", true);
            method.addProperty("UseToPayForBooking", true);
            call.account.profile.add("PaymentMethod", method);
            return true;
        });
        backend.on("DELETE", "user/profile/creditcard", call -> {
            call.account.profile.remove("PaymentMethod");
            return true;
        });
        backend.on("GET", "consumer/business/payment", call -> {
            List<Object> rows = new ArrayList<>();
            backend.bookings.clients(call.account).forEach(client -> rows.add(payment(client)));
            return rows;
        });
    }

    /** The gateway's claims (last four digits, brand) of the card that a ClientCreditCardModel carries. */
    private static JsonObject card(JsonObject sent) {
        JsonElement token = sent.has("Token") ? sent.getAsJsonObject("Token").get("Value") : null;
        String value = token == null || token.isJsonNull() ? "" : token.getAsString();
        if (!value.startsWith("mobilejwt_")) {
            throw new StubBackend.Failure(400, "Payment token is invalid.");
        }
        return Gateway.claims(value.substring("mobilejwt_".length()));
    }

    /** The client's card with its business (BusinessPaymentModel). */
    private Map<String, Object> payment(Bookings.Client client) {
        return Catalog.row("BusinessName", client.business.name, "BusinessKey", client.business.key,
                "Image", backend.catalog.image(client.business), "PaymentProcessorNameKey", "NK_CLEARENT",
                "CustomerID", client.id, "BusinessPaymentMethod", client.card);
    }

    /** The businesses where the login is a client, each as lists (BusinessModel) and its record there (BusinessDetailModel) show it. */
    private List<Object> businesses(Accounts.Account account) {
        List<Object> rows = new ArrayList<>();
        for (Bookings.Client client : backend.bookings.clients(account)) {
            Map<String, Object> row = backend.catalog.summary(client.business);
            row.putAll(backend.bookings.businessDetail(client.business, account));
            row.put("FavedByUser", client.faved);
            rows.add(row);
        }
        return rows;
    }
}
