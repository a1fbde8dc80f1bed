package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.Catalog.DATE_TIME;
import static backend.Catalog.row;

/**
 * Part of the stand-in back end: the bookings and the client records. A client record is what a
 * login is at one business (its client id, whether it is a new client, the waivers it signed, its
 * card on file, the packages it holds, its auto-billing); it is made when the login first books,
 * signs a waiver or saves a card there. A booking is one visit as the app confirmed it: its items
 * (service with provider, class session or workshop session, with times and prices), the card and
 * address it was made with, and the body the app sent. The endpoints: availability (dates and
 * times, from the providers' weekly hours, the services' lengths and the bookings held), the
 * auto-billing summary, the booking summary (priced from the catalogue) and the booking, the
 * packages for sale and held, the card token, the client profile and business detail, and the
 * waivers. Other areas read and change the records through the public methods.
 */
public final class Bookings {

    /** A login's record at one business. */
    public static final class Client {
        public final int id;
        public final Accounts.Account account;
        public final Catalog.Business business;
        public volatile boolean newClient = true;
        public volatile boolean serviceWaiver;
        public volatile boolean classWaiver;
        public volatile boolean workshopWaiver;
        /** The card on file (DefaultCardModel's fields), or null. */
        public volatile Map<String, Object> card;
        public final List<ClientPackage> packages = new CopyOnWriteArrayList<>();
        public volatile boolean autoBillingServices;
        public volatile boolean autoBillingClasses;
        public volatile boolean autoBillingWorkshops;
        public volatile boolean allowEmail = true;
        public volatile boolean faved;
        /** What the client has on account at the business (a credit is negative). */
        public volatile double balance;

        Client(int id, Accounts.Account account, Catalog.Business business) {
            this.id = id;
            this.account = account;
            this.business = business;
        }
    }

    /** A package that a client bought: its units, used one per covered item. */
    public static final class ClientPackage {
        public final int id;
        public final Catalog.PackageForSale pack;
        public final LocalDateTime created = LocalDateTime.now().withNano(0);
        public final AtomicInteger used = new AtomicInteger();

        ClientPackage(int id, Catalog.PackageForSale pack) {
            this.id = id;
            this.pack = pack;
        }

        public LocalDateTime expires() {
            int count = pack.expirationCount;
            switch (pack.expirationType) {
                case "NK_CYCLETYPE_DAY": return created.plusDays(count);
                case "NK_CYCLETYPE_WEEK": return created.plusWeeks(count);
                case "NK_CYCLETYPE_YEAR": return created.plusYears(count);
                default: return created.plusMonths(count);
            }
        }

        public int remaining() {
            return pack.units - used.get();
        }

        /** Whether a unit can pay for this service, class or workshop (by id) of the package's category. */
        public boolean covers(int category, int id) {
            return remaining() > 0 && expires().isAfter(LocalDateTime.now()) && pack.category == category
                    && (pack.linkedIds.isEmpty() || pack.linkedIds.contains(id));
        }
    }

    /** One booked item: a service with its provider, or a class or workshop session. */
    public static final class Item {
        public final int id;
        /** RR (service), CRS (class) or CRW (workshop). */
        public final String type;
        public final Catalog.Service service;
        public final Catalog.ClassSession classSession;
        public final Catalog.WorkshopSession workshopSession;
        public final Catalog.Provider provider;
        public final LocalDateTime start;
        public final LocalDateTime end;
        public final double price;
        /** The package whose unit pays for it, or null. */
        public final ClientPackage paidBy;
        public final String confirmationCode;
        public volatile boolean cancelled;

        Item(int id, String type, Catalog.Service service, Catalog.ClassSession classSession,
             Catalog.WorkshopSession workshopSession, Catalog.Provider provider, LocalDateTime start, LocalDateTime end,
             double price, ClientPackage paidBy) {
            this.id = id;
            this.type = type;
            this.service = service;
            this.classSession = classSession;
            this.workshopSession = workshopSession;
            this.provider = provider;
            this.start = start;
            this.end = end;
            this.price = price;
            this.paidBy = paidBy;
            this.confirmationCode = "C" + id;
        }

        public String name() {
            return service != null ? service.name : classSession != null ? classSession.course.name
                    : workshopSession.workshop.name + ": " + workshopSession.name;
        }
    }

    /** A confirmed visit: its items, and what the app sent with it. */
    public static final class Booking {
        public final int id;
        public final Client client;
        /** RR, CRS or CRW. */
        public final String type;
        public final List<Item> items = new CopyOnWriteArrayList<>();
        /** The appointment ids of the group's guests (see Classes) whom the login dropped. */
        public final java.util.Set<Integer> droppedGuests = ConcurrentHashMap.newKeySet();
        /** The booking (BookingSummaryModel) as the app sent it. */
        public final JsonObject sent;
        public final LocalDateTime created = LocalDateTime.now().withNano(0);
        /** The card it was paid or held with (from a card token), or null. */
        public final Card card;
        /** The appointment or billing address the app sent (ContactInfoModel), or null. */
        public final JsonObject address;
        public final String message;
        public final String dealKey;
        public final double price;
        public final double amountPaid;
        public volatile boolean cancelled;

        Booking(int id, Client client, String type, JsonObject sent, Card card, JsonObject address, String message,
                String dealKey, double price, double amountPaid) {
            this.id = id;
            this.client = client;
            this.type = type;
            this.sent = sent;
            this.card = card;
            this.address = address;
            this.message = message;
            this.dealKey = dealKey;
            this.price = price;
            this.amountPaid = amountPaid;
        }

        public LocalDateTime start() {
            return items.stream().map(item -> item.start).min(LocalDateTime::compareTo).orElse(created);
        }

