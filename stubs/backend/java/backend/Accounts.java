package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in back end: the logins and the sessions issued to them. A session is the
 * pair that the app sends on every request (X-ApiKey: the Token, Authorization: Bearer the Jwt);
 * the Jwt is a three-part token whose middle part holds the login's id and an "exp" claim, as the
 * app's QA menu reads it. Other areas keep their per-login data keyed by {@link Account#id}.
 * The endpoints: the e-mail check, sign-in and registration (user/token), the profile (read, merged
 * on save, its password and photo, links to a business's client record), the push token, the
 * billing public key of a business and the list of states.
 */
public final class Accounts {

    /** Paths under user/ that need no session: signing in or registering, and the e-mail check. */
    static final Set<String> OPEN_PATHS = Set.of("user/token", "user/profile/exists");

    /** A login. */
    public static final class Account {
        public final int id;
        public volatile String email;
        public volatile String password;
        public volatile String firstName;
        public volatile String lastName;
        public volatile String phone;
        /** The ProfileModel that user/profile answers; names, phone and e-mail are the fields above. */
        public final JsonObject profile = new JsonObject();
        /** The push token that the app last sent, or null when there is none (signed out). */
        public volatile String pushToken;
        /** The client ids (CID) of business client records that this login was linked to. */
        public final Set<String> linkedClientIds = new CopyOnWriteArraySet<>();

        Account(int id, String email, String password, String firstName, String lastName, String phone) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
            this.phone = phone;
            profile.addProperty("LoginUserID", id);
            profile.addProperty("DateCreated", LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            profile.addProperty("BusinessContextIndex", 0);
            profile.add("BusinessList", new com.google.gson.JsonArray());
            profile.add("ContactInfo", new JsonObject());
        }
    }

    /** Profile fields that the server keeps: a saved profile does not change them. */
    private static final Set<String> SERVER_FIELDS = Set.of("LoginUserID", "DateCreated", "BusinessList", "Image", "PaymentMethod");
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** A few states: id, abbreviation, name. */
    private static final String[][] STATES = {{"1", "AL", "Alabama"}, {"5", "CA", "California"}, {"6", "CO", "Colorado"},
            {"32", "NY", "New York"}, {"43", "TX", "Texas"}, {"47", "WA", "Washington"}};

    private final AtomicInteger ids = new AtomicInteger(100);
    /** E-mail (lower case) -> login. */
    private final Map<String, Account> byEmail = new ConcurrentHashMap<>();
    /** Token -> login, and Jwt -> login, for the sessions issued. */
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();
    private final Map<String, Account> jwts = new ConcurrentHashMap<>();
    /** Business key -> its billing public key, made on first request. */
    private final Map<String, String> publicKeys = new ConcurrentHashMap<>();
    private final AtomicInteger imageIds = new AtomicInteger(500);

    /** Registers the account endpoints' routes on the server. */
    void register(StubBackend backend) {
        backend.on("GET", "user/profile/exists", call -> {
            String email = call.query.getOrDefault("userName", "");
            Map<String, Boolean> answer = new LinkedHashMap<>();
            answer.put("IsInvalidEmail", !EMAIL.matcher(email).matches());
            answer.put("Exists", find(email) != null);
            return answer;
        });
        backend.on("POST", "user/token", call -> {
            JsonObject body = call.json();
            String email = text(body, "Username");
            if (body.has("Firstname")) {
                if (!EMAIL.matcher(email).matches()) {
                    throw new StubBackend.Failure(400, "Exception_InvalidEmail");
                }
                return issue(add(email, text(body, "Password"), text(body, "Firstname"), text(body, "Lastname"), text(body, "Phone")));
            }
            Account account = find(email);
            if (account == null || !account.password.equals(text(body, "Password"))) {
                throw new StubBackend.Failure(401, "Invalid user name or password");
            }
            return issue(account);
        });
        backend.on("GET", "user/profile", call -> profile(call.account));
        backend.on("POST", "user/profile", call -> saveProfile(call.account, call.json()));
        backend.on("POST", "user/profile/password", call -> {
            JsonObject body = call.json();
            if (!call.account.password.equals(text(body, "OldPassword"))) {
                throw new StubBackend.Failure(400, "Exception_InvalidPassword");
            }
            call.account.password = text(body, "NewPassword");
            return "";
        });
        backend.on("POST", "user/profile/image", call -> {
            Matcher part = Pattern.compile("name=\"image\"; filename=\"([^\"]+)\"").matcher(call.body);
            if (!part.find()) {
                throw new StubBackend.Failure(400, "The image part is missing");
            }
            JsonObject image = new JsonObject();
            image.addProperty("ID", imageIds.incrementAndGet());
            image.addProperty("FileName", part.group(1));
            image.addProperty("Path", backend.url().replaceFirst("^http:", "") + "images/profile/" + call.account.id + "/");
            image.addProperty("IsDefault", true);
            call.account.profile.add("Image", image);
            return image;
        });
        backend.on("POST", "user/profile/link/{customerId}", call -> {
            call.account.linkedClientIds.add(call.params.get("customerId"));
            return call.account.linkedClientIds;
        });
        backend.on("GET", "public/stateprovince", call -> {
            List<Map<String, Object>> states = new ArrayList<>();
            for (String[] state : STATES) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("StateProvinceID", Integer.parseInt(state[0]));
                row.put("StateProvinceAbbreviation", state[1]);
                row.put("StateProvinceName", state[2]);
                row.put("CountryID", "1");
                row.put("CountryName", "United States");
                row.put("SortIndex", String.valueOf(states.size()));
                states.add(row);
            }
            return states;
        });
        backend.on("POST", "user/pushnotification", call -> {
            String token = text(call.json(), "token");
            call.account.pushToken = token.isEmpty() ? null : token;
            return "";
        });
        backend.on("GET", "consumer/billing/keys", call -> {
            String businessKey = call.query.get("businessKey");
            if (businessKey == null || businessKey.isEmpty()) {
                throw new StubBackend.Failure(400, "businessKey is required");
            }
            return Map.of("PublicKey", publicKey(businessKey));
        });
    }

    /** The billing public key of a business (as consumer/billing/keys gives it), made on first use. */
    public String publicKey(String businessKey) {
        return publicKeys.computeIfAbsent(businessKey, key -> java.util.UUID.randomUUID().toString().replace("-", ""));
    }

    /** The login's profile as user/profile answers it: the stored one with the login's e-mail, names and phone. */
    public JsonObject profile(Account account) {
        JsonObject contact = account.profile.getAsJsonObject("ContactInfo");
        contact.addProperty("Email", account.email);
        contact.addProperty("FirstName", account.firstName);
        contact.addProperty("LastName", account.lastName);
        contact.addProperty("Phone", account.phone);
        account.profile.addProperty("Username", account.email);
        return account.profile;
    }

    /**
     * Saves a profile the app sent: its fields are merged into the stored one (a sparse profile
     * changes only what it holds), except those the server keeps. A new e-mail in use by another
     * login is refused.
     */
    private JsonObject saveProfile(Account account, JsonObject sent) {
        String email = sent.has("Username") && !sent.get("Username").isJsonNull() ? sent.get("Username").getAsString() : account.email;
        if (!email.equalsIgnoreCase(account.email)) {
            if (!EMAIL.matcher(email).matches() || find(email) != null) {
                throw new StubBackend.Failure(400, "Exception_EmailAlreadyInUse");
            }
            byEmail.remove(account.email.toLowerCase());
            byEmail.put(email.toLowerCase(), account);
        }
        profile(account);
        account.email = email;
        for (String field : SERVER_FIELDS) {
            sent.remove(field);
        }
        merge(account.profile, sent);
        JsonObject contact = account.profile.getAsJsonObject("ContactInfo");
        // An empty birth date is none: no date is kept for it.
        if (text(contact, "BirthDate").isEmpty()) {
            contact.remove("BirthDate");
        }
        account.firstName = text(contact, "FirstName");
        account.lastName = text(contact, "LastName");
        account.phone = text(contact, "Phone");
        return profile(account);
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            JsonElement old = into.get(entry.getKey());
            if (entry.getValue().isJsonNull()) {
                continue;
            }
            if (old != null && old.isJsonObject() && entry.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), entry.getValue().getAsJsonObject());
            } else {
                into.add(entry.getKey(), entry.getValue());
            }
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Creates a login; an e-mail that is already in use is refused. */
    public Account add(String email, String password, String firstName, String lastName, String phone) {
        Account account = new Account(ids.incrementAndGet(), email, password, firstName, lastName, phone);
        if (byEmail.putIfAbsent(email.toLowerCase(), account) != null) {
            throw new StubBackend.Failure(400, "Exception_EmailAlreadyInUse");
        }
        return account;
    }

    /** The login with this e-mail (any case), or null. */
    public Account find(String email) {
        return email == null ? null : byEmail.get(email.toLowerCase());
    }

    /** Issues a new session to the login: {"Token": ..., "Jwt": ...}, as user/token answers. */
    public Map<String, String> issue(Account account) {
        String token = java.util.UUID.randomUUID().toString();
        long exp = System.currentTimeMillis() / 1000 + 3600;
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String jwt = base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(("{\"sub\":\"" + account.id + "\",\"exp\":\"" + exp + "\",\"jti\":\""
                + token + "\"}").getBytes(StandardCharsets.UTF_8)) + ".";
        tokens.put(token, account);
        jwts.put(jwt, account);
        return Map.of("Token", token, "Jwt", jwt);
    }

    /** The login whose session these request headers carry, or null when either part is missing or unknown. */
    Account signedIn(String apiKey, String authorization) {
        if (apiKey == null || authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        Account account = tokens.get(apiKey);
        return account != null && account == jwts.get(authorization.substring("Bearer ".length())) ? account : null;
    }
}
