package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in back end: the wait lists. A login's service wait-list requests, kept with what
 * the app sent (services and providers, days, time ranges, dates, message, contact and card). The
 * endpoints list them (a page at a time) with the login's places on class wait lists, which
 * {@link Classes} holds, until they are cancelled or over; take a service request; and cancel a
 * request or a class place.
 */
public final class WaitLists {

    /** A service request. */
    public static final class Entry {
        public final int id;
        public final Accounts.Account account;
        public final Catalog.Business business;
        /** The request (ServiceWaitlistModel) as the app sent it. */
        public final JsonObject sent;
        /** The services, and the provider asked for with each (null: any provider). */
        public final List<Catalog.Service> services = new ArrayList<>();
        public final List<Catalog.Provider> providers = new ArrayList<>();
        /** From when to when the client is available. */
        public final LocalDateTime start;
        public final LocalDateTime end;
        public final LocalDateTime created = LocalDateTime.now().withNano(0);
        public volatile boolean cancelled;

        Entry(int id, Accounts.Account account, Catalog.Business business, JsonObject sent, LocalDateTime start,
              LocalDateTime end) {
            this.id = id;
            this.account = account;
            this.business = business;
            this.sent = sent;
            this.start = start;
            this.end = end;
        }
    }

    private final Catalog catalog;
    private final Bookings bookings;
    private final Classes classes;
    private final AtomicInteger ids = new AtomicInteger(7000);
    private final List<Entry> entries = new CopyOnWriteArrayList<>();

    WaitLists(StubBackend backend) {
        this.catalog = backend.catalog;
        this.bookings = backend.bookings;
        this.classes = backend.classes;
        backend.on("GET", "consumer/appointment/waitlist", call -> {
            List<Map<String, Object>> listed = new ArrayList<>();
            list(call.account).forEach(entry -> listed.add(model(entry)));
            classes.waitList(call.account).forEach(entry -> listed.add(classes.waitListModel(entry)));
            listed.sort(java.util.Comparator.comparing(row -> (String) row.get("DateCreated")));
            int from = Math.max(Catalog.integer(call.query.get("startRecord"), 1) - 1, 0);
            int to = Math.min(from + Catalog.integer(call.query.get("maxRecords"), 10), listed.size());
            return from < to ? new ArrayList<>(listed.subList(from, to)) : List.of();
        });
        backend.on("POST", "consumer/booking/servicewaitlist", call -> request(call.account, call.json()) != null);
        backend.on("POST", "consumer/reservation/cancelservicewaitlist/{id}", call -> {
            Entry entry = entries.stream().filter(e -> e.account == call.account && !e.cancelled
                    && String.valueOf(e.id).equals(call.params.get("id"))).findFirst()
                    .orElseThrow(() -> new StubBackend.Failure(404, "No such wait-list request"));
            entry.cancelled = true;
            return true;
        });
        backend.on("POST", "consumer/reservation/cancelwaitlist", call -> {
            JsonObject body = call.json();
            boolean found = false;
            for (JsonElement id : body.getAsJsonArray("IDs")) {
                found |= classes.cancel(call.account, id.getAsInt());
            }
            if (!found) {
                throw new StubBackend.Failure(404, "Exception_CourseInstanceNotFound");
            }
            return true;
        });
    }

    /** W2: takes a service request (WaitListRequestModel) for the login. */
    public Entry request(Accounts.Account account, JsonObject body) {
        Catalog.Business business = catalog.require(body.get("BusinessKey").getAsString());
        JsonObject request = body.getAsJsonObject("ServiceWaitlistModel");
        Entry entry = new Entry(ids.incrementAndGet(), account, business, request,
                LocalDateTime.parse(request.get("DateStarts").getAsString()),
                LocalDateTime.parse(request.get("DateExpires").getAsString()));
        for (JsonElement pair : request.getAsJsonArray("ServicesProviders")) {
            Catalog.Service service = catalog.service(pair.getAsJsonObject().get("ServiceID").getAsInt());
            if (service == null || service.business != business) {
                throw new StubBackend.Failure(404, "Exception_ServiceNoLongerAvailable");
            }
            Catalog.Provider provider = catalog.provider(pair.getAsJsonObject().get("ProviderID").getAsInt());
            if (provider != null && !service.providers.contains(provider)) {
                throw new StubBackend.Failure(404, "Exception_ProviderNoLongerAvailable");
            }
            entry.services.add(service);
            entry.providers.add(provider);
        }
        if (entry.services.isEmpty()) {
            throw new StubBackend.Failure(400, "No services in visit");
        }
        if (body.has("ServiceWaiverAcknowledged") && body.get("ServiceWaiverAcknowledged").getAsBoolean()) {
            bookings.client(account, business).serviceWaiver = true;
        }
        entries.add(entry);
        return entry;
    }

    /** The login's requests that are not cancelled and whose last day hasn't passed, in the order made. */
    public List<Entry> list(Accounts.Account account) {
        List<Entry> listed = new ArrayList<>();
        entries.stream().filter(e -> e.account == account && !e.cancelled && !e.end.toLocalDate().isBefore(LocalDate.now()))
                .forEach(listed::add);
        return listed;
    }

    /** A request as WaitListModel: its services (ClassID 0) under the request's id (ServiceWaitlistGroupID). */
    private Map<String, Object> model(Entry entry) {
        List<Object> appointments = new ArrayList<>();
        double price = 0;
        long minutes = 0;
        for (int i = 0; i < entry.services.size(); i++) {
            Catalog.Service service = entry.services.get(i);
            Catalog.Provider provider = entry.providers.get(i);
            price += provider == null ? service.price : service.priceOf(provider);
            minutes += service.minutes;
            appointments.add(Catalog.row("ID", entry.id * 100 + i, "ClassID", 0, "ClassSessionOrServiceID", service.id,
                    "ConfirmationCode", "WL" + entry.id, "ServiceOrClassName", service.name,
                    "Location", Catalog.mapAddress(entry.business),
                    "Provider", provider == null ? null : Catalog.row("ID", provider.id, "Name", provider.name),
                    "ServiceWaitlistGroupID", entry.id));
        }
        return Catalog.row("Business", bookings.businessDetail(entry.business, entry.account), "TimeZoneCode", "US/Central",
                "Appointments", appointments, "GuestAppointments", new ArrayList<>(), "IsCancelled", false,
                "IsWaitlist", true, "DateCreated", entry.created.format(Catalog.DATE_TIME),
                "StartDate", entry.start.format(Catalog.DATE_TIME), "EndDate", entry.end.format(Catalog.DATE_TIME),
                "Duration", minutes, "AppointmentType", "RR", "Price", price, "AmountPaid", 0, "TaxAmount", 0,
                "DaysOfWeek", entry.sent.get("DaysOfWeek"), "ClientTimeAvailability", entry.sent.get("ClientTimeAvailability"));
    }
}