        public LocalDateTime end() {
            return items.stream().map(item -> item.end).max(LocalDateTime::compareTo).orElse(created);
        }
    }

    /** A card token made from a gateway card JWT (H2). */
    public static final class Card {
        public final String token;
        public final Accounts.Account account;
        public final String businessKey;
        public final String lastFour;
        public final String expiry;
        public final String postalCode;

        Card(String token, Accounts.Account account, String businessKey, String lastFour, String expiry, String postalCode) {
            this.token = token;
            this.account = account;
            this.businessKey = businessKey;
            this.lastFour = lastFour;
            this.expiry = expiry;
            this.postalCode = postalCode;
        }
    }

    /** Package categories as the app counts them. */
    static final int SERVICES = 2;
    static final int CLASSES = 3;
    static final int WORKSHOPS = 4;
    /** Start times are offered every this many minutes. */
    static final int STEP = 15;

    private final Catalog catalog;
    private final Accounts accounts;
    private final AtomicInteger ids = new AtomicInteger(5000);
    /** "account id/business key" -> the client record. */
    private final Map<String, Client> clients = new ConcurrentHashMap<>();
    private final List<Booking> bookings = new CopyOnWriteArrayList<>();
    private final Map<String, Card> cards = new ConcurrentHashMap<>();

    Bookings(StubBackend backend) {
        this.catalog = backend.catalog;
        this.accounts = backend.accounts;
        register(backend);
    }

    // ---- The records, for the other areas ----

    /** The login's record at the business, or null when it has none yet. */
    public Client find(Accounts.Account account, Catalog.Business business) {
        return clients.get(account.id + "/" + business.key);
    }

    /** The login's record at the business, made when it has none. */
    public Client client(Accounts.Account account, Catalog.Business business) {
        return clients.computeIfAbsent(account.id + "/" + business.key,
                key -> new Client(ids.incrementAndGet(), account, business));
    }

    /** The login's records, at every business where it has one. */
    public List<Client> clients(Accounts.Account account) {
        List<Client> found = new ArrayList<>();
        clients.values().stream().filter(client -> client.account == account).forEach(found::add);
        return found;
    }

    /** Puts a card on file with the client's business (DefaultCardModel: last four digits, type, processor). */
    public void setCard(Client client, String lastFour, String type) {
        client.card = row("LastFourDigits", lastFour, "Type", type, "IsCreditCardActive", true,
                "IsBusinessMerchantCancelled", false, "ProcessorNameKey", "NK_CLEARENT", "BillingReference", "");
    }

    public void clearCard(Client client) {
        client.card = null;
    }

    /** Sells the client a package of its business. */
    public ClientPackage addPackage(Client client, Catalog.PackageForSale pack) {
        ClientPackage held = new ClientPackage(ids.incrementAndGet(), pack);
        client.packages.add(held);
        return held;
    }

    /** The login's bookings, cancelled ones included, in the order made. */
    public List<Booking> bookings(Accounts.Account account) {
        List<Booking> found = new ArrayList<>();
        bookings.stream().filter(booking -> booking.client.account == account).forEach(found::add);
        return found;
    }

    /** A new id for a booking, an item or a guest. */
    public int nextId() {
        return ids.incrementAndGet();
    }

    /** Stores a visit made outside the app (seeded past and upcoming visits). */
    public void add(Booking booking) {
        bookings.add(booking);
    }

    public Card card(String token) {
        return token == null ? null : cards.get(token);
    }

    // ---- The endpoints ----

    private void register(StubBackend backend) {
        backend.on("GET", "public/schedulabledates", call -> dates(call));
        backend.on("GET", "public/schedulabletimes", call -> times(call));
        backend.on("GET", "consumer/profile", call -> clientProfile(call.account, catalog.require(call.query.get("businessKey"))));
        // Not the favourites or payment lists, which other areas answer under the same folder.
        backend.on("GET", "consumer/business/(?!(?:favorites|payment)$){key}",
                call -> businessDetail(catalog.require(call.params.get("key")), call.account));
        backend.on("GET", "consumer/autobilling/summary", call -> {
            Client client = find(call.account, catalog.require(call.query.get("businessKey")));
            boolean services = client != null && client.autoBillingServices;
            boolean classes = client != null && client.autoBillingClasses;
            boolean workshops = client != null && client.autoBillingWorkshops;
            String type = call.query.getOrDefault("reservationType", "");
            return row("HasActiveAutoBilling", type.equals("RR") ? services : type.equals("CRS") ? classes
                            : type.equals("CRW") ? workshops : services || classes || workshops,
                    "HasActiveAutoBillingForServices", services, "HasActiveAutoBillingForClasses", classes,
                    "HasActiveAutoBillingForWorkshops", workshops);
        });
        backend.on("POST", "consumer/booking/summary", call -> summary(call.account, call.json()));
        backend.on("POST", "consumer/booking", call -> List.of(upcoming(book(call.account, call.json()))));
        backend.on("GET", "consumer/package/{key}/purchasable", call -> {
            int id = Catalog.integer(call.query.getOrDefault("packageSortCriteria.serviceID",
                    call.query.getOrDefault("packageSortCriteria.classID", call.query.get("packageSortCriteria.workshopID"))), 0);
            int category = call.query.containsKey("packageSortCriteria.serviceID") ? SERVICES
                    : call.query.containsKey("packageSortCriteria.classID") ? CLASSES : WORKSHOPS;
            Catalog.ClassSession session = catalog.classSession(id);
            int item = category == CLASSES && session != null ? session.course.id : id;
            List<Object> rows = new ArrayList<>();
            catalog.require(call.params.get("key")).packages.stream()
                    .filter(pack -> pack.category == category && (pack.linkedIds.isEmpty() || pack.linkedIds.contains(item)))
                    .forEach(pack -> rows.add(catalog.packageForSale(pack)));
            return rows;
        });
        backend.on("GET", "consumer/package/{key}", call -> {
            Client client = find(call.account, catalog.require(call.params.get("key")));
            List<Object> rows = new ArrayList<>();
            for (ClientPackage held : client == null ? List.<ClientPackage>of() : client.packages) {
                Map<String, Object> row = clientPackage(client, held);
                row.put("IsActive", held.remaining() > 0 && held.expires().isAfter(LocalDateTime.now()));
                row.put("ConsumerPackageCategory", held.pack.category);
                rows.add(row);
            }
            return rows;
        });
        backend.on("POST", "consumer/billing/cctoken", call -> {
            JsonObject body = call.json();
            String[] parts = String.valueOf(text(body, "RequestToken")).split("\\.");
            JsonObject claims;
            try {
                claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new StubBackend.Failure(400, "Payment token is invalid.");
            }
            if (text(claims, "last-four") == null) {
                throw new StubBackend.Failure(400, "Payment token is invalid.");
            }
            Card card = new Card("cct_" + java.util.UUID.randomUUID().toString().replace("-", ""), call.account,
                    catalog.require(text(body, "businessKey")).key, text(claims, "last-four"), text(claims, "exp-date"),
                    text(body, "PostalCode"));
            cards.put(card.token, card);
            return row("ccToken", card.token, "CreditCardToken", card.token);
        });
        backend.on("GET", "consumer/business/{key}/waiver/{type}", call -> {
            String waiver = catalog.require(call.params.get("key")).waivers.get(call.params.get("type"));
            if (waiver == null) {
                throw new StubBackend.Failure(404, "No such waiver");
            }
            return row("Waiver", waiver);
        });
        backend.on("POST", "consumer/profile/{key}/waiver/{type}/acknowledge", call -> {
            Catalog.Business business = catalog.require(call.params.get("key"));
            String type = call.params.get("type");
            if (!business.waivers.containsKey(type)) {
                throw new StubBackend.Failure(404, "No such waiver");
            }
            Client client = client(call.account, business);
            client.serviceWaiver |= type.equals("service");
            client.classWaiver |= type.equals("class");
            client.workshopWaiver |= type.equals("workshop");
            return true;
        });
    }

