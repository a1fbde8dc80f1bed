package app.api;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.norm.support.AppPreferences;
import app.norm.support.NetworkState;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The API client's status handling (the interceptors that HttpClientFactory joins), against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientFactoryTest {

    private final MockWebServer server = new MockWebServer();
    private Application app;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        NetworkState.INSTANCE.setOnline(true);
        client = HttpClientFactory.createHttpClient(new NetworkModule(), app);
        shadowOf(app).clearBroadcastIntents();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private List<String> broadcastsAfter(int status, String path) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(status));
        try (Response response = client.newCall(new Request.Builder().url(server.url(path)).build()).execute()) {
            assertEquals(status, response.code());
        }
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction() + (intent.hasExtra("maintenance") ? ":maintenance" : ""));
        }
        return actions;
    }

    @Test
    public void unauthorizedSignsOutExceptOnExemptPaths() throws Exception {
        assertEquals(List.of("logout"), broadcastsAfter(401, "/consumer/profile"));
        shadowOf(app).clearBroadcastIntents();
        assertTrue(broadcastsAfter(403, "/public/apiversion/android_consumer").isEmpty());
    }

    @Test
    public void unavailableOpensMaintenanceExceptForVersionCheck() throws Exception {
        assertEquals(List.of("outage:maintenance"), broadcastsAfter(503, "/consumer/upcoming"));
        shadowOf(app).clearBroadcastIntents();
        assertTrue(broadcastsAfter(503, "/public/apiversion/android_consumer").isEmpty());
    }

    @Test
    public void serverRotatesTheStoredJwt() throws Exception {
        server.enqueue(new MockResponse().setHeader("Authorization", "Bearer rotated-jwt"));
        client.newCall(new Request.Builder().url(server.url("/consumer/profile")).build()).execute().close();

        assertEquals("rotated-jwt", AppPreferences.getInstance().preferences.getString("jwt", null));
    }
}
