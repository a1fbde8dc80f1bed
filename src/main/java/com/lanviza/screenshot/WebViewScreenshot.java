/*
 * Captures screens holding WebViews, masking page elements matched by CSS selectors and reporting
 * a skip when the page or a WebView's state changed during capture. installObservers puts a
 * mutation counter and observer on each WebView's body; once the install scripts have answered,
 * VisualStateTask waits for each WebView's visual state callback and then gives the callback the
 * painter. Drawing with that painter snapshots each WebView, pauses its timers and runs one script
 * per selector returning the mutation count and element bounds; the last answer passes the
 * gathered black masks to the script result handler. The handler requires a zero count and
 * unchanged snapshots, draws the masks on the reporter's canvas and checks again after a short
 * delay before reporting completion or a skip. installObservers, VisualStateTask and the painter
 * each report ready with no painter when they find no WebView.
 */
package com.lanviza.screenshot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;

import com.lanviza.Constants;
import com.lanviza.capture.screenshot.drawing.CanvasDrawer;
import com.lanviza.core.Events;
import com.lanviza.util.views.ViewUtils;

public class WebViewScreenshot {

    private static final String LOG_TAG = "WebViewPainter";

    /**
     * Wait between drawing the masks and the second stability check of every tracked WebView.
     */
    private static final long THRESHOLD_DELAY_MS = 64;
    private final CanvasDrawer painter;
    private final ScreenshotCallback callback;
    /**
     * Root views searched for WebViews; each phase searches them again, so the WebViews counted
     * can differ between phases.
     */
    private final List<View> views;
    private final ScreenshotReporter reporter;
    /**
     * Counts outstanding script evaluations and visual state callbacks; each request raises it,
     * each answer lowers it, and the answer that brings it to zero starts the next step, so it
     * must be zero when a round starts, which installObservers ensures.
     */
    private final AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Holds the first snapshot of each WebView; later comparisons never replace it, so its active
     * flag gathers every change seen since, and its layer type is the one restored after capture.
     */
    private final Map<WebView, WebViewSnapshot> webViewStates = new HashMap<>();
    /**
     * Set to the reporter's canvas just before the collected masks are drawn onto it.
     */
    private Canvas canvas = null;

    public WebViewScreenshot(Set<String> selectors, List<View> views, ScreenshotCallback callback, ScreenshotReporter reporter) {
        this.painter = createPainter(selectors);
        this.callback = callback;
        this.reporter = reporter;
        this.views = views;
    }

    private CanvasDrawer getOwnPainter() {
        return painter;
    }

