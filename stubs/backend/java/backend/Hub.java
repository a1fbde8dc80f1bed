package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the contactless checkout's SignalR hub, which can't be had here: a small hub on
 * this machine's loopback (served by OkHttp's MockWebServer) that speaks what the app's SignalR
 * client asks for: the negotiate call (POST {hub}/negotiate), a WebSocket at the hub's address,
 * the handshake and SignalR's JSON hub protocol (records ending in 0x1E). JoinGroup and LeaveGroup
 * put the caller in, and take it out of, the group named by their first argument (the
 * transaction's guid); each SendNormX call reaches every connection of that group, the caller's
 * too, as the event normX with the same arguments. {@link #send} lets the business side send an
 * event to a group, as a business would.
 */
public final class Hub {

    /** The system property that points the app's hub address (NormConfirmPaymentActivity) at a hub. */
    public static final String URL_PROPERTY = "hub.base.url";

    /** The hub protocol's record separator. */
    private static final String END = "\u001e";

    private final MockWebServer server = new MockWebServer();
    /** Group name -> the connections in it. */
    private final Map<String, Set<WebSocket>> groups = new ConcurrentHashMap<>();
    /** Every hub method invoked, as "Method arg1 arg2". */
    private final List<String> invocations = new CopyOnWriteArrayList<>();

    /** Starts the hub on a free loopback port. */
    Hub() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath() == null ? "" : request.getPath();
                if (request.getMethod().equals("POST") && path.startsWith("/api/negotiate")) {
                    return negotiate();
                }
                if (path.startsWith("/api?") && "websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                    return new MockResponse().withWebSocketUpgrade(new Connection());
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    /** The hub's address, as the app's setting takes it. */
    public String url() {
        return "http://" + server.getHostName() + ":" + server.getPort() + "/api";
    }

    void stop() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public List<String> invocations() {
        return new ArrayList<>(invocations);
    }

    /** The number of connections in the group. */
    public int members(String group) {
        return groups.getOrDefault(group, Set.of()).size();
    }

    /** Sends the event with its arguments to every connection of the group. */
    public void send(String group, String event, Object... arguments) {
        JsonObject message = new JsonObject();
        message.addProperty("type", 1);
        message.addProperty("target", event);
        JsonArray values = new JsonArray();
        for (Object argument : arguments) {
            values.add(String.valueOf(argument));
        }
        message.add("arguments", values);
        for (WebSocket member : groups.getOrDefault(group, Set.of())) {
            member.send(message + END);
        }
    }

    /** Negotiate, version 1: a connection id and token, and the WebSocket transport with text frames. */
    private static MockResponse negotiate() {
        String id = UUID.randomUUID().toString();
        JsonObject answer = new JsonObject();
        answer.addProperty("negotiateVersion", 1);
        answer.addProperty("connectionId", id);
        answer.addProperty("connectionToken", id);
        JsonObject transport = new JsonObject();
        transport.addProperty("transport", "WebSockets");
        JsonArray formats = new JsonArray();
        formats.add("Text");
        transport.add("transferFormats", formats);
        JsonArray transports = new JsonArray();
        transports.add(transport);
        answer.add("availableTransports", transports);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString());
    }

    /** One client's connection: the handshake first, then hub messages. */
    private final class Connection extends WebSocketListener {
        private boolean handshaken;

        /** The app's client sends its records in binary frames, as UTF-8. */
        @Override
        public void onMessage(WebSocket socket, okio.ByteString bytes) {
            onMessage(socket, bytes.utf8());
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            for (String record : text.split(END)) {
                if (record.isBlank()) {
                    continue;
                }
                JsonObject message = JsonParser.parseString(record).getAsJsonObject();
                if (!handshaken) {
                    handshaken = true;
                    boolean json = message.has("protocol") && message.get("protocol").getAsString().equals("json");
                    socket.send((json ? "{}" : "{\"error\":\"Only the json protocol is served.\"}") + END);
                } else if (message.get("type").getAsInt() == 1) {
                    invoke(socket, message);
                } else if (message.get("type").getAsInt() == 6) {
                    // A ping: answered, so that the client's server timeout does not run out.
                    socket.send("{\"type\":6}" + END);
                } else if (message.get("type").getAsInt() == 7) {
                    socket.close(1000, null);
                }
            }
        }

        private void invoke(WebSocket socket, JsonObject message) {
            String method = message.get("target").getAsString();
            List<String> arguments = new ArrayList<>();
            for (JsonElement argument : message.getAsJsonArray("arguments")) {
                arguments.add(argument.isJsonNull() ? null : argument.getAsString());
            }
            invocations.add(method + " " + String.join(" ", arguments));
            String error = null;
            if (arguments.isEmpty() || arguments.get(0) == null) {
                error = "A group is required.";
            } else if (method.equals("JoinGroup")) {
                groups.computeIfAbsent(arguments.get(0), group -> ConcurrentHashMap.newKeySet()).add(socket);
            } else if (method.equals("LeaveGroup")) {
                groups.getOrDefault(arguments.get(0), Set.of()).remove(socket);
            } else if (method.startsWith("SendNorm")) {
                send(arguments.get(0), "norm" + method.substring("SendNorm".length()), arguments.toArray());
            } else {
                error = "Unknown hub method " + method + ".";
            }
            if (message.has("invocationId")) {
                JsonObject completion = new JsonObject();
                completion.addProperty("type", 3);
                completion.add("invocationId", message.get("invocationId"));
                if (error != null) {
                    completion.addProperty("error", error);
                }
                socket.send(completion + END);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            groups.values().forEach(group -> group.remove(socket));
        }

        @Override
        public void onFailure(WebSocket socket, Throwable failure, Response response) {
            groups.values().forEach(group -> group.remove(socket));
        }
    }
}