    /** The values of a query key that the app may send several times (serviceID, providerID). */
    static List<Integer> all(StubBackend.Call call, String key) {
        List<Integer> values = new ArrayList<>();
        String raw = call.exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(key) && !parts[1].isEmpty()) {
                values.add(Catalog.integer(URLDecoder.decode(parts[1], StandardCharsets.UTF_8), 0));
            }
        }
        return values;
    }

    /**
     * A date as the app sends it: "y-M-d" before a "T" or a space (a day past the month's end runs on
     * into the next month, as the app may send the day after tomorrow so); the fallback when absent.
     */
    static LocalDate day(String text, LocalDate fallback) {
        if (text == null || text.isEmpty()) {
            return fallback;
        }
        String[] parts = text.split("T")[0].split(" ")[0].split("-");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), 1).plusDays(Integer.parseInt(parts[2]) - 1);
    }

    /** The services asked for, and the providers chosen, of a dates or times request. */
    private List<Catalog.Service> services(StubBackend.Call call, Catalog.Business business) {
        List<Catalog.Service> services = new ArrayList<>();
        for (int id : all(call, "serviceID")) {
            Catalog.Service service = catalog.service(id);
            if (service == null || service.business != business) {
                throw new StubBackend.Failure(404, "Exception_ServiceNoLongerAvailable");
            }
            services.add(service);
        }
        if (services.isEmpty()) {
            throw new StubBackend.Failure(400, "serviceID is required");
        }
        return services;
    }

    private List<Catalog.Provider> providers(List<Integer> ids) {
        List<Catalog.Provider> providers = new ArrayList<>();
        for (int id : ids) {
            // Null where the app chose none (any provider), so that each keeps the position of its service.
            providers.add(catalog.provider(id));
        }
        return providers;
    }

    /** E5: the days from startDate up to endDate (and the booking window) that have a time free. */
    private List<String> dates(StubBackend.Call call) {
        Catalog.Business business = catalog.require(call.query.get("businessKey"));
        List<Catalog.Service> services = services(call, business);
        List<Catalog.Provider> chosen = providers(all(call, "providerID"));
        Catalog.Deal deal = catalog.deal(call.query.get("dealKey"));
        LocalDate last = catalog.today.plusDays(60);
        if (deal != null && deal.ends.isBefore(last)) {
            last = deal.ends;
        }
        LocalDate end = day(call.query.get("endDate"), last.plusDays(1));
        List<String> days = new ArrayList<>();
        for (LocalDate day = day(call.query.get("startDate"), LocalDate.now()); day.isBefore(end) && !day.isAfter(last);
             day = day.plusDays(1)) {
            if (!slots(services, chosen, day, day.plusDays(1)).isEmpty()) {
                days.add(day.atStartOfDay().format(DATE_TIME));
            }
        }
        return days;
    }

    /** E6: the free start times from startDate up to endDate (the whole start day when they are the same). */
    private List<String> times(StubBackend.Call call) {
        Catalog.Business business = catalog.require(call.query.get("businessKey"));
        List<Catalog.Service> services = services(call, business);
        LocalDate start = day(call.query.get("startDate"), LocalDate.now());
        LocalDate end = day(call.query.get("endDate"), start);
        List<String> times = new ArrayList<>();
        for (LocalDateTime time : slots(services, providers(all(call, "providerID")), start, end.isAfter(start) ? end : start.plusDays(1))) {
            times.add(time.format(DATE_TIME));
        }
        return times;
    }

    /** The start times, from now on, on the days from..until (exclusive), at which the services fit one after another. */
    private List<LocalDateTime> slots(List<Catalog.Service> services, List<Catalog.Provider> chosen, LocalDate from, LocalDate until) {
        List<LocalDateTime> slots = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (LocalDate day = from; day.isBefore(until); day = day.plusDays(1)) {
            for (LocalDateTime time = day.atStartOfDay(); time.toLocalDate().equals(day); time = time.plusMinutes(STEP)) {
                if (time.isAfter(now) && assign(services, chosen, time) != null) {
                    slots.add(time);
                }
            }
        }
        return slots;
    }

    /**
     * The provider of each service for a visit that starts at the given time, the services one after
     * another: the chosen provider who performs it (the one at its position when each service has one
     * chosen, as the app then sends them), else any who does, free for the service's length within
     * their hours; null when one of them can't be had.
     */
    private List<Catalog.Provider> assign(List<Catalog.Service> services, List<Catalog.Provider> chosen, LocalDateTime start) {
        List<Catalog.Provider> assigned = new ArrayList<>();
        LocalDateTime time = start;
        for (int i = 0; i < services.size(); i++) {
            Catalog.Service service = services.get(i);
            List<Catalog.Provider> mine = chosen.size() == services.size() ? Collections.singletonList(chosen.get(i)) : chosen;
            List<Catalog.Provider> candidates = new ArrayList<>(service.providers);
            candidates.removeIf(provider -> !mine.contains(provider));
            if (candidates.isEmpty()) {
                candidates = service.providers;
            }
            LocalDateTime from = time;
            LocalDateTime until = time.plusMinutes(service.minutes);
            Catalog.Provider free = candidates.stream().filter(provider -> isFree(provider, from, until)).findFirst().orElse(null);
            if (free == null) {
                return null;
            }
            assigned.add(free);
            time = until;
        }
        return assigned;
    }

    /** Whether the provider works all of from..until and has no booking, class or workshop session in it. */
    private boolean isFree(Catalog.Provider provider, LocalDateTime from, LocalDateTime until) {
        LocalTime[] hours = provider.hours.get(from.getDayOfWeek());
        if (hours == null || from.toLocalTime().isBefore(hours[0]) || !until.toLocalDate().equals(from.toLocalDate())
                || until.toLocalTime().isAfter(hours[1])) {
            return false;
        }
        for (Booking booking : bookings) {
            for (Item item : booking.items) {
                if (!booking.cancelled && !item.cancelled && item.provider == provider && overlaps(item.start, item.end, from, until)) {
                    return false;
                }
            }
        }
        for (Catalog.ClassSession session : provider.business.classSessions) {
            if (session.instructor == provider && overlaps(session.start, session.start.plusMinutes(session.minutes), from, until)) {
                return false;
            }
        }
        for (Catalog.Workshop workshop : provider.business.workshops) {
            for (Catalog.WorkshopSession session : workshop.sessions) {
                if (session.provider == provider && overlaps(session.start, session.end, from, until)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean overlaps(LocalDateTime start, LocalDateTime end, LocalDateTime from, LocalDateTime until) {
        return start.isBefore(until) && from.isBefore(end);
    }

    // ---- Client profile and business detail ----

    /** D6: the login's record at the business (ClientProfileModel); a login with none is a new client. */
    public Map<String, Object> clientProfile(Accounts.Account account, Catalog.Business business) {
        Client client = find(account, business);
        Client shown = client != null ? client : new Client(0, account, business);
        List<Object> packages = new ArrayList<>();
        for (ClientPackage held : shown.packages) {
            if (held.remaining() > 0 && held.expires().isAfter(LocalDateTime.now())) {
                packages.add(clientPackage(shown, held));
            }
        }
        boolean forServices = hasPackage(shown, SERVICES);
        boolean forClasses = hasPackage(shown, CLASSES);
        boolean forWorkshops = hasPackage(shown, WORKSHOPS);
        return row("ClientID", shown.id, "ClientKey", String.valueOf(shown.id), "IsNewClient", shown.newClient,
                "NewClientHoldCC", false, "Balance", row("Value", String.format(java.util.Locale.US, "%.2f", shown.balance)),
                "ContactInfo", accounts.profile(account).getAsJsonObject("ContactInfo").deepCopy(), "DefaultCard", shown.card,
                "ServiceWaiverIsUpToDate", shown.serviceWaiver, "ClassWaiverIsUpToDate", shown.classWaiver,
                "WorkshopWaiverIsUpToDate", shown.workshopWaiver,
                "AutoBilling", row("HasActive", shown.autoBillingServices || shown.autoBillingClasses || shown.autoBillingWorkshops,
                        "HasActiveForServices", shown.autoBillingServices, "HasActiveForClasses", shown.autoBillingClasses,
                        "HasActiveForWorkshops", shown.autoBillingWorkshops),
                "HasActiveAutoBilling", shown.autoBillingServices || shown.autoBillingClasses || shown.autoBillingWorkshops,
                "HasActiveAutoBillingForServices", shown.autoBillingServices,
                "HasActiveAutoBillingForClasses", shown.autoBillingClasses,
                "HasActiveAutoBillingForWorkshops", shown.autoBillingWorkshops,
                "Packages", row("ClientPackages", packages, "HasActive", !packages.isEmpty(), "hasActiveForServices", forServices,
                        "HasActiveForClasses", forClasses, "HasActiveForWorkshops", forWorkshops),
                "HasActivePackages", !packages.isEmpty(), "HasActivePackagesForServices", forServices,
                "HasActivePackagesForClasses", forClasses, "HasActivePackagesForWorkshops", forWorkshops);
    }

    private static boolean hasPackage(Client client, int category) {
        return client.packages.stream().anyMatch(held -> held.pack.category == category && held.remaining() > 0
                && held.expires().isAfter(LocalDateTime.now()));
    }

    /** A held package as ClientPackageModel. */
    private static Map<String, Object> clientPackage(Client client, ClientPackage held) {
        List<Object> linked = new ArrayList<>();
        held.pack.linkedIds.forEach(id -> linked.add(row("ID", id)));
        return row("ClientID", client.id, "ClientPackageID", held.id, "ClientPackageCategory", held.pack.category,
                "PackageID", held.pack.id, "PackageName", held.pack.name, "DateCreated", held.created.format(DATE_TIME),
                "DateExpires", held.expires().format(DATE_TIME), "IsShared", false, "RetailPrice", held.pack.price,
                "TotalUnits", held.pack.units, "UsedUnits", held.used.get(), "RemainingUnits", held.remaining(),
                "PackageLinks", row("IncludeAll", held.pack.linkedIds.isEmpty(), "LinkedItems", linked));
    }

    /** D7: the business as the login's record there sees it (BusinessDetailModel). */
    public Map<String, Object> businessDetail(Catalog.Business b, Accounts.Account account) {
        Client client = account == null ? null : find(account, b);
        return row("BusinessID", b.id, "BusinessKey", b.key, "BusinessName", b.name, "Image", catalog.image(b),
                "Address1", b.address, "Address2", "", "City", b.city, "StateProvinceAbbreviation", b.state,
                "StateProvinceID", b.stateId, "PostalCode", b.postalCode, "BusinessAddress", Catalog.mapAddress(b),
                "Phone", b.phone, "TimeZoneCode", "US/Central", "IsActive", true, "StatusNameKey", "NK_ACTIVE",
                "AppointmentCancellationPolicy", "1440", "ClassCancellationPolicy", "120", "WorkshopCancellationPolicy", "2880",
                "WorkshopDialectID", 1, "IsFillMyBookActive", b.fillMyBookPercent > 0, "SpecialOfferVisible", !b.deals.isEmpty(),
                "CanProcessCard", true, "PaymentProcessorNameKey", "NK_CLEARENT", "ShowSavePaymentToClientPolicy", true,
                "ClientID", client == null ? 0 : client.id, "BusinessConsumer", client != null,
                "CreditCardOnFile", client != null && client.card != null, "AllowEmail", client == null || client.allowEmail,
                "IsFaved", client != null && client.faved,
                "HasAutoBilling", client != null && (client.autoBillingServices || client.autoBillingClasses || client.autoBillingWorkshops),
                "Location", row("ID", b.id, "Name", b.name, "Latitude", b.latitude, "Longitude", b.longitude));
    }

    // ---- Booking summary and booking ----

    /** The priced items of a booking request, with what they need; shared by the summary and the booking. */
    private final class Visit {
        final Catalog.Business business;
        final Client client;
        final String type;
        final List<Item> items = new ArrayList<>();
        final List<Catalog.PackageForSale> packages = new ArrayList<>();
        final List<Catalog.Promotion> promotions = new ArrayList<>();
        final List<ClientPackage> held;
        Catalog.Deal deal;
        boolean fillMyBook;
        /** The places it takes: the client's, and those of a group's guests (see Classes). */
        int people = 1;
        double discount;

        Visit(Accounts.Account account, Catalog.Business business, String type) {
            this.business = business;
            this.client = find(account, business);
            this.type = type;
            this.held = new ArrayList<>();
            if (client != null) {
                held.addAll(client.packages);
            }
        }

        /** Adds an item at its price after the deal or fill-my-book discount, paid by a package unit where one covers it. */
        void add(Catalog.Service service, Catalog.ClassSession classSession, Catalog.WorkshopSession workshopSession,
                 Catalog.Provider provider, LocalDateTime start, LocalDateTime end, double original) {
            double price = original;
            if (deal != null && !start.toLocalDate().isBefore(deal.starts) && !start.toLocalDate().isAfter(deal.ends)
                    && (service != null ? deal.services.contains(service) && (deal.providers.isEmpty() || deal.providers.contains(provider))
                    : classSession != null && deal.courses.contains(classSession.course))) {
                price = deal.discounted(original);
            } else if (fillMyBook && service != null && business.fillMyBookPercent > 0) {
                price = Math.round(original * (100 - business.fillMyBookPercent)) / 100.0;
            }
            discount += original - price;
            int category = service != null ? SERVICES : classSession != null ? CLASSES : WORKSHOPS;
            int id = service != null ? service.id : classSession != null ? classSession.course.id : workshopSession.workshop.id;
            ClientPackage paidBy = null;
            for (ClientPackage candidate : held) {
                long taken = items.stream().filter(item -> item.paidBy == candidate).count();
                if (paidBy == null && candidate.covers(category, id) && candidate.remaining() > taken) {
                    paidBy = candidate;
                }
            }
            String itemType = service != null ? "RR" : classSession != null ? "CRS" : "CRW";
            items.add(new Item(ids.incrementAndGet(), itemType, service, classSession, workshopSession, provider, start, end,
                    price, paidBy));
        }

        double itemsDue() {
            return items.stream().mapToDouble(item -> item.price * (item.paidBy == null ? people : people - 1)).sum();
        }

        double packagesPrice() {
            return packages.stream().mapToDouble(pack -> pack.price).sum();
        }

        double promotionsPrice() {
            return promotions.stream().mapToDouble(promotion -> promotion.price).sum();
        }
    }

    private static List<Integer> intList(JsonObject body, String name) {
        List<Integer> values = new ArrayList<>();
        JsonElement array = body.get(name);
        if (array != null && array.isJsonArray()) {
            array.getAsJsonArray().forEach(value -> values.add(value.isJsonNull() ? 0 : value.getAsInt()));
        }
        return values;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body == null ? null : body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean flag(JsonObject body, String name) {
        JsonElement value = body == null ? null : body.get(name);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static LocalDateTime dateTime(String text) {
        if (text == null || text.isEmpty()) {
            throw new StubBackend.Failure(400, "Exception_SchedulableItemNoLongerAvailable");
        }
        return LocalDateTime.parse(text.replace(' ', 'T').substring(0, 19), DATE_TIME);
    }

    /**
     * Prices a booking request (GroupPreBookingModel) from the catalogue: a visit of services one after
     * another from StartDate (each with its provider, or any free one for 0), a class session, or
     * workshop sessions; with the deal or fill-my-book discount, the packages bought (which pay for
     * the items they cover) and the promoted items chosen. A time that is no longer free, or a provider
     * who takes no new clients for a new client, is refused.
     */
    private Visit price(Accounts.Account account, JsonObject request) {
        Catalog.Business business = catalog.require(text(request, "BusinessKey"));
        String bookingType = String.valueOf(text(request, "BookingType"));
        Visit visit = new Visit(account, business, bookingType.equals("Service") ? "RR" : bookingType.equals("Class") ? "CRS" : "CRW");
        visit.deal = catalog.deal(text(request, "DealKey"));
        visit.fillMyBook = flag(request, "IsFillMyBook");
        visit.people = Classes.people(request);
        for (int id : intList(request, "PackageIDs")) {
            Catalog.PackageForSale pack = catalog.packageForSale(id);
            if (pack == null || pack.business != business) {
                throw new StubBackend.Failure(400, "Exception_ProductNoLongerAvailable");
            }
            visit.packages.add(pack);
            visit.held.add(new ClientPackage(0, pack));
        }
        for (int id : intList(request, "PromotedItemIDs")) {
            Catalog.Promotion promotion = business.promotions.stream().filter(p -> p.id == id).findFirst()
                    .orElseThrow(() -> new StubBackend.Failure(400, "Exception_PromotedItemNoLongerAvailable"));
            visit.promotions.add(promotion);
        }
        if (visit.type.equals("RR")) {
            List<Integer> serviceIds = intList(request, "ServiceIDs");
            List<Integer> providerIds = intList(request, "ProviderIDs");
            List<Catalog.Service> services = new ArrayList<>();
            List<Catalog.Provider> chosen = new ArrayList<>();
            for (int i = 0; i < serviceIds.size(); i++) {
                Catalog.Service service = catalog.service(serviceIds.get(i));
                if (service == null || service.business != business) {
                    throw new StubBackend.Failure(400, "Exception_ServiceNoLongerAvailable");
                }
                services.add(service);
                Catalog.Provider provider = i < providerIds.size() ? catalog.provider(providerIds.get(i)) : null;
                chosen.add(provider != null && service.providers.contains(provider) ? provider : null);
            }
            LocalDateTime time = dateTime(text(request, "StartDate"));
            List<Catalog.Provider> assigned = services.isEmpty() || time.isBefore(LocalDateTime.now()) ? null : new ArrayList<>();
            for (int i = 0; assigned != null && i < services.size(); i++) {
                List<Catalog.Provider> one = assign(List.of(services.get(i)),
                        chosen.get(i) == null ? List.of() : List.of(chosen.get(i)), time);
                if (one == null) {
                    assigned = null;
                } else {
                    assigned.add(one.get(0));
                    time = time.plusMinutes(services.get(i).minutes);
                }
            }
            if (assigned == null) {
                throw new StubBackend.Failure(400, "Exception_SchedulableItemNoLongerAvailable");
            }
            time = dateTime(text(request, "StartDate"));
            for (int i = 0; i < services.size(); i++) {
                Catalog.Provider provider = assigned.get(i);
                if (!provider.acceptingNewClients && (visit.client == null || visit.client.newClient)) {
                    throw new StubBackend.Failure(400, "Exception_NewClientsProhibited");
                }
                Catalog.Service service = services.get(i);
                visit.add(service, null, null, provider, time, time.plusMinutes(service.minutes), service.priceOf(provider));
                time = time.plusMinutes(service.minutes);
            }
        } else {
            for (int id : intList(request, "SessionIDs")) {
                Catalog.ClassSession session = visit.type.equals("CRS") ? catalog.classSession(id) : null;
                Catalog.WorkshopSession part = session == null ? catalog.workshopSession(id) : null;
                if (session != null && session.course.business == business) {
                    visit.add(null, session, null, session.instructor, session.start, session.start.plusMinutes(session.minutes),
                            session.price);
                } else if (part != null && part.workshop.business == business) {
                    visit.add(null, null, part, part.provider, part.start, part.end, part.price);
                } else {
                    throw new StubBackend.Failure(400, visit.type.equals("CRS") ? "Exception_CourseInstanceNotFound"
                            : "Exception_SchedulableItemNoLongerAvailable");
                }
            }
            if (visit.items.isEmpty()) {
                throw new StubBackend.Failure(400, "Exception_SchedulableItemNoLongerAvailable");
            }
        }
        return visit;
    }

    /** G2: the booking summary (BookingSummaryModel) of a booking request. */
    private Map<String, Object> summary(Accounts.Account account, JsonObject request) {
        Visit visit = price(account, request);
        Catalog.Business b = visit.business;
        List<Object> items = new ArrayList<>();
        for (Item item : visit.items) {
            double original = item.service != null ? item.service.priceOf(item.provider)
                    : item.classSession != null ? item.classSession.price : item.workshopSession.price;
            int id = item.service != null ? item.service.id : item.classSession != null ? item.classSession.course.id
                    : item.workshopSession.workshop.id;
            items.add(row("BookingItemID", item.id, "BookingItemType", item.type,
                    "ServiceOrCourse", row("ID", id, "Name", item.name()),
                    "ProviderOrInstructor", row("ID", item.provider.id, "Name", item.provider.name, "Price", original),
                    "WorkshopSession", item.workshopSession == null ? null : row("ID", item.workshopSession.id, "Name", item.workshopSession.name),
                    "StartDateTime", item.start.format(DATE_TIME), "EndDateTime", item.end.format(DATE_TIME),
                    "OriginalPrice", original, "Price", item.price, "DiscountPrice", item.price < original ? item.price : null,
                    "DiscountAmount", original - item.price, "DueNowAmount", 0, "LocationName", b.name,
                    "HasPaymentBypassViaPackages", item.paidBy != null, "HasPaymentBypassViaAutoBilling", false,
                    "HasPaymentHoldRequirement", false, "HasPaymentHoldWithBypass", false,
                    "IsSuggestiveService", item.service != null && item.service.addOn,
                    "PackageToApply", item.paidBy == null ? null : row("PackageID", item.paidBy.pack.id, "PackageName", item.paidBy.pack.name)));
        }
        List<Object> packages = new ArrayList<>();
        for (Catalog.PackageForSale pack : visit.packages) {
            packages.add(catalog.packageForSale(pack));
        }
        List<Object> promotions = new ArrayList<>();
        for (Catalog.Promotion promotion : visit.promotions) {
            promotions.add(catalog.promotion(promotion));
        }
        double dueNow = visit.packagesPrice();
        double total = visit.itemsDue() + dueNow + visit.promotionsPrice();
        Map<String, Object> profile = clientProfile(account, b);
        return row("BookingItems", items, "Packages", packages, "PromotedItems", promotions,
                "ClientProfile", profile, "GuestClientProfiles", Classes.guestProfiles(request),
                "BusinessProfile", row("BusinessKey", b.key, "HasPaymentProcessor", true, "HasAdvancedClasses", !b.classes.isEmpty()),
                "General", row("BookingType", text(request, "BookingType"), "StartDateTime", visit.items.get(0).start.format(DATE_TIME),
                        "EndDateTime", visit.items.stream().map(item -> item.end).max(LocalDateTime::compareTo).get().format(DATE_TIME),
                        "DealKey", visit.deal == null ? null : visit.deal.key, "IsFeaturedDealSpecialOffer", flag(request, "IsFeaturedDeal"),
                        "IsFillMyBookSpecialOffer", visit.fillMyBook, "BusinessPromotionID", text(request, "BusinessPromotionID"),
                        "IsOutCall", false, "BookingSource", 0, "BookingMessage", null,
                        "MarketingMessageCode", text(request, "MarketingMessageCode")),
                "Payment", row("HasPaymentOrHoldRequiredNow", dueNow > 0,
                        "HasPaymentHoldWithBypassViaPackages", visit.items.stream().anyMatch(item -> item.paidBy != null),
                        "HasPaymentHoldWithBypassViaAutoBilling", false, "CreditCardToken", null),
                "Pricing", row("TotalVisitPrice", round(total), "TotalVisitDiscountAmount", round(visit.discount),
                        "TotalVisitTaxAmount", 0, "PrepaymentDueNowAmount", round(dueNow), "RemainingBalanceAmount", round(total - dueNow)),
                "Policies", row("ClassWaiverEnabled", b.waivers.containsKey("class"), "WorkshopWaiverEnabled",
                        b.waivers.containsKey("workshop"), "MustCallToCancelOrReschedule", false, "NoShowPolicyInEffect", true),
                "Metadata", row("LocationListing", false));
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }



    /**
     * G3: books the visit that the app sent back (the summary, with the card token, the waivers, the
     * address and the message it added), priced again from the catalogue: the times and places must
     * still be free, a payment due now needs a card token that H2 made (or a card on file), and the
     * record is made or updated (no longer a new client, the waivers signed, the packages bought and
     * the units used). Stores the booking with what the app sent.
     */
    public synchronized Booking book(Accounts.Account account, JsonObject sent) {
        JsonObject general = sent.has("General") && sent.get("General").isJsonObject() ? sent.getAsJsonObject("General") : new JsonObject();
        JsonArray items = sent.has("BookingItems") && sent.get("BookingItems").isJsonArray() ? sent.getAsJsonArray("BookingItems") : new JsonArray();
        if (items.isEmpty()) {
            throw new StubBackend.Failure(400, "No services in visit");
        }
        JsonObject request = new JsonObject();
        JsonObject businessProfile = sent.getAsJsonObject("BusinessProfile");
        request.addProperty("BusinessKey", text(businessProfile, "BusinessKey"));
        request.addProperty("BookingType", text(general, "BookingType"));
        request.addProperty("StartDate", text(general, "StartDateTime"));
        request.addProperty("DealKey", text(general, "DealKey"));
        request.addProperty("IsFillMyBook", flag(general, "IsFillMyBookSpecialOffer"));
        JsonArray serviceIds = new JsonArray();
        JsonArray providerIds = new JsonArray();
        JsonArray sessionIds = new JsonArray();
        Catalog.Business business = catalog.require(text(businessProfile, "BusinessKey"));
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            int id = item.getAsJsonObject("ServiceOrCourse").get("ID").getAsInt();
            if ("RR".equals(text(item, "BookingItemType"))) {
                serviceIds.add(id);
                providerIds.add(item.getAsJsonObject("ProviderOrInstructor").get("ID"));
            } else if ("CRS".equals(text(item, "BookingItemType"))) {
                business.classSessions.stream().filter(session -> session.course.id == id
                        && session.start.format(DATE_TIME).equals(text(item, "StartDateTime"))).forEach(session -> sessionIds.add(session.id));
            } else if (item.has("WorkshopSession") && item.get("WorkshopSession").isJsonObject()) {
                sessionIds.add(item.getAsJsonObject("WorkshopSession").get("ID"));
            }
        }
        request.add("ServiceIDs", serviceIds);
        request.add("ProviderIDs", providerIds);
        request.add("SessionIDs", sessionIds);
        request.add("PackageIDs", ids(sent, "Packages"));
        request.add("PromotedItemIDs", ids(sent, "PromotedItems"));
        request.add("GuestClientProfiles", sent.get("GuestClientProfiles"));
        Visit visit = price(account, request);
        for (Item item : visit.items) {
            if (item.classSession != null && item.classSession.slotsTaken.get() + visit.people > item.classSession.slots) {
                throw new StubBackend.Failure(400, "Exception_CourseInstanceOverBooked");
            }
            if (item.workshopSession != null && item.workshopSession.isFull()) {
                throw new StubBackend.Failure(400, "Exception_CourseInstanceOverBooked");
            }
        }
        JsonObject payment = sent.has("Payment") && sent.get("Payment").isJsonObject() ? sent.getAsJsonObject("Payment") : new JsonObject();
        Card card = card(text(payment, "CreditCardToken"));
        if (text(payment, "CreditCardToken") != null && (card == null || card.account != account)) {
            throw new StubBackend.Failure(400, "Payment token is invalid.");
        }
        double dueNow = visit.packagesPrice();
        if (dueNow > 0 && card == null && (visit.client == null || visit.client.card == null)) {
            throw new StubBackend.Failure(400, "Exception_CustomerCreditCardIsNotActive");
        }
        Client client = client(account, visit.business);
        JsonObject profile = sent.has("ClientProfile") && sent.get("ClientProfile").isJsonObject() ? sent.getAsJsonObject("ClientProfile") : null;
        client.newClient = false;
        client.serviceWaiver |= flag(profile, "ServiceWaiverIsUpToDate");
        client.classWaiver |= flag(profile, "ClassWaiverIsUpToDate");
        client.workshopWaiver |= flag(profile, "WorkshopWaiverIsUpToDate");
        List<ClientPackage> bought = new ArrayList<>();
        for (Catalog.PackageForSale pack : visit.packages) {
            bought.add(addPackage(client, pack));
        }
        JsonObject address = profile != null && profile.has("ContactInfo") && profile.get("ContactInfo").isJsonObject()
                ? profile.getAsJsonObject("ContactInfo") : null;
        Booking booking = new Booking(ids.incrementAndGet(), client, visit.type, sent, card, address, text(general, "BookingMessage"),
                visit.deal == null ? null : visit.deal.key, round(visit.itemsDue() + dueNow + visit.promotionsPrice()),
                card != null || client.card != null ? round(dueNow) : 0);
        for (Item item : visit.items) {
            ClientPackage paidBy = item.paidBy;
            if (paidBy != null && paidBy.id == 0) {
                paidBy = bought.get(visit.packages.indexOf(paidBy.pack));
            }
            if (paidBy != null) {
                paidBy.used.incrementAndGet();
            }
            if (item.classSession != null) {
                item.classSession.slotsTaken.addAndGet(visit.people);
            }
            if (item.workshopSession != null) {
                item.workshopSession.taken.incrementAndGet();
            }
            booking.items.add(new Item(item.id, item.type, item.service, item.classSession, item.workshopSession, item.provider,
                    item.start, item.end, item.price, paidBy));
        }
        bookings.add(booking);
        return booking;
    }

    /** The ID of each object of the array, as an array of ids. */
    private static JsonArray ids(JsonObject body, String name) {
        JsonArray found = new JsonArray();
        if (body.has(name) && body.get(name).isJsonArray()) {
            body.getAsJsonArray(name).forEach(element -> found.add(element.getAsJsonObject().get("ID")));
        }
        return found;
    }

    /** A booking as UpcomingModel: the visit, its business and its appointments. */
    public Map<String, Object> upcoming(Booking booking) {
        Catalog.Business b = booking.client.business;
        List<Object> appointments = new ArrayList<>();
        for (Item item : booking.items) {
            if (item.cancelled) {
                continue;
            }
            appointments.add(row("ID", item.id, "ClassID", item.classSession != null ? item.classSession.course.id
                            : item.workshopSession != null ? item.workshopSession.workshop.id : 0,
                    "ClassSessionOrServiceID", item.service != null ? item.service.id
                            : item.classSession != null ? item.classSession.id : item.workshopSession.id,
                    "ConfirmationCode", item.confirmationCode, "ServiceOrClassName", item.name(), "Location", Catalog.mapAddress(b),
                    "Provider", row("ID", item.provider.id, "Name", item.provider.name)));
        }
        return row("Business", businessDetail(b, booking.client.account), "TimeZoneCode", "US/Central", "IsOutcall", false,
                "Appointments", appointments, "GuestAppointments", Classes.guestAppointments(booking), "IsCancelled", booking.cancelled,
                "DateCreated", booking.created.format(DATE_TIME), "StartDate", booking.start().format(DATE_TIME),
                "EndDate", booking.end().format(DATE_TIME),
                "Duration", java.time.Duration.between(booking.start(), booking.end()).toMinutes(),
                "AppointmentType", booking.type, "DealKey", booking.dealKey, "AmountPaid", booking.amountPaid,
                "HasTransactionForReservationItem", false, "AmountPaidIncludesReservationItem", false,
                "IsFillMyBook", flag(booking.sent.getAsJsonObject("General"), "IsFillMyBookSpecialOffer"),
                "Price", booking.price, "TaxAmount", 0, "AddToCalendarType", null);
    }
}
