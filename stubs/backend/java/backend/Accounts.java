package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in back end: the logins and the sessions issued to them. A session is the
 * pair that the app sends on every request (X-ApiKey: the Token, Authorization: Bearer the Jwt);
 * the Jwt is a three-part token whose middle part holds the login's id and an "exp" claim, as the
 * app's QA menu reads it. Other areas keep their per-login data keyed by {@link Account#id}.
 */
public final class Accounts {

    /** Paths under user/ that need no session: signing in or registering, and the e-mail check. */
    static final Set<String> OPEN_PATHS = Set.of("user/token", "user/profile/exists");

    /** A login. */
    public static final class Account {
        public final int id;
        public final String email;
        public volatile String password;
        public volatile String firstName;
        public volatile String lastName;
        public volatile String phone;

        Account(int id, String email, String password, String firstName, String lastName, String phone) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
            this.phone = phone;
        }
    }

    private final AtomicInteger ids = new AtomicInteger(100);
    /** E-mail (lower case) -> login. */
    private final Map<String, Account> byEmail = new ConcurrentHashMap<>();
    /** Token -> login, and Jwt -> login, for the sessions issued. */
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();
    private final Map<String, Account> jwts = new ConcurrentHashMap<>();

    /** Registers the account endpoints' routes on the server. */
    void register(StubBackend backend) {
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
