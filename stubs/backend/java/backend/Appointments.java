package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Catalog.row;

/**
 * Part of the stand-in back end: a login's appointments, read from the bookings store. The upcoming
 * visits (paged by appointment, as the app counts them), their cancellation (whole visits or single
 * guests of a group booking, within the business's cancellation policy; the places are freed), the
 * past visits to book again, and what of a visit can still be booked. {@link #seed} gives a login
 * a past and an upcoming visit of each type (service, class with a guest, workshop).
 */
public final class Appointments {

    private final Catalog catalog;
    private final Bookings bookings;

    Appointments(StubBackend backend) {
        this.catalog = backend.catalog;
        this.bookings = backend.bookings;
        backend.on("GET", "consumer/appointment", call -> upcoming(call.account,
                Catalog.integer(call.query.get("startRecord"), 1), Catalog.integer(call.query.get("maxRecords"), 10)));
        backend.on("POST", "consumer/reservation/cancel", call -> cancel(call.account, call.json()));
        backend.on("GET", "consumer/reservation", call -> past(call.account));
        backend.on("GET", "public/serviceprovider/rebook", call -> rebookItems(Bookings.all(call, "ServiceIDs"),
                Bookings.all(call, "ProviderIDs")));
    }

    /** The login's visits that are not cancelled, by start. */
    private List<Bookings.Booking> visits(Accounts.Account account) {
        List<Bookings.Booking> visits = new ArrayList<>(bookings.bookings(account));
        visits.removeIf(booking -> booking.cancelled);
        visits.sort(Comparator.comparing(Bookings.Booking::start));
        return visits;
    }

    /**
     * P1: the visits still to come, from the startRecord-th appointment (1-based, counted over the
     * appointments of the visits before it) on, whole visits up to maxRecords appointments.
     */
    private List<Object> upcoming(Accounts.Account account, int startRecord, int maxRecords) {
        List<Object> page = new ArrayList<>();
        int before = 0;
        int taken = 0;
        for (Bookings.Booking booking : visits(account)) {
            if (!booking.start().isAfter(LocalDateTime.now())) {
                continue;
            }
            long count = booking.items.stream().filter(item -> !item.cancelled).count();
            if (before >= startRecord - 1 && taken < maxRecords) {
                page.add(bookings.upcoming(booking));
                taken += count;
            }
            before += count;
        }
        return page;
    }

    /**
     * P2: cancels the appointments (items of the login's visits, or guests of its group bookings)
     * named by IDs; a visit with none left is cancelled. Refused within the business's cancellation
     * policy (minutes before the start).
     */
    private Map<String, Object> cancel(Accounts.Account account, JsonObject body) {
        List<Runnable> cancellations = new ArrayList<>();
        for (JsonElement id : body.has("IDs") ? body.getAsJsonArray("IDs") : new JsonArray()) {
            int wanted = Catalog.integer(id.getAsString(), 0);
            Bookings.Booking visit = null;
            Runnable cancellation = null;
            for (Bookings.Booking booking : visits(account)) {
                for (Bookings.Item item : booking.items) {
                    if (item.id == wanted && !item.cancelled) {
                        visit = booking;
                        cancellation = () -> {
                            item.cancelled = true;
                            free(item, 1);
                        };
                    }
                }
                for (Object guest : Classes.guestAppointments(booking)) {
                    if (((Map<?, ?>) guest).get("AppointmentID").equals(wanted) && !(Boolean) ((Map<?, ?>) guest).get("IsCancelled")) {
                        visit = booking;
                        cancellation = () -> {
                            booking.droppedGuests.add(wanted);
                            free(booking.items.get(0), 1);
                        };
                    }
                }
            }
            if (visit == null) {
                throw new StubBackend.Failure(404, "No such appointment: " + wanted);
            }
            String type = visit.type.equals("RR") ? "Appointment" : visit.type.equals("CRS") ? "Class" : "Workshop";
            Object policy = bookings.businessDetail(visit.client.business, account).get(type + "CancellationPolicy");
            if (visit.start().isBefore(LocalDateTime.now().plusMinutes(Catalog.integer(String.valueOf(policy), 0)))) {
                throw new StubBackend.Failure(400, visit.type.equals("RR") ? "Exception_ResourceReservationCancellation"
                        : visit.type.equals("CRS") ? "Exception_CourseReservationCancellation" : "Exception_WorkshopReservationCancellation");
            }
            cancellations.add(cancellation);
        }
        cancellations.forEach(Runnable::run);
        for (Bookings.Booking booking : bookings.bookings(account)) {
            booking.cancelled |= booking.items.stream().allMatch(item -> item.cancelled)
                    && booking.droppedGuests.size() == Classes.people(booking.sent) - 1;
        }
        return row("ClientMessages", new ArrayList<>());
    }

    /** Gives back the places that an item (and its guests) took in a class or workshop session. */
    private static void free(Bookings.Item item, int places) {
        if (item.classSession != null) {
            item.classSession.slotsTaken.addAndGet(-places);
        }
        if (item.workshopSession != null) {
            item.workshopSession.taken.addAndGet(-places);
        }
    }

