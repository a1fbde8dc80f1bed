package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's API server, which can't be had here: an HTTP server on this machine's
 * loopback with its data in memory. It serves the endpoints that the app's start calls (the
 * version check, the feature flags and the telemetry upload) and
 * answers them from its data and from what the app sent. Each area's endpoints are routes (see
 * {@link #on}) registered by that area's class; its accounts and sessions are in {@link Accounts}.
 * Paths under user/ and consumer/ need a session (401 otherwise). Unknown paths get 404.
 */
public final class StubBackend {

    /** The system property that points the app's base URL (app.api.NetworkModule) at a server. */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private final HttpServer server;
    /** Writes nulls too: the version check needs its ExpirationDate key even when there is none. */
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    /** The API's version, as the version check reports it. */
    private volatile String apiVersion = "1";
    /** App version -> its expiration date ("yyyy-MM-ddTHH:mm:ss"); a version not held never expires. */
    private final Map<String, String> expirations = new ConcurrentHashMap<>();
    /** Feature flag name -> whether it is on. */
    private final Map<String, Boolean> featureFlags = new ConcurrentHashMap<>();
    /** Telemetry events received, in order, each as the JSON object the app sent. */
    private final List<String> telemetry = new CopyOnWriteArrayList<>();
    /** Every request received, as "METHOD path". */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** While on, the server is down for maintenance: every request gets 503. */
    private volatile boolean maintenance;

    /** Routes registered by the areas, tried in order before the start's own endpoints. */
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    /** Logins and the sessions issued to them. */
    public final Accounts accounts = new Accounts();
    /** The businesses and what they offer. */
    public final Catalog catalog;
    /** The bookings and the client records. */
    public final Bookings bookings;
    /** The login's choices per business (favourites, e-mail opt-in) and its cards. */
    public final Preferences preferences;
    /** Who takes part in the class sessions: group guests and wait lists. */
    public final Classes classes;
    /** The service wait-list requests, listed with the places on class wait lists. */
    public final WaitLists waitLists;
    /** Contactless checkout: its transactions and the hub. */
    public final Checkout checkout;
    /** The appointments of the logins, from the bookings. */
    public final Appointments appointments;

    private StubBackend(HttpServer server) throws IOException {
        this.server = server;
        accounts.register(this);
        catalog = new Catalog(this);
        bookings = new Bookings(this);
        preferences = new Preferences(this);
        new Gateway(this);
        classes = new Classes(this);
        waitLists = new WaitLists(this);
        checkout = new Checkout(this);
        appointments = new Appointments(this);
    }

    /** A request as a route's handler sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        /** The values of the route's {name} parts. */
        public final Map<String, String> params = new HashMap<>();
        /** The signed-in login whose session the request carries, or null. */
        public Accounts.Account account;
        final HttpExchange exchange;

        Call(HttpExchange exchange, String method, String path, Map<String, String> query, String body) {
            this.exchange = exchange;
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as JSON (an empty body is an empty object). */
        public JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** Answers a call: a value sent as JSON with 200, or a {@link Failure}. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An error answer: the status and the body {"Message": message} that the app reads. */
    public static final class Failure extends RuntimeException {
        public final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Route {
        final String method;
        final java.util.regex.Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("\\{(\\w+)}").matcher(path);
            while (name.find()) {
                names.add(name.group(1));
            }
            this.pattern = java.util.regex.Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)"));
        }
    }

    /** Routes "METHOD path" to the handler; {name} in the path matches one segment, read from call.params. */
    public void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Starts a server on a free loopback port. */
    public static StubBackend start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StubBackend backend = new StubBackend(server);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    /** The base URL of this server, ending in "/". */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        checkout.stop();
    }

    /** Marks an app version as expired from the given date-time ("yyyy-MM-ddTHH:mm:ss") on; null: never. */
    public void setExpiration(String appVersion, String expirationDate) {
        if (expirationDate == null) {
            expirations.remove(appVersion);
        } else {
            expirations.put(appVersion, expirationDate);
        }
    }

    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    public void setFeatureFlag(String nameKey, boolean enabled) {
        featureFlags.put(nameKey, enabled);
    }

    public List<String> telemetry() {
        return new ArrayList<>(telemetry);
    }

    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        requests.add(method + " " + path);
        if (maintenance) {
            send(exchange, 503, error("The service is down for maintenance"));
            return;
        }
        try {
            Call call = new Call(exchange, method, path, query, body);
            for (Route route : routes) {
                java.util.regex.Matcher match = route.pattern.matcher(path);
                if (route.method.equals(method) && match.matches()) {
                    for (int i = 0; i < route.names.size(); i++) {
                        call.params.put(route.names.get(i), URLDecoder.decode(match.group(i + 1), StandardCharsets.UTF_8));
                    }
                    call.account = accounts.signedIn(call.header("X-ApiKey"), call.header("Authorization"));
                    if (call.account == null && (path.startsWith("user/") || path.startsWith("consumer/"))
                            && !Accounts.OPEN_PATHS.contains(path)) {
                        send(exchange, 401, error("Not signed in"));
                        return;
                    }
                    Object answer = route.handler.handle(call);
                    if (answer instanceof byte[]) {
                        send(exchange, 200, (byte[]) answer, "image/png");
                        return;
                    }
                    send(exchange, 200, answer instanceof String ? (String) answer : gson.toJson(answer));
                    return;
                }
            }
            if (method.equals("GET") && path.equals("public/apiversion/android_consumer")) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("ApiVersion", apiVersion);
                answer.put("ExpirationDate", expirations.get(query.getOrDefault("appVersion", "")));
                send(exchange, 200, gson.toJson(answer));
            } else if (method.equals("GET") && path.equals("public/featureflag")) {
                List<Map<String, Object>> flags = new ArrayList<>();
                for (Map.Entry<String, Boolean> flag : featureFlags.entrySet()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("NameKey", flag.getKey());
                    row.put("IsEnabled", flag.getValue());
                    flags.add(row);
                }
                send(exchange, 200, gson.toJson(flags));
            } else if (method.equals("POST") && path.equals("telemetry")) {
                JsonParser.parseString(body).getAsJsonArray().forEach(event -> telemetry.add(event.toString()));
                send(exchange, 200, "");
            } else {
                send(exchange, 404, error("No such endpoint: " + method + " " + path));
            }
        } catch (Failure e) {
            send(exchange, e.status, error(e.getMessage()));
        } catch (Exception e) {
            send(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    private String error(String message) {
        Map<String, String> error = new HashMap<>();
        error.put("Message", message);
        return gson.toJson(error);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** Sends a body of the given type; a route that answers bytes (an image) sends them as they are. */
    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