    /**
     * Builds the painter given to the callback after the visual state phase; drawing with it
     * starts the selector scripts, whose answers go to the script result handler.
     */
    private CanvasDrawer createPainter(final Set<String> selectors) {
        final ScriptResultHandler scriptHandler = createScriptResultHandler(selectors);
        return new CanvasDrawer() {
            private boolean drawing = false;

            /*
             Collect the real time position of selected elements
             */
            private String selectorScript(String selector) {
                // The selector goes inside a single-quoted JavaScript string, which is why
                // addSelector escapes quotes. The script reads the counter and removes the
                // observer that installMutationObserver put on body, so it has to run after that
                // script in the same page. The counter stays for the page's other selectors.
                // Result shape: [[mutationCount], [[left, top, right, bottom], ...]].
                final StringBuilder sbRect = new StringBuilder();

                sbRect.append("(function() {");
                sbRect.append("    var elements = document.querySelectorAll('").append(selector).append("');");
                sbRect.append("    var output = [];");
                sbRect.append("    for (var i=0; i<elements.length; i++) {");
                sbRect.append("        var box = elements[i].getBoundingClientRect();");
                sbRect.append("        var size = [box.left, box.top, box.right, box.bottom];");
                sbRect.append("        output.push(size);");
                sbRect.append("    }");
                sbRect.append("    const body = document.getElementsByTagName('body')[0];");
                sbRect.append("    const count = body._lanviza_mutation_counter;");
                sbRect.append("    const observer = body._lanviza_mutation_observer;");
                sbRect.append("    if (observer) { observer.disconnect(); }");
                sbRect.append("    delete body._lanviza_mutation_observer;");
                sbRect.append("    return [[count], output];");
                sbRect.append("})();");
                return sbRect.toString();
            }

            @Override
            public void draw(final Canvas canvas, final CanvasDrawer next) {
                // The flag is set but never cleared, so each painter runs its scripts at most once
                // and later calls return without drawing.
                if (drawing) {
                    return;
                }
                // Without a canvas the capture is reported as skipped and nothing is drawn.
                if (canvas == null) {
                    reporter.onSkipped();
                    return;
                }

                drawing = true;

                final ArrayList<Runnable> evalTasks = new ArrayList<>();
                final List<CanvasDrawer> masks = new ArrayList<>();
                // One-element array so the callbacks below can record an answer that showed
                // mutations.
                final JSONArray[] mutatedRoot = new JSONArray[1];
                int viewCount = 0;
                for (View view : views) {
                    List<WebView> webViews = ViewUtils.findViewsByType(view, WebView.class);
                    for (final WebView webView : webViews) {
                        // Compares the WebView's whole recorded state with its first snapshot,
                        // marking it stale on any difference.
                        trackWebView(webView);
                        viewCount++;
                        // With no selectors, no script runs and the first WebView reports ready
                        // with no painter.
                        if (selectors.size() > 0) {
                            for (String selector : selectors) {
                                final View hostView = view;

                                // Find real time and position of specified web elements.
                                // This is used to mask the elements after capturing screenshot
                                final String script = selectorScript(selector);

                                // Pause JavaScript timers while the selector script runs
                                webView.pauseTimers();

                                final ValueCallback<String> viewHandler = new ValueCallback<String>() {

                                    private RectF toRect(final double left, final double top, final double right, final double bottom) {
                                        return new RectF(toPx(left), toPx(top), toPx(right), toPx(bottom));
                                    }

                                    // Returns densityDpi / 160 * x * scale / density; for example,
                                    // densityDpi 480, density 3, scale 3 and x 10 give 3 * 10 * 3
                                    // / 3 = 30.
                                    private float toPx(final double x) {
                                        final DisplayMetrics screen = hostView.getContext().getResources().getDisplayMetrics();
                                        float xPx = screen.densityDpi / 160f * (float) x;
                                        xPx *= webView.getScale();
                                        xPx /= screen.density;
                                        return xPx;
                                    }

                                    private RectF offsetRect(final RectF rect, final View webView, View hv) {
                                        final int[] webViewPos = new int[2];
                                        final int[] hostViewPos = new int[2];
                                        webView.getLocationOnScreen(webViewPos);
                                        hv.getLocationOnScreen(hostViewPos);

                                        DisplayMetrics screen = hv.getContext().getResources().getDisplayMetrics();
                                        // Screen height minus the root view's measured height,
                                        // floored at 0; for example, 2400 minus 2337 gives 63.
                                        int statusBarHeight = Math.max(0, screen.heightPixels - hv.getRootView().getMeasuredHeight());

                                        int scrollX = webView.getScrollX();
                                        int scrollY = webView.getScrollY();
                                        // Moves the rectangle from WebView to host-view
                                        // coordinates and takes off the scroll; for example, a
                                        // WebView at y 300, host at y 100 and scrollY 50 give a dy
                                        // of 150 before the status bar height is added.
                                        int dxPx = webViewPos[0] - hostViewPos[0] - scrollX;
                                        int dyPx = webViewPos[1] - hostViewPos[1] - scrollY + statusBarHeight;
                                        // Pads every side by one density unit rounded up; for
                                        // example, densityDpi 420 gives ceil(2.625) = 3, widening
                                        // the mask by 6 pixels in each dimension.
                                        int offset = (int) Math.ceil(screen.densityDpi / 160f);
                                        return new RectF(rect.left + dxPx - offset, rect.top + dyPx - offset, rect.right + dxPx + offset, rect.bottom + dyPx + offset);
                                    }

                                    // Intersects the rectangle with the WebView's on-screen bounds
                                    // by taking the larger left and top and the smaller right and
                                    // bottom.
                                    private RectF clipToView(final RectF r, final View view) {
                                        final int[] pos = new int[2];
                                        view.getLocationOnScreen(pos);
                                        final RectF viewRect = new RectF(pos[0], pos[1], pos[0] + view.getWidth(), pos[1] + view.getHeight());

                                        return new RectF(
                                                Math.max(r.left, viewRect.left),
                                                Math.max(r.top, viewRect.top),
                                                Math.min(r.right, viewRect.right),
                                                Math.min(r.bottom, viewRect.bottom));
                                    }

                                    @Override
                                    public void onReceiveValue(final String result) {
                                        // A null result and the string "null" both resume timers
                                        // and skip the capture; they return before pendingCount is
                                        // lowered, so no handler call follows from them.
                                        if (result == null) {
                                            Log.w(Constants.LOG_TAG, "Skipping WebView screenshot due to api level incompatibility");
                                            webView.resumeTimers();
                                            reporter.onSkipped();
                                            return;
                                        } else if (result.equals("null")) {
                                            Log.w(Constants.LOG_TAG, "Skipping WebView screenshot due to null response from WebView");
                                            webView.resumeTimers();
                                            reporter.onSkipped();
                                            return;
                                        }

                                        // Here only scale and scroll must match the first
                                        // snapshot; a change marks the WebView stale.
                                        updateWebViewState(webView, true);

                                        CanvasDrawer task = null;
                                        try {
                                            JSONArray root = new JSONArray(result);
                                            // Only the first matching element gets a mask; for
                                            // example, the answer [[0],[[10,20,110,60]]] yields a
                                            // rectangle from 10,20 to 110,60 before conversion,
                                            // and [[0],[]] yields none.
                                            if (root.length() == 2) {
                                                final JSONArray elements = root.getJSONArray(1);
                                                if (elements.length() > 0) {
                                                    final JSONArray data = elements.getJSONArray(0);
                                                    final Double left = data.getDouble(0);
                                                    final Double top = data.getDouble(1);
                                                    final Double right = data.getDouble(2);
                                                    final Double bottom = data.getDouble(3);

                                                    // Rect for the selected element
                                                    final RectF rect = clipToView(offsetRect(toRect(left, top, right, bottom), webView, hostView), webView);

                                                    task = new CanvasDrawer() {
                                                        @Override
                                                        public void draw(Canvas canvas, CanvasDrawer nextTask) {
                                                            final Paint p = new Paint();
                                                            p.setColor(Color.BLACK);
                                                            canvas.drawRect(rect, p);
                                                        }
                                                    };
                                                }
                                            }

                                            // Masks and any counted mutations are gathered from
                                            // every callback; the one that brings the count to
                                            // zero passes them all to the handler.
                                            if (task != null) {
                                                masks.add(task);
                                            }
                                            final JSONArray counter = root.optJSONArray(0);
                                            // A counter other than [0], or none at all, marks the
                                            // answer as showing mutations; the latest such answer
                                            // is what the handler receives, otherwise the final
                                            // answer.
                                            if (counter == null || !counter.toString().equals("[0]")) {
                                                mutatedRoot[0] = root;
                                            }
                                            int count = pendingCount.decrementAndGet();

                                            if (count == 0) {
                                                // Passing an answer that showed mutations makes the
                                                // handler skip the capture even though the masks
                                                // were gathered.
                                                scriptHandler.onScriptResult(new CanvasDrawer() {
                                                    @Override
                                                    public void draw(Canvas canvas, CanvasDrawer nextTask) {
                                                        for (CanvasDrawer mask : masks) {
                                                            mask.draw(canvas, null);
                                                        }
                                                    }
                                                }, mutatedRoot[0] != null ? mutatedRoot[0] : root);
                                            }
                                            webView.resumeTimers();
                                        } catch (JSONException e) {
                                            Log.e(Constants.LOG_TAG, "Error during receiving selector rect: ", e);
                                        }
                                    }
                                };

                                // Each task first draws next onto the same canvas and then starts
                                // its script; the tasks run only after every WebView and selector
                                // has been visited.
                                evalTasks.add(new Runnable() {
                                    @Override
                                    public void run() {
                                        next.draw(canvas, null);
                                        evaluateJs(webView, script, viewHandler);
                                    }
                                });
                            }
                        } else if (viewCount == 1) {
                            callback.onReady(null);
                            reporter.onCompleted();
                            reporter.log(Events.Level.I, "Took a screenshot with 0 hidden WebView elements");
                        }
                    }
                }

                // Reached when no view holds a WebView: the callback gets no painter and the
                // capture counts as completed.
                if (viewCount == 0) {
                    callback.onReady(null);
                    reporter.onCompleted();
                    reporter.log(Events.Level.I, "Took a screenshot with 0 WebViews");
                }

                for (Runnable task : evalTasks) {
                    task.run();
                }
            }
        };
    }

