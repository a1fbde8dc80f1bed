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

    /** An industry, as the explore page lists it: its name, and the description that names its icon. */
    public static final class Industry {
        public final int id;
        public final String name;
        public final String description;

        Industry(int id, String name, String description) {
            this.id = id;
            this.name = name;
            this.description = description;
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
        Industry salon = new Industry(1, "Hairstylists", "Hair Stylists");
        Industry fitness = new Industry(2, "Fitness", "Personal Training");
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

        // Austin: a studio with classes, workshops and two services.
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
        service(core, "Mobility Session", "Stretching and foam rolling after a hard week.", "Recovery", 2, 30, 40, carla);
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
        Provider fay = provider(highlands, "Fay Nguyen", true, LocalTime.of(12, 0), LocalTime.of(20, 0),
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
        backend.on("GET", "public/industry/location", call -> industriesAt(call.query.get("location")));
        backend.on("GET", "public/location", call -> places(call.query.getOrDefault("location", "")));
        backend.on("GET", "public/schedulablebusiness/", call -> search(call.query));
        backend.on("GET", "public/business/specialoffers", call -> specialOffers(call.query.get("location")));
        backend.on("GET", "public/business/{key}/mainlocation", call -> {
            Business main = require(call.params.get("key"));
            main = main.mainLocation != null ? main.mainLocation : main;
            List<Object> locations = new ArrayList<>();
            for (Business location : main.locations) {
                locations.add(location(location, location.services, location.classSessions, location.workshops));
            }
            return row("Business", businessInfo(main), "Providers", locations);
        });
        backend.on("GET", "public/schedulablebusiness/mainlocation", call -> locationsFound(call.query));
        backend.on("GET", "public/business/{key}", call -> businessInfo(require(call.params.get("key"))));
        backend.on("GET", "public/dialect/workshop", call -> List.of(
                row("WorkshopDialectID", 1, "SingularLabel", "Workshop", "PluralLabel", "Workshops"),
                row("WorkshopDialectID", 2, "SingularLabel", "Event", "PluralLabel", "Events"),
                row("WorkshopDialectID", 3, "SingularLabel", "Series", "PluralLabel", "Series")));
        backend.on("GET", "public/specialoffer", call -> fillMyBook(require(call.query.get("businessKey"))));
        backend.on("GET", "public/promotion", call -> {
            if (call.query.containsKey("dealKey")) {
                Deal deal = deal(call.query.get("dealKey"));
                if (deal == null) {
                    throw new StubBackend.Failure(404, "Exception_PromotionNoLongerAvailable");
                }
                return deal(deal);
            }
            List<Object> rows = new ArrayList<>();
            for (Promotion promotion : require(call.query.get("businessKey")).promotions) {
                rows.add(promotion(promotion));
            }
            return rows;
        });
        backend.on("GET", "public/provider/{key}", call -> {
            List<Object> rows = new ArrayList<>();
            for (Provider provider : require(call.params.get("key")).providers) {
                rows.add(row("ID", provider.id, "Name", provider.name, "BusinessID", provider.business.id,
                        "Image", image(provider.business), "IsAcceptingNewClients", provider.acceptingNewClients,
                        "IsAvailable", true, "HasServices", true, "Phone", provider.business.phone));
            }
            return rows;
        });
        backend.on("GET", "images/{name}", call -> placeholder(call.params.get("name")));
        backend.on("GET", "public/products", call -> {
            List<Object> rows = new ArrayList<>();
            require(call.query.get("businessKey")).packages.forEach(pack -> rows.add(packageForSale(pack)));
            return rows;
        });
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
        // No second address line: null, which the Info tab leaves out of the address.
        info.put("Address2", null);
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
        info.put("SpecialOfferVisible", b.fillMyBookPercent > 0);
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
                "RetailPrice", promotion.retailPrice, "IsActive", true, "IsAddOn", true, "Image", image(promotion.business));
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
        List<Object> rows = new ArrayList<>();
        found.forEach(session -> rows.add(classSession(session, deal)));
        return page(rows, query);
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

    /** C1: the industries of the businesses in that place, with a "sweetdeal" card when it has special offers. */
    private List<Object> industriesAt(String place) {
        List<Object> cards = new ArrayList<>();
        List<Business> here = new ArrayList<>();
        for (Business b : listed()) {
            if (inPlace(b, place)) {
                here.add(b);
            }
        }
        for (Industry industry : industries) {
            long count = here.stream().filter(b -> b.industry == industry).count();
            if (count > 0) {
                cards.add(row("ID", industry.id, "ShortDescription", industry.name, "LongDescription",
                        industry.description, "GraphicsIdentifier", industry.name, "Count", count, "ImageUrl", ""));
            }
        }
        if (!offersIn(here).isEmpty()) {
            cards.add(row("ID", 0, "ShortDescription", "Special offers", "LongDescription", "Special offers",
                    "GraphicsIdentifier", "sweetdeal", "Count", 0, "ImageUrl", ""));
        }
        return cards;
    }

    /** C2: the places whose "City, ST" (or a business's ZIP code there) starts with what was typed. */
    private List<Object> places(String typed) {
        Map<String, Object> places = new LinkedHashMap<>();
        String text = typed.trim().toLowerCase();
        for (Business b : businesses.values()) {
            String name = b.city + ", " + b.state;
            if (!places.containsKey(name) && (name.toLowerCase().startsWith(text) || b.postalCode.equals(text))) {
                places.put(name, row("City", b.city, "StateProvinceAbbreviation", b.state, "GeoLocation",
                        point(b.latitude, b.longitude)));
            }
        }
        return new ArrayList<>(places.values());
    }

    /**
     * C3: the businesses in the place searched whose name, industry or offerings match the keyword and
     * that have something to book within the price, on the date and in the time of day asked for, with
     * those offerings; nearest first when searched around a position, a page of them.
     */
    private List<Object> search(Map<String, String> query) {
        String place = query.get("location");
        double[] around = position(place);
        List<Object[]> found = new ArrayList<>();
        for (Business b : listed()) {
            if (!inPlace(b, place)) {
                continue;
            }
            List<Service> services = new ArrayList<>();
            List<ClassSession> sessions = new ArrayList<>();
            List<Workshop> workshops = new ArrayList<>();
            for (Business location : offering(b)) {
                collect(location, query, b.name, services, sessions, workshops);
            }
            if (services.isEmpty() && sessions.isEmpty() && workshops.isEmpty()) {
                continue;
            }
            Map<String, Object> business = summary(b);
            double miles = around == null ? -1 : offering(b).stream()
                    .mapToDouble(location -> miles(around, location.latitude, location.longitude)).min().orElse(-1);
            business.put("DistanceInMiles", miles);
            business.put("DistanceInKilometers", miles < 0 ? -1 : miles * 1.609344);
            List<Object> serviceRows = new ArrayList<>();
            services.forEach(service -> serviceRows.add(service(service, null)));
            List<Object> sessionRows = new ArrayList<>();
            sessions.forEach(session -> sessionRows.add(classSession(session, null)));
            List<Object> workshopRows = new ArrayList<>();
            workshops.forEach(workshop -> workshopRows.add(workshop(workshop)));
            found.add(new Object[] {miles, row("Business", business, "SchedulableServices", serviceRows,
                    "SchedulableClasses", sessionRows, "SchedulableWorkshops", workshopRows)});
        }
        if (around != null) {
            found.sort((one, other) -> Double.compare((double) one[0], (double) other[0]));
        }
        List<Object> rows = new ArrayList<>();
        found.forEach(result -> rows.add(result[1]));
        return page(rows, query);
    }

    /** C6: the locations of a main location that have something matching the filters, with those offerings. */
    private List<Object> locationsFound(Map<String, String> query) {
        Business main = require(query.get("mainLocationBusinessKey"));
        main = main.mainLocation != null ? main.mainLocation : main;
        List<Object> rows = new ArrayList<>();
        for (Business location : main.locations) {
            List<Service> services = new ArrayList<>();
            List<ClassSession> sessions = new ArrayList<>();
            List<Workshop> workshops = new ArrayList<>();
            collect(location, query, location.name, services, sessions, workshops);
            if (!services.isEmpty() || !sessions.isEmpty() || !workshops.isEmpty()) {
                rows.add(location(location, services, sessions, workshops));
            }
        }
        return page(rows, query);
    }

    /**
     * Adds the offerings of a business that match the query: the keyword ("filter") in the business's
     * name (given), its industry or the offering's name; a price between minPrice and maxPrice; a day
     * from startDate for numDays days; a time of day between startTime and endTime.
     */
    private void collect(Business b, Map<String, String> query, String name, List<Service> services,
                         List<ClassSession> sessions, List<Workshop> workshops) {
        String keyword = query.getOrDefault("filter", "").trim().toLowerCase();
        boolean all = keyword.isEmpty() || name.toLowerCase().contains(keyword)
                || b.industry.name.toLowerCase().contains(keyword) || b.industry.description.toLowerCase().contains(keyword);
        double min = query.containsKey("minPrice") ? Double.parseDouble(query.get("minPrice")) : 0;
        double max = query.containsKey("maxPrice") ? Double.parseDouble(query.get("maxPrice")) : Double.MAX_VALUE;
        LocalDate from = query.containsKey("startDate") ? date(query.get("startDate"), today) : null;
        LocalDate to = from == null ? null : from.plusDays(integer(query.get("numDays"), 1));
        LocalTime earliest = time(query.get("startTime"), LocalTime.MIN);
        LocalTime latest = time(query.get("endTime"), LocalTime.MAX);
        for (Service service : b.services) {
            boolean priced = service.providers.stream().anyMatch(p -> service.priceOf(p) >= min && service.priceOf(p) <= max);
            boolean open = service.providers.stream().anyMatch(p -> p.hours.entrySet().stream().anyMatch(day ->
                    (from == null || from.datesUntil(to).anyMatch(date -> date.getDayOfWeek() == day.getKey()))
                            && day.getValue()[0].isBefore(latest) && day.getValue()[1].isAfter(earliest)));
            if ((all || service.name.toLowerCase().contains(keyword)) && priced && open) {
                services.add(service);
            }
        }
        for (ClassSession session : b.classSessions) {
            LocalDate day = session.start.toLocalDate();
            LocalTime at = session.start.toLocalTime();
            if ((all || session.course.name.toLowerCase().contains(keyword)) && session.price >= min
                    && session.price <= max && (from == null || (!day.isBefore(from) && day.isBefore(to)))
                    && !at.isBefore(earliest) && !at.isAfter(latest) && !day.isBefore(today)) {
                sessions.add(session);
            }
        }
        for (Workshop workshop : b.workshops) {
            boolean when = workshop.sessions.stream().anyMatch(session -> (from == null
                    || (!session.start.toLocalDate().isBefore(from) && session.start.toLocalDate().isBefore(to)))
                    && !session.start.toLocalTime().isBefore(earliest) && !session.start.toLocalTime().isAfter(latest));
            if ((all || workshop.name.toLowerCase().contains(keyword)) && workshop.totalPrice() >= min
                    && workshop.totalPrice() <= max && when) {
                workshops.add(workshop);
            }
        }
    }

    /** A location of a main location (LinkedAccountsProviderModel) with the given offerings and its staff. */
    private Map<String, Object> location(Business location, List<Service> services, List<ClassSession> sessions,
                                         List<Workshop> workshops) {
        List<Object> serviceNames = new ArrayList<>();
        services.forEach(service -> serviceNames.add(row("ID", service.id, "Name", service.name)));
        List<Object> classNames = new ArrayList<>();
        sessions.stream().map(session -> session.course).distinct()
                .forEach(course -> classNames.add(row("ID", course.id, "Name", course.name)));
        List<Object> workshopNames = new ArrayList<>();
        workshops.forEach(workshop -> workshopNames.add(row("ID", workshop.id, "Name", workshop.name)));
        List<Object> staff = new ArrayList<>();
        for (Provider provider : location.providers) {
            staff.add(row("ID", provider.id, "Name", provider.name, "BusinessKey", location.key, "Image", image(location),
                    "IsAcceptingNewClients", provider.acceptingNewClients, "HasMainLocation", true));
        }
        return row("ID", location.id, "Name", location.name, "BusinessKey", location.key, "Image", image(location),
                "IsAcceptingNewClients", true, "HasMainLocation", true, "Services", serviceNames, "Classes", classNames,
                "Workshops", workshopNames, "Providers", staff);
    }

    /** C4: the special offers of the place (featured deals and "fill my book" services), grouped by industry. */
    private Map<String, Object> specialOffers(String place) {
        List<Business> here = new ArrayList<>();
        for (Business b : listed()) {
            if (inPlace(b, place)) {
                here.add(b);
            }
        }
        List<Map<String, Object>> offers = offersIn(here);
        List<Object> cards = new ArrayList<>();
        for (Industry industry : industries) {
            if (offers.stream().anyMatch(offer -> offer.get("IndustryTypeID").equals(industry.id))) {
                cards.add(row("ID", industry.id, "ShortDescription", industry.name, "LongDescription",
                        industry.description, "GraphicsIdentifier", industry.name, "ImageUrl", ""));
            }
        }
        return row("Industries", cards, "Offers", offers);
    }

    private List<Map<String, Object>> offersIn(List<Business> listed) {
        List<Map<String, Object>> offers = new ArrayList<>();
        for (Business main : listed) {
            for (Business b : offering(main)) {
                for (Deal deal : b.deals) {
                    if (deal.featured && !today.isBefore(deal.starts) && !today.isAfter(deal.ends)) {
                        boolean service = !deal.services.isEmpty();
                        Map<String, Object> offer = offer(b, service ? deal.services.get(0).id : deal.courses.get(0).id,
                                service ? deal.services.get(0).name : deal.courses.get(0).name,
                                service ? deal.services.get(0).price : 0, deal.discountPercent);
                        offer.put("DealKey", deal.key);
                        offer.put("IsDealOnDemand", true);
                        offer.put("AppointmentType", service ? "RR" : "CRS");
                        offer.put("BusinessPromotionName", deal.name);
                        offers.add(offer);
                    }
                }
                if (b.fillMyBookPercent > 0) {
                    for (Service service : b.services) {
                        if (fillsBook(service)) {
                            Map<String, Object> offer = offer(b, service.id, service.name, service.price,
                                    b.fillMyBookPercent);
                            offer.put("IsFillMyBook", true);
                            offer.put("IsDealOnDemand", false);
                            offer.put("AppointmentType", "RR");
                            offer.put("BusinessPromotionID", b.id);
                            offers.add(offer);
                        }
                    }
                }
            }
        }
        return offers;
    }

    /** An offer (OfferModel); its industry by the lower-case name that the featured offers' banners go by. */
    private Map<String, Object> offer(Business b, int itemId, String itemName, double price, int percent) {
        String discounted = String.valueOf(Math.round(price * (100 - percent)) / 100.0);
        return row("BusinessID", b.id, "BusinessKey", b.key, "BusinessName", b.name, "Industry", b.industry.name.toLowerCase(),
                "IndustryTypeID", b.industry.id, "ServiceOrCourseID", itemId, "ServiceOrCourseName", itemName,
                "DiscountPercent", percent, "DiscountAmount", 0, "OfferMinPrice", discounted, "OfferMaxPrice", discounted,
                "Address1", b.address, "Address2", "", "City", b.city, "StateProvinceAbbreviation", b.state,
                "StateProvinceID", b.stateId, "PostalCode", b.postalCode, "Phone", b.phone, "Lat", b.latitude,
                "Long", b.longitude, "BusinessAddressLatitute", String.valueOf(b.latitude), "BusinessAddressLongitude",
                String.valueOf(b.longitude), "Image", image(b), "FavCount", 0);
    }

    /** D4: the business's "fill my book" promotion on its services; a zero discount when it runs none. */
    private Map<String, Object> fillMyBook(Business b) {
        List<Object> offers = new ArrayList<>();
        if (b.fillMyBookPercent > 0) {
            for (Service service : b.services) {
                if (fillsBook(service)) {
                    Map<String, Object> offer = service(service, null);
                    offer.put("ServicePrice", Math.round(service.price * (100 - b.fillMyBookPercent)) / 100.0);
                    offer.put("IsFMB", true);
                    offers.add(offer);
                }
            }
        }
        return row("PromotionID", b.fillMyBookPercent > 0 ? b.id : 0, "DiscountPercentage", b.fillMyBookPercent,
                "StartDate", today.atStartOfDay().format(DATE_TIME), "Expiration",
                today.plusDays(7).atStartOfDay().format(DATE_TIME), "SlotsRemaining", offers.size(), "SoldOut", false,
                "IsRestricted", false, "ServiceOffers", offers);
    }

    /** Whether the business's "fill my book" discount runs on the service: not on add-ons, nor on a service that a deal discounts. */
    private static boolean fillsBook(Service service) {
        return !service.addOn && service.business.deals.stream().noneMatch(deal -> deal.services.contains(service));
    }

    /** D5: a deal (DealModel). */
    public Map<String, Object> deal(Deal deal) {
        List<Object> services = new ArrayList<>();
        deal.services.forEach(service -> services.add(row("ID", service.id, "Name", service.name)));
        List<Object> providers = new ArrayList<>();
        deal.providers.forEach(provider -> providers.add(row("ID", provider.id, "Name", provider.name)));
        List<Object> courses = new ArrayList<>();
        deal.courses.forEach(course -> courses.add(row("ID", course.id, "Name", course.name)));
        return row("ID", deal.id, "DealKey", deal.key, "businessKey", deal.business.key, "Name", deal.name,
                "Description", deal.description, "Terms", deal.terms, "Image", image(deal.business),
                "DiscountPercent", deal.discountPercent, "DiscountAmount", 0,
                "StartDate", deal.starts.atStartOfDay().format(DATE_TIME),
                "EndDate", deal.ends.atStartOfDay().format(DATE_TIME),
                "BookingWindowStartDate", deal.starts.atStartOfDay().format(DATE_TIME),
                "BookingWindowEndDate", deal.ends.atStartOfDay().format(DATE_TIME),
                "IsActive", !today.isBefore(deal.starts) && !today.isAfter(deal.ends), "IsForService", !services.isEmpty(),
                "IsForClass", !courses.isEmpty(), "AllServicesParticipate", false, "AllProvidersParticipate",
                providers.isEmpty(), "AllCoursesParticipate", false, "Services", services, "Providers", providers,
                "Courses", courses, "FeaturedDeal", deal.featured, "IsFeaturedAsSpecialOffer", deal.featured,
                "SpecialOffer", deal.featured, "Type", "Deal");
    }

    /** A package for sale (PackageModel). */
    public Map<String, Object> packageForSale(PackageForSale pack) {
        return row("ID", pack.id, "Name", pack.name, "Description", pack.description, "Price", pack.price,
                "Units", pack.units, "CustomerPackageCategory", pack.category, "ExpirationIntervalCount",
                pack.expirationCount, "ExpirationIntervalType", pack.expirationType, "IsOnePerCustomer", false);
    }

    /** A business's image or photo: a solid placeholder in a colour of its own, as PNG. */
    private byte[] placeholder(String name) throws java.io.IOException {
        boolean known = businesses.values().stream().anyMatch(b -> name.equals(b.key + ".png") || b.photos.contains(name));
        if (!known) {
            throw new StubBackend.Failure(404, "No such image");
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (name.hashCode() & 0xbfbfbf);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, colour);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    // ---- Helpers ----

    /** The businesses that search and explore list: each main location stands for its locations. */
    private List<Business> listed() {
        List<Business> listed = new ArrayList<>();
        businesses.values().stream().filter(b -> b.mainLocation == null).forEach(listed::add);
        return listed;
    }

    /** The businesses where a listed business's offerings are: its locations, or itself. */
    private static List<Business> offering(Business b) {
        return b.locations.isEmpty() ? List.of(b) : b.locations;
    }

    /**
     * Whether a listed business is in the place: within 50 miles of a "lat,lng" position, in the city
     * of a ZIP code, or in "City, ST"; no place is everywhere.
     */
    private boolean inPlace(Business b, String place) {
        if (place == null || place.trim().isEmpty()) {
            return true;
        }
        double[] around = position(place);
        for (Business location : offering(b)) {
            if (around != null ? miles(around, location.latitude, location.longitude) <= 50
                    : place.trim().matches("\\d{5}") ? businesses.values().stream().anyMatch(other ->
                    other.postalCode.equals(place.trim()) && other.city.equals(location.city))
                    : (location.city + ", " + location.state).toLowerCase().startsWith(place.trim().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** The position of a "lat,lng" place, or null. */
    private static double[] position(String place) {
        if (place == null || !place.trim().matches("-?\\d+(\\.\\d+)?\\s*,\\s*-?\\d+(\\.\\d+)?")) {
            return null;
        }
        String[] parts = place.split(",");
        return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** The great-circle distance in miles. */
    private static double miles(double[] from, double latitude, double longitude) {
        double dLat = Math.toRadians(latitude - from[0]);
        double dLng = Math.toRadians(longitude - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The rows from startRecord (1-based) on, at most maxRecords of them. */
    private static List<Object> page(List<Object> rows, Map<String, String> query) {
        int first = Math.max(1, integer(query.get("startRecord"), 1));
        int count = integer(query.get("maxRecords"), rows.size());
        return new ArrayList<>(rows.subList(Math.min(first - 1, rows.size()), Math.min(first - 1 + count, rows.size())));
    }

    /** A time of day sent as "H" or "H:mm" ("24:00" is the end of the day); the fallback when absent. */
    static LocalTime time(String text, LocalTime fallback) {
        if (text == null || text.isEmpty()) {
            return fallback;
        }
        String[] parts = text.split(":");
        int hour = Integer.parseInt(parts[0].trim());
        return hour >= 24 ? LocalTime.MAX : LocalTime.of(hour, parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
    }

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
