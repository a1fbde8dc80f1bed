package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in back end: the catalogue. It seeds a few businesses in two industries and two
 * places (one with two locations under a main location, one with deals and promotions, one with
 * classes and workshops), each with photos, services in categories with their providers and the
 * providers' weekly hours, packages for sale and waiver texts, and answers the public endpoints that
 * find a business and show its page, from that data and what the app sent. Other areas look the
 * data up through {@link #business}, {@link #service}, {@link #provider}, {@link #classSession}
 * and {@link #workshopSession}. Dates are relative to the day the back end starts.
 */
public final class Catalog {

    /** The date-time form that the app parses: local time, zero-padded, no offset. */
    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** An industry, as the explore page lists it. */
    public static final class Industry {
        public final int id;
        public final String name;
        public final String icon;

        Industry(int id, String name, String icon) {
            this.id = id;
            this.name = name;
            this.icon = icon;
        }
    }

    /** A business, or a main location whose locations are businesses of their own. */
    public static final class Business {
        public final int id;
        public final String key;
        public final String name;
        public final Industry industry;
        public final String address;
        public final String city;
        public final String state;
        public final int stateId;
        public final String postalCode;
        public final double latitude;
        public final double longitude;
        public final String phone;
        public String website;
        public String about;
        public String hours;
        /** The main location this business is a location of, or null. */
        public Business mainLocation;
        public final List<Business> locations = new ArrayList<>();
        public final List<Provider> providers = new ArrayList<>();
        public final List<Service> services = new ArrayList<>();
        public final List<Course> classes = new ArrayList<>();
        public final List<ClassSession> classSessions = new ArrayList<>();
        public final List<Workshop> workshops = new ArrayList<>();
        public final List<PackageForSale> packages = new ArrayList<>();
        public final List<Deal> deals = new ArrayList<>();
        public final List<Promotion> promotions = new ArrayList<>();
        public final List<String> photos = new ArrayList<>();
        /** Waiver type ("service", "class", "workshop") -> its text; a business asks only for those it has. */
        public final Map<String, String> waivers = new LinkedHashMap<>();
        /** The "fill my book" discount on its services (percent), or 0 when it runs none. */
        public int fillMyBookPercent;

        Business(int id, String key, String name, Industry industry, String address, String city, String state,
                 int stateId, String postalCode, double latitude, double longitude, String phone) {
            this.id = id;
            this.key = key;
            this.name = name;
            this.industry = industry;
            this.address = address;
            this.city = city;
            this.state = state;
            this.stateId = stateId;
            this.postalCode = postalCode;
            this.latitude = latitude;
            this.longitude = longitude;
            this.phone = phone;
        }
    }

    /** A provider (staff member or instructor) and the hours of each working day. */
    public static final class Provider {
        public final int id;
        public final Business business;
        public final String name;
        public final boolean acceptingNewClients;
        /** Working day -> {opens, closes}; days not held are days off. */
        public final Map<DayOfWeek, LocalTime[]> hours = new LinkedHashMap<>();

        Provider(int id, Business business, String name, boolean acceptingNewClients) {
            this.id = id;
            this.business = business;
            this.name = name;
            this.acceptingNewClients = acceptingNewClients;
        }
    }

    /** A service: its category, length, price and the providers who perform it (some at their own price). */
    public static final class Service {
        public final int id;
        public final Business business;
        public final String name;
        public final String description;
        public final String category;
        public final int categorySortIndex;
        public final int minutes;
        public final double price;
        /** An add-on, offered beside another service. */
        public boolean addOn;
        public final List<Provider> providers = new ArrayList<>();
        /** Provider id -> the price that provider charges, where it isn't the service's price. */
        public final Map<Integer, Double> providerPrices = new LinkedHashMap<>();

        Service(int id, Business business, String name, String description, String category, int categorySortIndex,
                int minutes, double price) {
            this.id = id;
            this.business = business;
            this.name = name;
            this.description = description;
            this.category = category;
            this.categorySortIndex = categorySortIndex;
            this.minutes = minutes;
            this.price = price;
        }

        /** The price that this provider charges for the service. */
        public double priceOf(Provider provider) {
            return providerPrices.getOrDefault(provider.id, price);
        }
    }

    /** A class (course), whose sessions are booked one at a time. */
    public static final class Course {
        public final int id;
        public final Business business;
        public final String name;
        public final String description;

        Course(int id, Business business, String name, String description) {
            this.id = id;
            this.business = business;
            this.name = name;
            this.description = description;
        }
    }

    /** One session of a class, with its capacity and the places taken (kept by the booking areas). */
    public static final class ClassSession {
        public final int id;
        public final Course course;
        public final Provider instructor;
        public final LocalDateTime start;
        public final int minutes;
        public final double price;
        public final int slots;
        public final int waitlistSlots;
        public final AtomicInteger slotsTaken = new AtomicInteger();
        public final AtomicInteger waitlistSlotsTaken = new AtomicInteger();

        ClassSession(int id, Course course, Provider instructor, LocalDateTime start, int minutes, double price,
                     int slots, int waitlistSlots) {
            this.id = id;
            this.course = course;
            this.instructor = instructor;
            this.start = start;
            this.minutes = minutes;
            this.price = price;
            this.slots = slots;
            this.waitlistSlots = waitlistSlots;
        }

        public boolean isFull() {
            return slotsTaken.get() >= slots;
        }
    }

    /** A workshop (event): sessions that are booked together, or chosen one by one where the workshop allows it. */
    public static final class Workshop {
        public final int id;
        public final Business business;
        public final String name;
        public final String description;
        public final boolean customerMaySelectSessions;
        public final List<WorkshopSession> sessions = new ArrayList<>();

        Workshop(int id, Business business, String name, String description, boolean customerMaySelectSessions) {
            this.id = id;
            this.business = business;
            this.name = name;
            this.description = description;
            this.customerMaySelectSessions = customerMaySelectSessions;
        }

        public double totalPrice() {
            return sessions.stream().mapToDouble(session -> session.price).sum();
        }

        public boolean isFull() {
            return sessions.stream().allMatch(WorkshopSession::isFull);
        }
    }

    /** One session of a workshop, with its price and capacity. */
    public static final class WorkshopSession {
        public final int id;
        public final Workshop workshop;
        public final String name;
        public final Provider provider;
        public final LocalDateTime start;
        public final LocalDateTime end;
        public final double price;
        public final int capacity;
        public final AtomicInteger taken = new AtomicInteger();

        WorkshopSession(int id, Workshop workshop, String name, Provider provider, LocalDateTime start,
                        LocalDateTime end, double price, int capacity) {
            this.id = id;
            this.workshop = workshop;
            this.name = name;
            this.provider = provider;
            this.start = start;
            this.end = end;
            this.price = price;
            this.capacity = capacity;
        }

        public boolean isFull() {
            return taken.get() >= capacity;
        }
    }

    /**
     * A package for sale: units of the linked services or classes (all of the category when none is
     * linked). Category as the app counts it: 2 services, 3 classes, 4 workshops.
     */
    public static final class PackageForSale {
        public final int id;
        public final Business business;
        public final String name;
        public final String description;
        public final double price;
        public final int units;
        public final int category;
        public final int expirationCount;
        /** NK_CYCLETYPE_DAY, _WEEK, _MONTH or _YEAR. */
        public final String expirationType;
        /** Ids of the services or classes the units pay for; empty: all of the category. */
        public final List<Integer> linkedIds = new ArrayList<>();

        PackageForSale(int id, Business business, String name, String description, double price, int units,
                       int category, int expirationCount, String expirationType) {
            this.id = id;
            this.business = business;
            this.name = name;
            this.description = description;
            this.price = price;
            this.units = units;
            this.category = category;
            this.expirationCount = expirationCount;
            this.expirationType = expirationType;
        }
    }

    /** A deal: a discount on some services (with some providers) or classes, between two dates. */
    public static final class Deal {
        public final int id;
        public final String key;
        public final Business business;
        public final String name;
        public final String description;
        public final String terms;
        public final int discountPercent;
        public final LocalDate starts;
        public final LocalDate ends;
        /** Featured in the special offers of its place. */
        public final boolean featured;
        public final List<Service> services = new ArrayList<>();
        public final List<Provider> providers = new ArrayList<>();
        public final List<Course> courses = new ArrayList<>();

        Deal(int id, String key, Business business, String name, String description, String terms, int discountPercent,
             LocalDate starts, LocalDate ends, boolean featured) {
            this.id = id;
            this.key = key;
            this.business = business;
            this.name = name;
            this.description = description;
            this.terms = terms;
            this.discountPercent = discountPercent;
            this.starts = starts;
            this.ends = ends;
            this.featured = featured;
        }

        /** The price after the deal's discount, rounded to cents. */
        public double discounted(double price) {
            return Math.round(price * (100 - discountPercent)) / 100.0;
        }
    }

    /** A promoted item (product or gift) offered beside a booking. */
    public static final class Promotion {
        public final int id;
        public final Business business;
        public final String name;
        public final String description;
        public final String terms;
        public final double price;
        public final double retailPrice;

        Promotion(int id, Business business, String name, String description, String terms, double price,
                  double retailPrice) {
            this.id = id;
            this.business = business;
            this.name = name;
            this.description = description;
            this.terms = terms;
            this.price = price;
            this.retailPrice = retailPrice;
        }
    }

    private final StubBackend backend;
    /** The day the data was seeded; the sessions' and deals' dates count from it. */
    public final LocalDate today = LocalDate.now();
    public final List<Industry> industries = new ArrayList<>();
    private final Map<String, Business> businesses = new LinkedHashMap<>();
    private final Map<Integer, Service> services = new LinkedHashMap<>();
    private final Map<Integer, Provider> providers = new LinkedHashMap<>();
    private final Map<Integer, ClassSession> classSessions = new LinkedHashMap<>();
    private final Map<Integer, Workshop> workshops = new LinkedHashMap<>();
    private final Map<Integer, WorkshopSession> workshopSessions = new LinkedHashMap<>();
    private final Map<Integer, PackageForSale> packages = new LinkedHashMap<>();
    private final Map<String, Deal> deals = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    Catalog(StubBackend backend) {
        this.backend = backend;
        seed();
        register(backend);
    }

    public Business business(String key) {
        return key == null ? null : businesses.get(key.toLowerCase());
    }

    public Collection<Business> businesses() {
        return businesses.values();
    }

    public Service service(int id) {
        return services.get(id);
    }

    public Provider provider(int id) {
        return providers.get(id);
    }

    public ClassSession classSession(int id) {
        return classSessions.get(id);
    }

    public Workshop workshop(int id) {
        return workshops.get(id);
    }

    public WorkshopSession workshopSession(int id) {
        return workshopSessions.get(id);
    }

    public PackageForSale packageForSale(int id) {
        return packages.get(id);
    }

    public Deal deal(String key) {
        return key == null ? null : deals.get(key);
    }

    /** The business of this key, or a 404 failure. */
    Business require(String key) {
        Business business = business(key);
        if (business == null) {
            throw new StubBackend.Failure(404, "Exception_BusinessNoLongerAvailable");
        }
        return business;
    }

    // ---- The seed data ----

    private void seed() {
        Industry salon = new Industry(1, "Hair Salon", "Hair Salon");
        Industry fitness = new Industry(2, "Fitness", "Fitness");
        industries.add(salon);
        industries.add(fitness);
        LocalTime nine = LocalTime.of(9, 0);
        LocalTime five = LocalTime.of(17, 0);

        // Austin: a salon with deals, promotions and a "fill my book" offer.
        Business bella = add(new Business(11, "bellahair", "Bella Hair Studio", salon, "210 Congress Ave", "Austin", "TX",
                44, "78701", 30.2655, -97.7430, "5125550110"));
        bella.website = "http://bellahair.example";
        bella.about = "A neighbourhood studio for cuts, colour and styling.";
        bella.hours = "Mon-Fri 9am-5pm, Sat 10am-6pm";
        bella.fillMyBookPercent = 15;
        Provider anna = provider(bella, "Anna Lee", true, nine, five, DayOfWeek.MONDAY, DayOfWeek.TUESDAY,
                DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY);
        Provider ben = provider(bella, "Ben Ortiz", false, LocalTime.of(10, 0), LocalTime.of(18, 0), DayOfWeek.TUESDAY,
                DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY);
        Service womensCut = service(bella, "Women's Haircut", "Wash, cut and blow-dry.", "Haircuts", 1, 45, 55, anna, ben);
        womensCut.providerPrices.put(ben.id, 65.0);
        service(bella, "Men's Haircut", "Clipper and scissor cut.", "Haircuts", 1, 30, 30, anna, ben);
        Service colour = service(bella, "Full Color", "Single-process colour, root to tip.", "Color", 2, 90, 120, anna);
        service(bella, "Highlights", "Partial foil highlights.", "Color", 2, 120, 150, ben);
        service(bella, "Deep Conditioning", "A conditioning treatment added to any service.", "Treatments", 3, 15, 20,
                anna, ben).addOn = true;
        PackageForSale cuts = pack(bella, "Five Haircuts", "Five women's haircuts.", 250, 5, 2, 6, "NK_CYCLETYPE_MONTH");
        cuts.linkedIds.add(womensCut.id);
        bella.waivers.put("service", "I understand that colour results vary and that I have told my stylist of any allergies.");
        Deal spring = deal(bella, "SPRING20", "Spring colour", "20% off a full colour with Anna.",
                "New and returning clients; one per visit.", 20, true);
        spring.services.add(colour);
        spring.providers.add(anna);
        bella.promotions.add(new Promotion(ids.incrementAndGet(), bella, "Argan Oil Serum",
                "Take-home serum for colour-treated hair.", "While stock lasts.", 18, 24));
        photos(bella, 3);

        // Austin: a studio with classes, workshops and one service.
        Business core = add(new Business(12, "corefit", "Core Fitness Studio", fitness, "1500 S Lamar Blvd", "Austin",
                "TX", 44, "78704", 30.2520, -97.7640, "5125550120"));
        core.website = "http://corefit.example";
        core.about = "Small group classes and coaching.";
        core.hours = "Every day 6am-9pm";
        Provider carla = provider(core, "Carla Diaz", true, LocalTime.of(6, 0), LocalTime.of(14, 0), DayOfWeek.MONDAY,
                DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY);
        Provider dev = provider(core, "Dev Patel", true, LocalTime.of(12, 0), LocalTime.of(21, 0), DayOfWeek.TUESDAY,
                DayOfWeek.THURSDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY);
        service(core, "Personal Training", "One hour of one-to-one coaching.", "Coaching", 1, 60, 70, carla, dev);
        Course yoga = course(core, "Yoga Flow", "A steady vinyasa class for every level.");
        Course hiit = course(core, "HIIT", "Forty-five minutes of intervals.");
        for (int day = 1; day <= 14; day++) {
            LocalDate date = today.plusDays(day);
            session(yoga, carla, date.atTime(7, 0), 60, 18, 12);
            session(hiit, dev, date.atTime(18, 0), 45, 15, 2);
        }
        Workshop pilates = workshop(core, "Intro to Pilates", "Two mornings on the reformer, for beginners.", false);
        workshopSession(pilates, "Day one", carla, today.plusDays(10).atTime(9, 0), 120, 45, 8);
        workshopSession(pilates, "Day two", carla, today.plusDays(11).atTime(9, 0), 120, 45, 8);
        Workshop nutrition = workshop(core, "Eating for Training", "Pick the evenings you want.", true);
        workshopSession(nutrition, "Basics", dev, today.plusDays(8).atTime(19, 0), 60, 25, 20);
        workshopSession(nutrition, "Meal planning", dev, today.plusDays(15).atTime(19, 0), 60, 30, 20);
        PackageForSale pass = pack(core, "Ten Class Pass", "Any ten classes.", 150, 10, 3, 3, "NK_CYCLETYPE_MONTH");
        pass.linkedIds.add(yoga.id);
        pass.linkedIds.add(hiit.id);
        core.waivers.put("class", "I take part at my own risk and will tell the instructor of any injury.");
        core.waivers.put("workshop", "I take part at my own risk; workshop fees are not refunded after the first session.");
        photos(core, 2);

        // Denver: a barber with a main location and two locations.
        Business urban = add(new Business(20, "urbancuts", "Urban Cuts", salon, "1600 Champa St", "Denver", "CO", 6,
                "80202", 39.7470, -104.9960, "3035550200"));
        urban.website = "http://urbancuts.example";
        urban.about = "Barbers in two Denver neighbourhoods.";
        urban.hours = "Tue-Sat 8am-6pm";
        Business downtown = location(urban, new Business(21, "urbancuts-downtown", "Urban Cuts Downtown", salon,
                "1600 Champa St", "Denver", "CO", 6, "80202", 39.7470, -104.9960, "3035550201"));
        Business highlands = location(urban, new Business(22, "urbancuts-highlands", "Urban Cuts Highlands", salon,
                "3300 W 32nd Ave", "Denver", "CO", 6, "80211", 39.7617, -105.0330, "3035550202"));
        Provider eli = provider(downtown, "Eli Brooks", true, LocalTime.of(8, 0), LocalTime.of(18, 0), DayOfWeek.TUESDAY,
                DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY);
        service(downtown, "Classic Cut", "Scissor cut and hot towel.", "Cuts", 1, 30, 35, eli);
        service(downtown, "Beard Trim", "Shape and line-up.", "Grooming", 2, 20, 20, eli).addOn = true;
        Provider fay = provider(highlands, "Fay Nguyen", true, LocalTime.of(8, 0), LocalTime.of(18, 0),
                DayOfWeek.TUESDAY, DayOfWeek.THURSDAY, DayOfWeek.SATURDAY);
        service(highlands, "Classic Cut", "Scissor cut and hot towel.", "Cuts", 1, 30, 38, fay);
        service(highlands, "Hot Towel Shave", "Straight-razor shave.", "Grooming", 2, 40, 45, fay);
        photos(downtown, 1);
        photos(highlands, 1);
        photos(urban, 1);
    }

    private Business add(Business business) {
        businesses.put(business.key, business);
        return business;
    }

    private Business location(Business main, Business location) {
        location.mainLocation = main;
        location.website = main.website;
        location.about = main.about;
        location.hours = main.hours;
        main.locations.add(location);
        return add(location);
    }

    private Provider provider(Business business, String name, boolean acceptingNewClients, LocalTime opens,
                              LocalTime closes, DayOfWeek... days) {
        Provider provider = new Provider(ids.incrementAndGet(), business, name, acceptingNewClients);
        for (DayOfWeek day : days) {
            provider.hours.put(day, new LocalTime[] {opens, closes});
        }
        business.providers.add(provider);
        providers.put(provider.id, provider);
        return provider;
    }

    private Service service(Business business, String name, String description, String category, int categorySort,
                            int minutes, double price, Provider... performers) {
        Service service = new Service(ids.incrementAndGet(), business, name, description, category, categorySort,
                minutes, price);
        service.providers.addAll(Arrays.asList(performers));
        business.services.add(service);
        services.put(service.id, service);
        return service;
    }

    private Course course(Business business, String name, String description) {
        Course course = new Course(ids.incrementAndGet(), business, name, description);
        business.classes.add(course);
        return course;
    }

    private void session(Course course, Provider instructor, LocalDateTime start, int minutes, double price, int slots) {
        ClassSession session = new ClassSession(ids.incrementAndGet(), course, instructor, start, minutes, price, slots, 5);
        course.business.classSessions.add(session);
        classSessions.put(session.id, session);
    }

    private Workshop workshop(Business business, String name, String description, boolean customerMaySelectSessions) {
        Workshop workshop = new Workshop(ids.incrementAndGet(), business, name, description, customerMaySelectSessions);
        business.workshops.add(workshop);
        workshops.put(workshop.id, workshop);
        return workshop;
    }

    private void workshopSession(Workshop workshop, String name, Provider provider, LocalDateTime start, int minutes,
                                 double price, int capacity) {
        WorkshopSession session = new WorkshopSession(ids.incrementAndGet(), workshop, name, provider, start,
                start.plusMinutes(minutes), price, capacity);
        workshop.sessions.add(session);
        workshopSessions.put(session.id, session);
    }

    private PackageForSale pack(Business business, String name, String description, double price, int units,
                                int category, int expirationCount, String expirationType) {
        PackageForSale pack = new PackageForSale(ids.incrementAndGet(), business, name, description, price, units,
                category, expirationCount, expirationType);
        business.packages.add(pack);
        packages.put(pack.id, pack);
        return pack;
    }

    private Deal deal(Business business, String key, String name, String description, String terms, int percent,
                      boolean featured) {
        Deal deal = new Deal(ids.incrementAndGet(), key, business, name, description, terms, percent, today.minusDays(7),
                today.plusDays(30), featured);
        business.deals.add(deal);
        deals.put(key, deal);
        return deal;
    }

    private void photos(Business business, int count) {
        for (int i = 1; i <= count; i++) {
            business.photos.add(business.key + "-" + i + ".png");
        }
    }

    // ---- The endpoints ----

    private void register(StubBackend backend) {
        backend.on("GET", "public/business/{key}", call -> businessInfo(require(call.params.get("key"))));
        backend.on("GET", "public/photos", call -> photosOf(require(call.query.get("businessKey"))));
        backend.on("GET", "public/service", call -> servicesOf(require(call.query.get("businessKey")),
                deal(call.query.get("promotionKey"))));
        backend.on("GET", "public/serviceprovider", call -> serviceProviders(call.query));
        backend.on("GET", "public/class", call -> {
            List<Object> rows = new ArrayList<>();
            require(call.query.get("businessKey")).classes.forEach(course -> rows.add(course(course)));
            return rows;
        });
        backend.on("GET", "public/classsession", call -> classSessions(call.query));
        backend.on("GET", "public/promotion", call -> {
            List<Object> rows = new ArrayList<>();
            require(call.query.get("businessKey")).promotions.forEach(promotion -> rows.add(promotion(promotion)));
            return rows;
        });
        backend.on("GET", "public/workshopsession", call -> {
            List<Object> rows = new ArrayList<>();
            require(call.query.get("businessKey")).workshops.forEach(workshop -> rows.add(workshop(workshop)));
            return rows;
        });
    }

    /** D1: the union of the business page's model (BusinessInfoModel) and the list's model (BusinessModel). */
    public Map<String, Object> businessInfo(Business b) {
        Map<String, Object> info = summary(b);
        info.put("ID", b.id);
        info.put("Address1", b.address);
        info.put("Address2", "");
        info.put("City", b.city);
        info.put("StateProvinceAbbreviation", b.state);
        info.put("StateProvinceID", b.stateId);
        info.put("PostalCode", b.postalCode);
        info.put("CountryCode", "US");
        info.put("CountryName", "United States");
        info.put("Currency", "USD");
        info.put("TimeZoneCode", "US/Central");
        info.put("Website", b.website);
        info.put("About", b.about);
        info.put("Hours", b.hours);
        info.put("AdditionalInfo", "");
        info.put("RefundPolicy", "Deposits are refunded up to a day before the visit.");
        info.put("NoShowPolicy", "A missed visit may be charged in full.");
        info.put("AcceptedPaymentTypes", row("Amex", true, "Cash", true, "Check", false, "Discover", true,
                "MasterCard", true, "Visa", true));
        info.put("BookingWindowMinDate", today.atStartOfDay().format(DATE_TIME));
        info.put("BookingWindowMaxDate", today.plusDays(60).atStartOfDay().format(DATE_TIME));
        info.put("CanProcessCard", true);
        info.put("PaymentProcessorNameKey", "NK_CLEARENT");
        info.put("MssPolicyMax", 3);
        info.put("RenteNiaGuestPolicyMax", b.classes.isEmpty() ? 0 : 3);
        info.put("AllowClientMessage", true);
        info.put("AllowRandomProvider", true);
        info.put("NewClientsProhibitedPolicy", false);
        info.put("HasProviderNotAcceptingNewClients", b.providers.stream().anyMatch(p -> !p.acceptingNewClients));
        info.put("IsAvailableStatus", true);
        info.put("IsInfoAvailable", true);
        info.put("WaitlistForServicesClientBookingPolicy", true);
        info.put("ServiceWaiverEnabled", b.waivers.containsKey("service"));
        info.put("ClassWaiverEnabled", b.waivers.containsKey("class"));
        info.put("WorkshopWaiverEnabled", b.waivers.containsKey("workshop"));
        info.put("WorkshopDialectID", 1);
        info.put("CustomerAppointmentCancellationPolicy", 1440);
        info.put("CustomerClassCancellationPolicy", 120);
        info.put("CustomerWorkshopCancellationPolicy", 2880);
        info.put("SpecialOfferVisible", !b.deals.isEmpty());
        info.put("OnlineAvailability", row("HasServiceAvailable", !b.services.isEmpty(), "HasServices",
                !b.services.isEmpty(), "HasCourseAvailable", !b.classes.isEmpty(), "HasWorkshopAvailable",
                !b.workshops.isEmpty(), "HasPackageAvailable", !b.packages.isEmpty(), "HasAddOnAvailable",
                b.services.stream().anyMatch(s -> s.addOn), "IsBusinessAvailable", true, "IsBusinessComingSoon", false,
                "IsSpecialOffersEnabled", !b.deals.isEmpty(), "FreeApptLimitExceeded", false, "IsFillMyBookEnabled",
                b.fillMyBookPercent > 0, "IsOnlineAllowed", true, "IsAppAllowed", true));
        List<Object> linked = new ArrayList<>();
        for (Business location : b.locations) {
            linked.add(row("BusinessID", location.id, "BusinessKey", location.key, "BusinessName", location.name,
                    "Address1", location.address, "Address2", "", "City", location.city, "StateProvinceAbbreviation",
                    location.state, "StateProvinceID", location.stateId, "PostalCode", location.postalCode,
                    "MapAddress", mapAddress(location), "Image", image(location)));
        }
        info.put("LinkedBusinessList", linked);
        return info;
    }

    /** The business as lists show it (BusinessModel), with its address object and position. */
    public Map<String, Object> summary(Business b) {
        return row("BusinessKey", b.key, "Name", b.name, "BusinessName", b.name, "Phone", b.phone, "Image", image(b),
                "Address", row("Address1", b.address, "Address2", "", "City", b.city, "StateProvinceAbbreviation", b.state,
                        "PostalCode", b.postalCode, "GeoLocation", point(b.latitude, b.longitude)),
                "MapAddress", mapAddress(b), "Lat", b.latitude, "Long", b.longitude,
                "HasLinkedAccount", !b.locations.isEmpty(), "BusinessLinkedAccountTypeID", b.locations.isEmpty() ? 0 : 1,
                "IsFillMyBookActive", b.fillMyBookPercent > 0, "Faved", 0, "FavedByUser", false);
    }

    /** D2: one entry per photo. */
    private List<Object> photosOf(Business b) {
        List<Object> rows = new ArrayList<>();
        for (String photo : b.photos) {
            rows.add(row("type", "photo", "location", row("ID", b.id, "Name", b.name, "Latitude", b.latitude,
                    "Longitude", b.longitude), "images", List.of(row("url", imageBase() + photo, "width", 640,
                    "height", 480))));
        }
        return rows;
    }

    /** E1: the business's services with their providers; with a deal, only the deal's, at its price. */
    private List<Object> servicesOf(Business b, Deal deal) {
        List<Object> rows = new ArrayList<>();
        for (Service service : b.services) {
            if (deal == null || deal.services.contains(service)) {
                rows.add(service(service, deal));
            }
        }
        return rows;
    }

    /** A service as ServiceModel. */
    public Map<String, Object> service(Service s, Deal deal) {
        List<Object> performers = new ArrayList<>();
        double min = Double.MAX_VALUE;
        double max = 0;
        for (Provider provider : s.providers) {
            if (deal != null && !deal.providers.isEmpty() && !deal.providers.contains(provider)) {
                continue;
            }
            double price = s.priceOf(provider);
            min = Math.min(min, price);
            max = Math.max(max, price);
            performers.add(row("ID", provider.id, "Name", provider.name, "IsAcceptingNewClients",
                    provider.acceptingNewClients, "Duration", s.minutes, "Price", price, "PricingType",
                    s.providerPrices.containsKey(provider.id) ? 2 : 1, "Image", image(provider.business)));
        }
        double price = deal == null ? s.price : deal.discounted(s.price);
        return row("Service", row("ID", s.id, "Name", s.name, "Description", s.description, "SortIndex", s.id),
                "Description", s.description, "serviceName", s.name, "SortIndex", s.id,
                "categoryName", s.category, "categorySortIndex", s.categorySortIndex, "categoryDescription", s.category,
                "ServicePrice", price, "MinRetailPrice", performers.isEmpty() ? price : min, "MaxRetailPrice",
                performers.isEmpty() ? price : max, "ServiceDuration", s.minutes, "MinDefaultDuration", s.minutes,
                "MaxDefaultDuration", s.minutes, "IsSchedulable", true, "AvailableExternally", true,
                "IsSuggestiveService", s.addOn, "AddAnother", false, "ProvidersSchedulable", performers.size(),
                "ProvidersSchedulableExternally", performers.size(), "ProviderList", performers, "CanUsePackage",
                s.business.packages.stream().anyMatch(p -> p.category == 2),
                "HoldWithCC", false, "PrepaymentRequired", false, "DepositRequired", false);
    }

    /** E2: the providers who perform the services asked for (ProviderIDs 0 or absent: all of them). */
    private List<Object> serviceProviders(Map<String, String> query) {
        Deal deal = deal(query.get("DealKey"));
        List<Integer> wanted = ids(query.get("ProviderIDs"));
        wanted.remove(Integer.valueOf(0));
        List<Object> rows = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (int serviceId : ids(query.get("ServiceIDs"))) {
            Service service = service(serviceId);
            if (service == null) {
                throw new StubBackend.Failure(404, "Exception_ServiceNoLongerAvailable");
            }
            for (Provider provider : service.providers) {
                if ((!wanted.isEmpty() && !wanted.contains(provider.id)) || seen.contains(provider.id)
                        || (deal != null && !deal.providers.isEmpty() && !deal.providers.contains(provider))) {
                    continue;
                }
                seen.add(provider.id);
                double price = service.priceOf(provider);
                rows.add(row("ID", provider.id, "Name", provider.name, "BusinessID", provider.business.id,
                        "Image", image(provider.business), "Phone", provider.business.phone, "IsAvailable", true,
                        "IsCallOnly", false, "IsAcceptingNewClients", provider.acceptingNewClients, "HasWaitList", true,
                        "ServiceDuration", service.minutes, "ServicePrice", price, "ServiceDiscountedPrice",
                        deal == null ? price : deal.discounted(price), "HasServices", true,
                        "pricingType", service.providerPrices.containsKey(provider.id) ? 2 : 1));
            }
        }
        return rows;
    }

    /** D5: a promoted item as PromotionModel. */
    public Map<String, Object> promotion(Promotion promotion) {
        return row("ID", promotion.id, "BusinessKey", promotion.business.key, "Name", promotion.name,
                "Description", promotion.description, "Terms", promotion.terms, "Price", promotion.price,
                "RetailPrice", promotion.retailPrice, "IsActive", true, "Image", image(promotion.business));
    }

    public Map<String, Object> course(Course course) {
        return row("ID", course.id, "Name", course.name, "Description", course.description,
                "CustomerMaySelectSessions", false);
    }

    /** F2: the sessions from startDate on (to endDate), of one class or a deal's classes, a page of them. */
    private List<Object> classSessions(Map<String, String> query) {
        Business b = require(query.get("businessKey"));
        LocalDate from = date(query.get("startDate"), today);
        LocalDate to = date(query.get("endDate"), LocalDate.MAX);
        String courseId = query.get("filterCourseID");
        Deal deal = deal(query.get("dealKey"));
        List<ClassSession> found = new ArrayList<>();
        for (ClassSession session : b.classSessions) {
            LocalDate day = session.start.toLocalDate();
            if (!day.isBefore(from) && day.isBefore(to)
                    && (courseId == null || courseId.isEmpty() || courseId.equals(String.valueOf(session.course.id)))
                    && (deal == null || deal.courses.contains(session.course))) {
                found.add(session);
            }
        }
        found.sort((one, other) -> one.start.compareTo(other.start));
        int first = Math.max(1, integer(query.get("startRecord"), 1));
        int count = integer(query.get("maxRecords"), found.size());
        List<Object> rows = new ArrayList<>();
        for (int i = first - 1; i < found.size() && rows.size() < count; i++) {
            rows.add(classSession(found.get(i), deal));
        }
        return rows;
    }

    /** A class session as ClassSessionModel. */
    public Map<String, Object> classSession(ClassSession s, Deal deal) {
        Business b = s.course.business;
        return row("ID", s.id, "Class", course(s.course), "SessionName", s.course.name, "Description",
                s.course.description, "StartDateTime", s.start.format(DATE_TIME), "EndDateTime",
                s.start.plusMinutes(s.minutes).format(DATE_TIME), "Duration", s.minutes,
                "Instructor", row("ID", s.instructor.id, "Name", s.instructor.name, "BusinessID", b.id, "Image",
                        image(b), "IsAvailable", true),
                "Location", b.address, "Price", s.price, "DiscountedPrice", deal == null ? s.price : deal.discounted(s.price),
                "Slots", s.slots, "SlotsTaken", s.slotsTaken.get(), "IsFull", s.isFull(), "WaitlistSlots", s.waitlistSlots,
                "WaitlistSlotsTaken", s.waitlistSlotsTaken.get(), "IsCancelled", false, "AvailableExternally", true,
                "CanUsePackage", b.packages.stream().anyMatch(p -> p.category == 3), "HoldWithCC", false,
                "DepositRequired", false, "PrepaymentRequired", false);
    }

    /** F3: a workshop as WorkshopSessionModel, with its sessions. */
    public Map<String, Object> workshop(Workshop w) {
        List<Object> sessions = new ArrayList<>();
        for (WorkshopSession s : w.sessions) {
            sessions.add(row("ID", s.id, "SessionName", s.name, "StartDate", s.start.format(DATE_TIME), "EndDate",
                    s.end.format(DATE_TIME), "Price", s.price, "ProviderName", s.provider.name, "IsFull", s.isFull(),
                    "IsCancelled", false, "Location", w.business.address));
        }
        WorkshopSession first = w.sessions.get(0);
        WorkshopSession last = w.sessions.get(w.sessions.size() - 1);
        return row("ID", w.id, "Name", w.name, "Description", w.description, "StartDate", first.start.format(DATE_TIME),
                "EndDate", last.end.format(DATE_TIME), "TotalPrice", w.totalPrice(), "Location", w.business.address,
                "IsFull", w.isFull(), "IsCancelled", false, "HasStarted", !first.start.isAfter(LocalDateTime.now()),
                "AvailableExternally", true, "CustomerMaySelectSessions", w.customerMaySelectSessions,
                "TimesVary", false, "IsHoldWithCC", false, "DepositRequired", false, "PrepaymentRequired", false,
                "CanUsePackage", w.business.packages.stream().anyMatch(p -> p.category == 4), "Sessions", sessions);
    }

    // ---- Helpers ----

    /** The business's image (BusinessImageModel); the app loads "http:" + Path + FileName. */
    public Map<String, Object> image(Business b) {
        return row("ID", b.id, "FileName", b.key + ".png", "Path", imageBase().substring("http:".length()),
                "IsDefault", true);
    }

    private String imageBase() {
        return backend.url() + "images/";
    }

    static String mapAddress(Business b) {
        return b.address + ", " + b.city + ", " + b.state + " " + b.postalCode;
    }

    /** A position in the WKT form that the app parses. */
    static String point(double latitude, double longitude) {
        return "POINT (" + longitude + " " + latitude + ")";
    }

    /** A date sent as "yyyy-M-d", with or without a time (or offset) after it; the fallback when absent. */
    static LocalDate date(String text, LocalDate fallback) {
        if (text == null || text.isEmpty()) {
            return fallback;
        }
        return LocalDate.parse(text.split("T")[0].split(" ")[0], DateTimeFormatter.ofPattern("y-M-d"));
    }

    static int integer(String text, int fallback) {
        return text == null || text.isEmpty() ? fallback : (int) Double.parseDouble(text);
    }

    /** Ids sent as one comma-separated value. */
    static List<Integer> ids(String text) {
        List<Integer> ids = new ArrayList<>();
        if (text != null) {
            for (String id : text.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(integer(id.trim(), 0));
                }
            }
        }
        return ids;
    }

    /** A JSON object from name, value pairs, in order. */
    static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }
}
