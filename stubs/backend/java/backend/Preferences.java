package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in back end: what a login chose at the businesses where it is a client (the
 * e-mail opt-in and the favourite, kept in its client records, {@link Bookings.Client}). The
 * endpoints: the favourites (consumer/business/favorites), the login's businesses with its choices
 * (consumer/business/) and the choices' save (POST consumer/business/{businessKey}).
 */
public final class Preferences {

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
