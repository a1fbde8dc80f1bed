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
 * Part of the stand-in back end: the wait lists. A login's service wait-list requests (kept with what
 * the app sent: services and providers, days, time ranges, dates, message, contact and card) and its
 * places on full class sessions' wait lists, which the class booking adds through {@link #add}. The
 * endpoints list them (a page at a time) until they are cancelled or their last day has passed, take a
 * service request, and cancel a request or a class place.
 */
public final class WaitLists {

    /** A service request (type RR) or a place on a class session's wait list (type CRS). */
    public static final class Entry {
        public final int id;
        public final Accounts.Account account;
        public final Catalog.Business business;
        public final String type;
        /** The request (ServiceWaitlistModel) or the booking (BookingSummaryModel) as the app sent it. */
        public final JsonObject sent;
        /** A service request's services, and the provider asked for with each (null: any provider). */
        public final List<Catalog.Service> services = new ArrayList<>();
        public final List<Catalog.Provider> providers = new ArrayList<>();
        /** A class place's session, or null. */
        public final Catalog.ClassSession session;
        /** From when to when the client is available (a request), or the session's times (a class place). */
        public final LocalDateTime start;
        public final LocalDateTime end;
        public final LocalDateTime created = LocalDateTime.now().withNano(0);
        public volatile boolean cancelled;

        Entry(int id, Accounts.Account account, Catalog.Business business, String type, JsonObject sent,
              Catalog.ClassSession session, LocalDateTime start, LocalDateTime end) {
            this.id = id;
            this.account = account;
            this.business = business;
            this.type = type;
            this.sent = sent;
            this.session = session;
            this.start = start;
            this.end = end;
        }
    }

    private final Catalog catalog;
    private final Bookings bookings;
    private final AtomicInteger ids = new AtomicInteger(7000);
    private final List<Entry> entries = new CopyOnWriteArrayList<>();

    WaitLists(StubBackend backend) {
        this.catalog = backend.catalog;
        this.bookings = backend.bookings;
        backend.on("GET", "consumer/appointment/waitlist", call -> {
            List<Entry> listed = list(call.account);
            int from = Math.max(Catalog.integer(call.query.get("startRecord"), 1) - 1, 0);
            int to = Math.min(from + Catalog.integer(call.query.get("maxRecords"), 10), listed.size());
            List<Object> rows = new ArrayList<>();
            for (Entry entry : from < to ? listed.subList(from, to) : List.<Entry>of()) {
                rows.add(model(entry));
            }
            return rows;
        });
        backend.on("POST", "consumer/booking/servicewaitlist", call -> request(call.account, call.json()) != null);
        backend.on("POST", "consumer/reservation/cancelservicewaitlist/{id}", call -> {
            Entry entry = entries.stream().filter(e -> e.account == call.account && e.session == null && !e.cancelled
                    && String.valueOf(e.id).equals(call.params.get("id"))).findFirst()
                    .orElseThrow(() -> new StubBackend.Failure(404, "No such wait-list request"));
            entry.cancelled = true;
            return true;
        });
        backend.on("POST", "consumer/reservation/cancelwaitlist", call -> {
            JsonObject body = call.json();
            boolean found = false;
            for (JsonElement id : body.getAsJsonArray("IDs")) {
                found |= cancel(call.account, id.getAsInt());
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
        Entry entry = new Entry(ids.incrementAndGet(), account, business, "RR", request, null,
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

    /** Puts the login on the session's wait list (for the class booking); refused when that list is full. */
    public Entry add(Accounts.Account account, Catalog.ClassSession session, JsonObject sent) {
        if (session.waitlistSlotsTaken.incrementAndGet() > session.waitlistSlots) {
            session.waitlistSlotsTaken.decrementAndGet();
            throw new StubBackend.Failure(400, "Exception_WaitlistIsFull");
        }
        Entry entry = new Entry(ids.incrementAndGet(), account, session.course.business, "CRS", sent, session,
                session.start, session.start.plusMinutes(session.minutes));
        entries.add(entry);
        return entry;
    }

    /** The login's requests and class places that are not cancelled and whose last day hasn't passed, in the order made. */
    public List<Entry> list(Accounts.Account account) {
        List<Entry> listed = new ArrayList<>();
        entries.stream().filter(e -> e.account == account && !e.cancelled && !e.end.toLocalDate().isBefore(LocalDate.now()))
                .forEach(listed::add);
        return listed;
    }

    /** Takes the login off the wait list of the class session; whether it was on it. */
    public boolean cancel(Accounts.Account account, int sessionId) {
        boolean found = false;
        for (Entry entry : entries) {
            if (entry.account == account && entry.session != null && entry.session.id == sessionId && !entry.cancelled) {
                entry.cancelled = true;
                entry.session.waitlistSlotsTaken.decrementAndGet();
                found = true;
            }
        }
        return found;
    }

    /** An entry as WaitListModel: a class place's ClassID is its class's, a request's is 0. */
    private Map<String, Object> model(Entry entry) {
        List<Object> appointments = new ArrayList<>();
        double price = 0;
        long minutes = 0;
        if (entry.session != null) {
            price = entry.session.price;
            minutes = entry.session.minutes;
            appointments.add(Catalog.row("ID", entry.id, "ClassID", entry.session.course.id,
                    "ClassSessionOrServiceID", entry.session.id, "ConfirmationCode", "WL" + entry.id,
                    "ServiceOrClassName", entry.session.course.name, "Location", Catalog.mapAddress(entry.business),
                    "Provider", Catalog.row("ID", entry.session.instructor.id, "Name", entry.session.instructor.name),
                    "ServiceWaitlistGroupID", 0));
        }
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
        JsonObject days = entry.sent.has("DaysOfWeek") ? entry.sent.getAsJsonObject("DaysOfWeek") : null;
        return Catalog.row("Business", bookings.businessDetail(entry.business, entry.account), "TimeZoneCode", "US/Central",
                "Appointments", appointments, "GuestAppointments", new ArrayList<>(), "IsCancelled", false,
                "IsWaitlist", true, "DateCreated", entry.created.format(Catalog.DATE_TIME),
                "StartDate", entry.start.format(Catalog.DATE_TIME), "EndDate", entry.end.format(Catalog.DATE_TIME),
                "Duration", minutes, "AppointmentType", entry.type, "Price", price, "AmountPaid", 0, "TaxAmount", 0,
                "DaysOfWeek", days, "ClientTimeAvailability", entry.sent.get("ClientTimeAvailability"));
    }
}