    /**
     * Starts a round; postVisualStateCallback, used in the next phase, needs API level 23 (M), so
     * the version check decides between installing observers and skipping.
     */
    public void installObservers() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            reporter.log(Events.Level.I, "Installing WebView mutation observers...");
            // Clearing here makes the first snapshots taken in this round the reference for every
            // later comparison.
            webViewStates.clear();
            pendingCount.set(0);

            int viewCount = 0;
            for (View view : views) {
                List<WebView> webViews = ViewUtils.findViewsByType(view, WebView.class);
                for (WebView webView : webViews) {
                    viewCount++;
                    installMutationObserver(webView, callback);
                }
            }

            if (viewCount == 0) {
                callback.onReady(null);
                reporter.onCompleted();
                reporter.log(Events.Level.I, "Took a screenshot with 0 WebViews");
            }
        } else {
            // Below M any WebView makes the capture skipped, while a screen without WebViews still
            // completes with no painter.
            int count = 0;
            for (View view: views) {
                List<WebView> webViews = ViewUtils.findViewsByType(view, WebView.class);
                for (WebView webView: webViews) {
                    count++;
                }
            }

            if (count > 0) {
                reporter.onSkipped();
            } else {
                callback.onReady(null);
                reporter.onCompleted();
                reporter.log(Events.Level.I, "Took a screenshot with 0 WebViews");
            }
        }
    }


    /**
     * Raises pendingCount before starting the evaluation, so the answer that lowers it to zero
     * knows every started evaluation has returned.
     */
    private void evaluateJs(WebView webView, String script, ValueCallback<String> invocationHandler) {
        pendingCount.incrementAndGet();
        webView.evaluateJavascript(script, invocationHandler);
    }

    /**
     * Each call builds its own VisualStateTask, but only the install answer that brings
     * pendingCount to zero executes its task.
     */
    private void installMutationObserver(final WebView webView, final ScreenshotCallback callbackArg) {
        final List<View> viewsArg = views;
        final ObserverTask visualTask = createVisualStateTask(viewsArg, callbackArg);

        // Sets a counter to 0 on body and an observer that adds one per batch of attribute,
        // child-list or subtree changes; selectorScript later reads the counter and disconnects
        // the observer.
        final String script = "(function() {" +
                "    const body = document.getElementsByTagName('body')[0];" +
                "    const config = { attributes: true, childList: true, subtree: true };" +
                "    const callback = function(mutations) {" +
                "        body._lanviza_mutation_counter++;" +
                "    };" +
                "    const observer = new MutationObserver(callback);" +
                "    observer.observe(body, config);" +
                "    body._lanviza_mutation_counter = 0;" +
                "    body._lanviza_mutation_observer = observer;" +
                "})();";

        final ValueCallback<String> observerInstalled = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (pendingCount.decrementAndGet() == 0) {
                    visualTask.execute();
                }
            }
        };

        evaluateJs(webView, script, observerInstalled);
    }

    private void trackWebView(WebView webView) {
        updateWebViewState(webView, false);
    }

    /**
     * Stores a snapshot the first time a WebView is seen; afterwards compares a fresh snapshot
     * with the stored one and marks the stored one stale on mismatch, with isEval choosing the
     * viewport-only check.
     */
    private void updateWebViewState(WebView webView, boolean isEval) {
        if (!webViewStates.containsKey(webView)) {
            webViewStates.put(webView, new WebViewSnapshot(webView));
        } else {
            final WebViewSnapshot before = webViewStates.get(webView);
            // Building this snapshot switches the WebView to a hardware layer again, while the
            // stored first snapshot keeps the type to restore.
            final WebViewSnapshot after  = new WebViewSnapshot(webView);

            if (!isEval) {
                // the whole recorded state must be unchanged
                if (!before.equals(after)) {
                    before.markStale();
                }
            } else {
                // only scale and scroll position must be unchanged
                if (!before.matchesViewport(after)) {
                    before.markStale();
                }
            }
        }
    }

    private ObserverTask createVisualStateTask(final List<View> views, final ScreenshotCallback callback) {
        return new VisualStateTask(views, callback);
    }

    private ScriptResultHandler createScriptResultHandler(final Set<String> selectors) {
        return new ScriptResultHandler() {
            @Override
            public void onScriptResult(final CanvasDrawer next, final JSONArray result) {
                if (selectors.size() > 0) {
                    Set<WebView> invocationHandleWebViews = new HashSet<>();

                    for (View view : views) {
                        List<WebView> webViews = ViewUtils.findViewsByType(view, WebView.class);
                        for (final WebView webView : webViews) {
                            // A WebView found under more than one view is handled once.
                            if (invocationHandleWebViews.contains(webView)) {
                                continue;
                            }

                            invocationHandleWebViews.add(webView);

                            updateWebViewState(webView, true);
                            if (result == null) {
                                Log.w(Constants.LOG_TAG, "Skipping WebView screenshot due to api level incompatibility");
                                reporter.onSkipped();
                                return;
                            }

                            JSONArray mutations = result.optJSONArray(0);
                            // For example, a counter of [0] continues, while [3] or a missing
                            // counter skips the capture.
                            if (mutations == null || !result.optJSONArray(0).toString().equals("[0]")) {
                                // Mutations were counted since the observer was installed.
                                // Do not send this screenshot
                                Log.v(Constants.LOG_TAG, "Mutation observed during screenshots of WebView, skipping sending screenshots! " + result.optJSONArray(0));
                                reporter.onSkipped();
                                return;
                            }

                            // The final checks run only when no script or visual state request is
                            // outstanding.
                            if (pendingCount.get() == 0) {
                                boolean invoked = true;
                                // Check that no tracked WebView was marked stale.
                                for (WebView webView1 : webViewStates.keySet()) {
                                    updateWebViewState(webView, true);
                                    invoked = invoked && webViewStates.get(webView1).isActive();
                                }

                                // A null next drawer or any stale WebView skips the capture;
                                // otherwise the masks are drawn onto the reporter's canvas.
                                if (next != null && invoked) {
                                    canvas = reporter.getCanvas();
                                    next.draw(canvas, null);

                                    // re-check stability after a short delay
                                    view.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Any WebView whose scale or scroll moved since its
                                            // first snapshot, or that was marked stale earlier,
                                            // turns the capture into a skip.
                                            boolean stable = true;
                                            for (WebView webView1 : webViewStates.keySet()) {
                                                updateWebViewState(webView1, true);
                                                if (!webViewStates.get(webView1).isActive()) {
                                                    stable = false;
                                                }
                                                webViewStates.get(webView1).restoreLayerType();
                                            }

                                            if (stable) {
                                                reporter.onCompleted();
                                                reporter.log(Events.Level.I, "Took a screenshot with " + selectors.size() + " hidden web elements");
                                            } else {
                                                Log.v(Constants.LOG_TAG, "Mutation detected during screenshots of WebView after threshold delay!");
                                                reporter.onSkipped();
                                            }
                                        }
                                    }, THRESHOLD_DELAY_MS);
                                } else {
                                    Log.v(Constants.LOG_TAG, "Mutation detected during screenshots of WebView due to user gesture or DOM animations, skipping sending screenshots!");
                                    reporter.onSkipped();
                                }
                                // Every tracked WebView was checked above, so this runs once.
                                return;
                            }
                        }
                    }
                } else if (pendingCount.get() == 0) {
                    callback.onReady(null);
                    reporter.onCompleted();
                    reporter.log(Events.Level.I, "Took a screenshot with 0 hidden WebView elements");
                }
            }
        };
    }

    public interface ObserverTask {
        void execute();
    }

    /**
     * Receives the combined mask drawer and the script answer that decides whether the capture may
     * be sent.
     */
    public interface ScriptResultHandler {
        void onScriptResult(CanvasDrawer next, JSONArray result);
    }

    /**
     * Waits until every WebView has drawn its current state, then hands the painter to the
     * callback.
     */
    public class VisualStateTask implements ObserverTask {

        final List<View> views;
        final ScreenshotCallback callback;
        public VisualStateTask(final List<View> views, final ScreenshotCallback callback) {
            this.views = views;
            this.callback = callback;
        }

        @Override
        public void execute() {
            int viewCount = 0;

            for (View view : views) {
                List<WebView> webViews = ViewUtils.findViewsByType(view, WebView.class);

                for (final WebView webView : webViews) {
                    viewCount++;

                    // Raised once per WebView; each onComplete carrying the matching id lowers it.
                    pendingCount.incrementAndGet();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The WebView's hash code serves as the request id, which onComplete
                        // checks before counting the answer.
                        final long requestToken = webView.hashCode();
                        webView.postVisualStateCallback(requestToken, new VisualStateListener(webView, requestToken));
                    } else {
                        reporter.onSkipped();
                    }
                }
            }

            if (viewCount == 0) {
                reporter.log(Events.Level.I, "Took a screenshot with 0 WebViews");
                callback.onReady(null);
                reporter.onCompleted();
            }
        }

        public class VisualStateListener extends WebView.VisualStateCallback {

            public final WebView view;
            public final long token;

            public VisualStateListener(WebView view, final long token) {
                this.view = view;
                this.token = token;
            }

            @Override
            public void onComplete(long requestId) {
                // The state is compared before the id check, so even an answer for another request
                // can mark the WebView stale.
                trackWebView(view);

                if (token != requestId) {
                    return;
                }

                int count = pendingCount.decrementAndGet();

                // The last outstanding answer hands the painter to the callback and then compares
                // this WebView's state once more.
                if (count == 0) {
                    VisualStateTask.this.callback.onReady(getOwnPainter());
                    trackWebView(view);
                }
            }
        }
    }

}
