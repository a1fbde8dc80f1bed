package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Gateway;
import backend.Hub;
import backend.StubBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here, in place of a device: starts the stand-in back end, lets Robolectric create
 * the Application (its onCreate runs whole), starts the launcher activity, follows the activities
 * that it starts, and prints what the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static final String LAUNCHER = "com.app.schedulicity.ui.activity.login.InitialActivity";

    public static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
        System.setProperty(StubBackend.BASE_URL_PROPERTY, backend.url());
        System.setProperty(Gateway.BASE_URL_PROPERTY, backend.url());
        System.setProperty(Hub.URL_PROPERTY, backend.checkout.hub.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Signs the login in as the app keeps a session (AppSession.saveTokens, then the profile), with a session that the back end issued. */
    public static void signIn(backend.Accounts.Account account) {
        app.prefs.AppSession.saveTokens(backend.accounts.issue(account));
        app.prefs.AppSession.getInstance().setProfile(backend.accounts.profile(account).toString());
    }

    /** Starts the launcher, follows the activities that it starts and returns the last one. */
    public static Activity launch() throws Exception {
        // The device's part: it creates the content providers of the manifest, highest initOrder first
        // (Firebase's, which starts FirebaseApp; then androidx.startup's, which starts the process lifecycle,
        // Picasso's, ...), its network is up, as it reports to the app's callbacks, and it stands in Austin, TX.
        // A new process, as on a device: the app's one database (a static) is opened anew, so that the screens
        // of an earlier run, which stay alive here, are not handed the next business's services to cache.
        java.lang.reflect.Field database = com.app.peldevik.database.Database.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        List<ProviderInfo> providers = new ArrayList<>(Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers));
        providers.sort((first, second) -> second.initOrder - first.initOrder);
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Device.placeAt(30.267153, -97.743061, "100 Congress Ave, Austin, TX 78701, USA", "Austin", "US");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName("com.app.schedulicity", LAUNCHER);
        return follow(intent, null);
    }

    /**
     * Delivers an intent as the system does (a link's VIEW intent): to the app's activity whose manifest
     * filter takes it, if any, and follows the activities that it starts; returns the last one.
     */
    public static Activity deliver(Intent intent) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return target == null ? null : follow(new Intent(intent).setClassName(app, target.activityInfo.name), null);
    }

    /** Waits up to ten seconds for the given activity to start another, then follows it as {@link #follow} does. */
    public static Activity next(Activity activity) throws Exception {
        if (!settleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000)) {
            throw new AssertionError("Nothing started from " + activity.getClass().getSimpleName());
        }
        return follow(activity);
    }

    /** Starts the activity that the given one started, if any, follows those that it starts and returns the last one. */
    public static Activity follow(Activity activity) throws Exception {
        settle(500);
        return follow(shadowOf(activity).getNextStartedActivity(), activity);
    }

    private static Activity follow(Intent intent, Activity activity) throws Exception {
        // Only the app's own screens are followed; the system's (such as the permission request) are not.
        for (int step = 0; step < 10 && intent != null && intent.getComponent() != null; step++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // The system asks for the permissions that the screen requests as it starts; the user allows them.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            settle(1000);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /**
     * Lets the given time pass as on a device: the main looper's clock advances by it, in steps, running
     * what the app posted for then (delayed posts included), while as much real time passes, so that
     * answers from the back end's thread arrive.
     */
    public static void settle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (long passed = 0; passed < millis; passed += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(20, millis - passed)));
        }
    }

    /** Lets time pass until the back end has received no new request for half a second. */
    public static void settleRequests() throws InterruptedException {
        for (int count = -1; count != backend.requests().size(); ) {
            count = backend.requests().size();
            settle(500);
        }
    }

    /** Runs the main looper until the condition holds or the time is up; returns whether it holds. */
    public static boolean settleUntil(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(20);
        }
        return condition.getAsBoolean();
    }

    /**
     * A finger's tap at the view's centre, given to its window as the device gives a touch: the view
     * must show, have a size and lie in the window, and the touch must reach it (or a view inside it, or
     * the clickable group that holds it) rather than a view that covers it. Then lets the click run.
     */
    public static void tap(View view) throws Exception {
        settle(20);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        String name = describe(view);
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " can't be tapped: " + (view.isShown() ? "it has no size" : "it does not show"));
        }
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(name + " lies outside the window at " + x + "," + y);
        }
        long time = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        if (!root.dispatchTouchEvent(down)) {
            throw new AssertionError("Nothing took the touch on " + name);
        }
        // The view that took the touch: the end of the window's chain of touch targets.
        View target = root;
        for (View next = touchTarget(target); next != null; next = touchTarget(target)) {
            target = next;
        }
        // Compose hands a touch to an Android view inside it through the view's holder, not through its own touch targets.
        for (View holder = view; target instanceof androidx.compose.ui.platform.ViewRootForTest && holder != null && holder != target;
                holder = parent(holder)) {
            for (View next = touchTarget(holder); next != null; next = touchTarget(target)) {
                target = next;
            }
        }
        boolean reached = false;
        for (View inside = target; inside != null && !reached; inside = parent(inside)) {
            reached = inside == view;
        }
        for (View holder = view; holder != null && !reached; holder = parent(holder)) {
            // A clickable group, or a list that takes its rows' taps, takes the touch on a view inside it.
            reached = holder == target && (target.isClickable() || target instanceof android.widget.AdapterView
                    || target instanceof androidx.recyclerview.widget.RecyclerView);
        }
        if (!reached) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_CANCEL, x, y, 0));
            throw new AssertionError(name + " is covered: the touch reached " + describe(target));
        }
        settle(50);
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 60, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle(200);
        // The device draws the window's frames while it changes, as a pager slides to a tapped tab's page.
        if (root.isDirty()) {
            android.graphics.Canvas frame = new android.graphics.Canvas(
                    android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
            for (int step = 0; step < 100 && root.isDirty(); step++) {
                root.draw(frame);
                settle(20);
            }
        }
    }

    /** Taps the tab of the tab bar that shows this title. */
    public static void tapTab(com.google.android.material.tabs.TabLayout tabs, String title) throws Exception {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tap(tabs.getTabAt(i).view);
                return;
            }
        }
        throw new AssertionError("No tab shows " + title);
    }

    /** The view's parent, where it is a view (not the window's root). */
    private static View parent(View view) {
        return view.getParent() instanceof View ? (View) view.getParent() : null;
    }

    private static View touchTarget(View view) throws ReflectiveOperationException {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        java.lang.reflect.Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
        first.setAccessible(true);
        Object target = first.get(view);
        if (target == null) {
            return null;
        }
        java.lang.reflect.Field child = target.getClass().getDeclaredField("child");
        child.setAccessible(true);
        return (View) child.get(target);
    }

    private static String describe(View view) {
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }

    /** The texts that the window shows, in layout order, then those of a dialog on top. */
    public static List<String> screenTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    @Test
    public void run() throws Exception {
        Activity activity = launch();
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : screenTexts(activity)) {
            System.out.println("  " + text);
        }
        System.out.println("Back end received: " + backend.requests());
    }
}