    /** P3: the services, classes and workshops of the login's past visits (RebookModel), the latest first, each once. */
    private List<Object> past(Accounts.Account account) {
        List<Object> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        List<Bookings.Booking> visits = visits(account);
        for (int i = visits.size() - 1; i >= 0; i--) {
            Bookings.Booking booking = visits.get(i);
            for (Bookings.Item item : booking.items) {
                int id = item.service != null ? item.service.id : item.classSession != null ? item.classSession.course.id
                        : item.workshopSession.workshop.id;
                String name = item.service != null ? item.service.name : item.classSession != null ? item.classSession.course.name
                        : item.workshopSession.workshop.name;
                if (!item.cancelled && item.start.isBefore(LocalDateTime.now()) && !seen.contains(item.type + id + "/" + item.provider.id)) {
                    seen.add(item.type + id + "/" + item.provider.id);
                    rows.add(row("AppointmentType", item.type, "Business", bookings.businessDetail(booking.client.business, account),
                            "HoldWithCC", false, "IsOutCall", false, "Provider", row("ID", item.provider.id, "Name", item.provider.name),
                            "ServiceOrClass", row("ID", id, "Name", name)));
                }
            }
        }
        return rows;
    }

    /** E3: the services of a visit that can still be booked, each with its provider where that one still performs it. */
    private Map<String, Object> rebookItems(List<Integer> serviceIds, List<Integer> providerIds) {
        List<Object> items = new ArrayList<>();
        for (int id : serviceIds) {
            Catalog.Service service = catalog.service(id);
            if (service == null) {
                continue;
            }
            Catalog.Provider provider = service.providers.stream().filter(p -> providerIds.contains(p.id)).findFirst().orElse(null);
            items.add(row("ServiceID", service.id, "ServiceName", service.name, "ResourceID", provider == null ? 0 : provider.id,
                    "ResourceName", provider == null ? null : provider.name, "IsAvailable", true, "TotalDuration", service.minutes,
                    "Price", provider == null ? service.price : service.priceOf(provider)));
        }
        return row("RebookItems", items);
    }

    // ---- Seeded visits ----

    /**
     * Gives the login a past and an upcoming visit of each type: a women's haircut at the salon, a
     * yoga class at the studio (the upcoming one with a guest, and a HIIT class after it) and a
     * workshop evening there.
     */
    public void seed(Accounts.Account account) {
        LocalDate today = catalog.today;
        Catalog.Service cut = catalog.business("bellahair").services.get(0);
        Catalog.Provider stylist = cut.providers.get(0);
        LocalDate day = today.plusDays(3);
        while (!stylist.hours.containsKey(day.getDayOfWeek())) {
            day = day.plusDays(1);
        }
        LocalDateTime past = today.minusDays(14).atTime(10, 0);
        visit(account, "RR", cut, null, null, stylist, past, past.plusMinutes(cut.minutes), cut.price);
        visit(account, "RR", cut, null, null, stylist, day.atTime(10, 0), day.atTime(10, 0).plusMinutes(cut.minutes), cut.price);

        Catalog.Business studio = catalog.business("corefit");
        Catalog.ClassSession next = session(studio.classes.get(0), today.plusDays(3));
        Catalog.ClassSession before = new Catalog.ClassSession(bookings.nextId(), next.course, next.instructor,
                today.minusDays(7).atTime(next.start.toLocalTime()), next.minutes, next.price, next.slots, next.waitlistSlots);
        for (Catalog.ClassSession session : List.of(before, next, session(studio.classes.get(1), today.plusDays(4)))) {
            Bookings.Booking booking = visit(account, "CRS", null, session, null, session.instructor, session.start,
                    session.start.plusMinutes(session.minutes), session.price);
            if (session == next) {
                booking.sent.add("GuestClientProfiles", new Gson().toJsonTree(List.of(row("ContactInfo", row("FirstName", "Gail",
                        "LastName", "Guest", "Email", "gail.guest@example.com", "Phone", "5550199")))));
            }
            session.slotsTaken.addAndGet(Classes.people(booking.sent));
        }

        Catalog.WorkshopSession evening = studio.workshops.get(1).sessions.get(0);
        Catalog.WorkshopSession last = new Catalog.WorkshopSession(bookings.nextId(), evening.workshop, evening.name,
                evening.provider, today.minusDays(21).atTime(evening.start.toLocalTime()),
                today.minusDays(21).atTime(evening.end.toLocalTime()), evening.price, evening.capacity);
        visit(account, "CRW", null, null, last, last.provider, last.start, last.end, last.price);
        visit(account, "CRW", null, null, evening, evening.provider, evening.start, evening.end, evening.price);
        evening.taken.incrementAndGet();
    }

    /** The first session of the class from the day on with two places free. */
    private static Catalog.ClassSession session(Catalog.Course course, LocalDate day) {
        return course.business.classSessions.stream().filter(session -> session.course == course
                && !session.start.toLocalDate().isBefore(day) && session.slotsTaken.get() + 2 <= session.slots).findFirst().get();
    }

    /** Stores a visit of one item of the login's, at the provider's business, to be paid there. */
    private Bookings.Booking visit(Accounts.Account account, String type, Catalog.Service service, Catalog.ClassSession session,
                                   Catalog.WorkshopSession part, Catalog.Provider provider, LocalDateTime start,
                                   LocalDateTime end, double price) {
        Bookings.Client client = bookings.client(account, provider.business);
        client.newClient = false;
        Bookings.Booking booking = new Bookings.Booking(bookings.nextId(), client, type, new JsonObject(), null, null, null,
                null, price, 0);
        booking.items.add(new Bookings.Item(bookings.nextId(), type, service, session, part, provider, start, end, price, null));
        bookings.add(booking);
        return booking;
    }
}
