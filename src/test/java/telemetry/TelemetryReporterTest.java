package telemetry;

import android.content.Context;

import com.app.schedulicity.application.PeldevikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.model.TelemetryModel;
import app.norm.support.AppPreferences;
import app.prefs.AppSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Who an event is reported for: the stored profile's user and the business at its context index. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryReporterTest {

    private TelemetryModel eventWithProfile(String profile) {
        Context app = RuntimeEnvironment.getApplication();
        AppSession.saveTokens(Map.of("Token", "token-1", "Jwt", "jwt-1"));
        AppPreferences.getInstance().preferences.edit().putString("profile", profile).commit();
        return ((PeldevikApplication) app).telemetry.buildEvent(app, "Page home", "button-search", 1);
    }

    @Test
    public void signedInEventCarriesUserAndContextBusiness() {
        TelemetryModel event = eventWithProfile(
                "{\"LoginUserID\":7,\"BusinessContextIndex\":1,\"BusinessList\":[{\"BusinessID\":11},{\"BusinessID\":12}]}");

        assertEquals("7", event.getLoginUserId());
        assertEquals("12", event.getBusinessId());
        assertEquals("Page home", event.getPage());
        assertTrue(event.getTimestampClient().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void contextIndexPastTheListGivesNoBusiness() {
        TelemetryModel event = eventWithProfile(
                "{\"LoginUserID\":7,\"BusinessContextIndex\":2,\"BusinessList\":[{\"BusinessID\":11}]}");

        assertEquals("", event.getBusinessId());
        assertEquals("7", event.getLoginUserId());
    }

    @Test
    public void signedOutEventCarriesNoUser() {
        Context app = RuntimeEnvironment.getApplication();
        TelemetryModel event = ((PeldevikApplication) app).telemetry.buildEvent(app, "Page onboarding", "", 2);

        assertEquals("", event.getLoginUserId());
        assertEquals("", event.getBusinessId());
    }
}
