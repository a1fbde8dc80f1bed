package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.Catalog.DATE_TIME;
import static backend.Catalog.row;

/**
 * Part of the stand-in back end: who takes part in the class sessions. A class booking (in
 * {@link Bookings}) takes a place for the client and one for each guest of a group booking: the
 * guests come in the booking summary's request (RenteNiaGuests), go back in the summary's
 * GuestClientProfiles, and the booking that the app sends holds them. A full session takes
 * wait-list entries (consumer/booking/waitlist) up to its wait-list places; the wait lists list
 * and cancel them through {@link #waitList}, {@link #waitListModel} and {@link #cancel}.
 */
public final class Classes {

    /** A login's place on the wait list of a full class session. */
    public static final class WaitListEntry {
        /** The visit as the app sent it; Bookings does not hold it, as nothing is booked yet. */
        public final Bookings.Booking booking;
        public final Catalog.ClassSession session;
        public volatile boolean cancelled;

        WaitListEntry(Bookings.Booking booking, Catalog.ClassSession session) {
            this.booking = booking;
            this.session = session;
        }
    }

    private final Catalog catalog;
    private final Bookings bookings;
    private final AtomicInteger ids = new AtomicInteger(8000);
    private final List<WaitListEntry> entries = new CopyOnWriteArrayList<>();

    Classes(StubBackend backend) {
        this.catalog = backend.catalog;
        this.bookings = backend.bookings;
        backend.on("POST", "consumer/booking/waitlist", call -> List.of(waitListModel(join(call.account, call.json()))));
    }

    /** The login's entries that are not cancelled and whose session is still to come, in the order made. */
    public List<WaitListEntry> waitList(Accounts.Account account) {
        List<WaitListEntry> found = new ArrayList<>();
        for (WaitListEntry entry : entries) {
            if (entry.booking.client.account == account && !entry.cancelled && entry.session.start.isAfter(LocalDateTime.now())) {
                found.add(entry);
            }
        }
        return found;
    }

    /** An entry as WaitListModel: the visit as UpcomingModel shows it (ClassID and the session's id), on the wait list. */
    public Map<String, Object> waitListModel(WaitListEntry entry) {
        Map<String, Object> model = bookings.upcoming(entry.booking);
        model.put("IsWaitlist", true);
        model.put("IsCancelled", entry.cancelled);
        model.put("ClientTimeAvailability", new ArrayList<>());
        return model;
    }

    /** Cancels the login's entry on the session, which frees its wait-list place; false when it has none. */
    public boolean cancel(Accounts.Account account, int sessionId) {
        for (WaitListEntry entry : waitList(account)) {
            if (entry.session.id == sessionId) {
                entry.cancelled = true;
                entry.session.waitlistSlotsTaken.decrementAndGet();
                return true;
            }
        }
        return false;
    }

    /**
     * G4: puts the login on the wait list of the class session that the booking (the summary that
     * the app sends back) is for, while the session's wait list has a place left.
     */
    public synchronized WaitListEntry join(Accounts.Account account, JsonObject sent) {
        JsonObject business = sent.getAsJsonObject("BusinessProfile");
        Catalog.Business b = catalog.require(business == null ? null : business.get("BusinessKey").getAsString());
        Catalog.ClassSession session = null;
        JsonElement items = sent.get("BookingItems");
        for (JsonElement element : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
            JsonObject item = element.getAsJsonObject();
            int courseId = item.getAsJsonObject("ServiceOrCourse").get("ID").getAsInt();
            String start = item.get("StartDateTime").getAsString();
            for (Catalog.ClassSession candidate : b.classSessions) {
                if (candidate.course.id == courseId && candidate.start.format(DATE_TIME).equals(start)) {
                    session = candidate;
                }
            }
        }
        if (session == null) {
            throw new StubBackend.Failure(400, "Exception_CourseInstanceNotFound");
        }
        if (session.waitlistSlotsTaken.get() >= session.waitlistSlots) {
            throw new StubBackend.Failure(400, "Exception_WaitlistIsFull");
        }
        for (WaitListEntry entry : waitList(account)) {
            if (entry.session == session) {
                throw new StubBackend.Failure(400, "Exception_CourseInstanceDoubleBooked");
            }
        }
        JsonObject general = sent.has("General") && sent.get("General").isJsonObject() ? sent.getAsJsonObject("General") : null;
        JsonElement message = general == null ? null : general.get("BookingMessage");
        Bookings.Booking booking = new Bookings.Booking(ids.incrementAndGet(), bookings.client(account, b), "CRS", sent, null, null,
                message == null || message.isJsonNull() ? null : message.getAsString(), null, session.price, 0);
        booking.items.add(new Bookings.Item(ids.incrementAndGet(), "CRS", null, session, null, session.instructor, session.start,
                session.start.plusMinutes(session.minutes), session.price, null));
        session.waitlistSlotsTaken.incrementAndGet();
        WaitListEntry entry = new WaitListEntry(booking, session);
        entries.add(entry);
        return entry;
    }

    // ---- Group guests, for the bookings ----

    /** The guests of a booking request (RenteNiaGuests) or of a booking (GuestClientProfiles). */
    private static JsonArray guests(JsonObject body) {
        for (String name : new String[] {"RenteNiaGuests", "GuestClientProfiles"}) {
            if (body.has(name) && body.get(name).isJsonArray()) {
                return body.getAsJsonArray(name);
            }
        }
        return new JsonArray();
    }

    /** The places that a booking request or booking takes in a class session: the client's and its guests'. */
    static int people(JsonObject body) {
        return 1 + guests(body).size();
    }

    /** The guests of a booking request as the summary gives them back (ClientProfileModel, with their ContactInfo). */
    static List<Object> guestProfiles(JsonObject request) {
        List<Object> profiles = new ArrayList<>();
        for (JsonElement guest : guests(request)) {
            profiles.add(row("ClientID", 0, "IsNewClient", true, "ContactInfo", row("FirstName", text(guest, "FirstName"),
                    "LastName", text(guest, "LastName"), "Email", text(guest, "Email"), "Phone", text(guest, "Phone"))));
        }
        return profiles;
    }

    /** The guests of a booking as its visit shows them (GuestAppointmentItem). */
    static List<Object> guestAppointments(Bookings.Booking booking) {
        List<Object> appointments = new ArrayList<>();
        JsonArray guests = guests(booking.sent);
        for (int i = 0; i < guests.size(); i++) {
            JsonElement contact = guests.get(i).getAsJsonObject().get("ContactInfo");
            appointments.add(row("AppointmentID", booking.id * 100 + i + 1, "ConfirmationCode", "G" + booking.id + "-" + (i + 1),
                    "IsCancelled", booking.cancelled || booking.droppedGuests.contains(booking.id * 100 + i + 1),
                    "HasTransactionForReservationItem", false,
                    "FirstName", text(contact, "FirstName"), "LastName", text(contact, "LastName"),
                    "Email", text(contact, "Email"), "Phone", text(contact, "Phone")));
        }
        return appointments;
    }

    private static String text(JsonElement object, String name) {
        JsonElement value = object != null && object.isJsonObject() ? object.getAsJsonObject().get(name) : null;
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
