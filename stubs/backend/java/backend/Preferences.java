package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in back end: what a login chose at each business (the e-mail opt-in and the
 * favourite) and the businesses it deals with. The endpoints: the favourites (consumer/business/
 * favorites), the businesses with the login's choices (consumer/business/) and the choices' save
 * (POST consumer/business/{businessKey}).
 */
public final class Preferences {

    /** A login's choices at one business. */
    public static final class Choice {
        public volatile boolean allowEmail = true;
        public volatile boolean faved;
    }

    private final StubBackend backend;
    /** Login id -> business key -> the login's choices there, in the order the businesses were met. */
    private final Map<Integer, Map<String, Choice>> choices = new ConcurrentHashMap<>();

    Preferences(StubBackend backend) {
        this.backend = backend;
        backend.on("GET", "consumer/business/favorites", call -> {
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Choice> entry : choices(call.account).entrySet()) {
                if (entry.getValue().faved) {
                    rows.add(business(call.account, entry.getKey()));
                }
            }
            return rows;
        });
        backend.on("GET", "consumer/business/", call -> businesses(call.account));
        backend.on("POST", "consumer/business/{businessKey}", call -> {
            String key = backend.catalog.require(call.params.get("businessKey")).key;
            Choice choice = choice(call.account, key);
            JsonObject sent = call.json();
            JsonElement favourite = sent.get("ToggleFavorite");
            if (favourite != null && favourite.getAsJsonPrimitive().isBoolean()) {
                // The favourites list sends true to flip the favourite; the preferences send the switch as text.
                choice.faved = favourite.getAsBoolean() != choice.faved;
            } else if (favourite != null) {
                choice.faved = Boolean.parseBoolean(favourite.getAsString());
            }
            if (sent.has("AllowEmail")) {
                choice.allowEmail = Boolean.parseBoolean(sent.get("AllowEmail").getAsString());
            }
            return businesses(call.account);
        });
    }

    /** The login's choices at the business, made (opted in, not a favourite) when first met. */
    public Choice choice(Accounts.Account account, String businessKey) {
        return choices(account).computeIfAbsent(businessKey, key -> new Choice());
    }

    private Map<String, Choice> choices(Accounts.Account account) {
        return choices.computeIfAbsent(account.id, id -> java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>()));
    }

    /** The businesses that the login deals with, each with the login's choices (consumer/business/). */
    private List<Object> businesses(Accounts.Account account) {
        List<Object> rows = new ArrayList<>();
        for (String key : new ArrayList<>(choices(account).keySet())) {
            rows.add(business(account, key));
        }
        return rows;
    }

    /** One business as the login sees it: the union of BusinessModel and BusinessDetailModel. */
    private Map<String, Object> business(Accounts.Account account, String key) {
        Catalog.Business b = backend.catalog.business(key);
        Choice choice = choice(account, key);
        Map<String, Object> row = backend.catalog.summary(b);
        row.put("BusinessID", b.id);
        row.put("Address1", b.address);
        row.put("City", b.city);
        row.put("StateProvinceAbbreviation", b.state);
        row.put("PostalCode", b.postalCode);
        row.put("Location", Catalog.row("ID", b.id, "Name", b.name, "Latitude", b.latitude, "Longitude", b.longitude));
        row.put("SpecialOfferVisible", !b.deals.isEmpty());
        row.put("BusinessConsumer", true);
        row.put("AllowEmail", choice.allowEmail);
        row.put("IsFaved", choice.faved);
        row.put("FavedByUser", choice.faved);
        row.put("CanProcessCard", true);
        row.put("PaymentProcessorNameKey", "NK_CLEARENT");
        return row;
    }
}
