package app.norm.support;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Between two server checks, the stored expiry alone decides on the upgrade prompt. */
@RunWith(RobolectricTestRunner.class)
public class AppVersionCheckerTest {

    private List<String> broadcastsAfterCheck(long expiration) {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        AppPreferences.getInstance().preferences.edit()
                .putLong("appVersionCheckDate", now + 60_000)
                .putLong("appVersionExpirationDate", expiration)
                .commit();
        shadowOf(app).clearBroadcastIntents();
        new AppVersionChecker().checkAppVersion(app);
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void storedPastExpiryPromptsUpgradeAndForcesNextServerCheck() {
        assertEquals(List.of(AppVersionChecker.UPGRADE), broadcastsAfterCheck(System.currentTimeMillis() - 60_000));
        assertFalse(AppPreferences.getInstance().preferences.contains("appVersionCheckDate"));
    }

    @Test
    public void storedFutureOrNoExpiryPromptsNothing() {
        assertEquals(List.of(), broadcastsAfterCheck(System.currentTimeMillis() + 60_000));
        assertEquals(List.of(), broadcastsAfterCheck(0));
    }
}
