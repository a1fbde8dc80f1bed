package com.lanviza.screenshot;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.lanviza.Constants;
import com.lanviza.Consumer;
import com.lanviza.capture.guard.CaptureGuard;
import com.lanviza.events.Event;
import com.lanviza.events.ScreenshotReport;
import com.lanviza.events.UploadFailureEvent;
import com.lanviza.internal.location.GpsProvider;
import com.lanviza.internal.tasks.Pausable;
import com.lanviza.internal.tasks.Stoppable;
import com.lanviza.internal.text.Messages;
import com.lanviza.internal.views.CaptureResult;
import com.lanviza.internal.views.ObscuredRegion;
import com.lanviza.internal.views.WindowLayouts;
import com.lanviza.network.http.NetworkStatus;
import com.lanviza.network.http.RestClient;
import com.lanviza.queue.EventQueue;
import com.lanviza.session.SessionState;
import com.lanviza.session.Timeline;
import com.lanviza.settings.Settings;

import java.security.GeneralSecurityException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

public class ScreenshotTask extends TimerTask implements Stoppable, Pausable, Uploader.Listener {
    private static final int STABLE_DELAY_MS = 2000;
    private static ClockSource clock = new ClockSource();
    private final Settings settings;
    private final SessionState session;
    private final EventQueue eventSink;
    private final ScreenshotCapturer capturer;
    private final Uploader uploader;
    private final Handler handler;
    private final HandlerThread handlerThread;
    private final ScreenshotSink observer;
    private final CaptureListener listener;

    public ScreenshotTask(
            final EventQueue eventQueue,
            Settings settings,
            final SessionState sessionState,
            Timeline timeline,
            final CaptureListener listener) {

        this.settings = settings;
        this.session = sessionState;
        this.listener = listener;
        this.eventSink = eventQueue;

        // clock is static and shared with captureOnce and captureAndUpload, so constructing a task
        // also resets the sequence those calls read.
        clock.reset();

        this.throttle = new Throttle(settings.getScreenshotInterval());

        // uploader is still unassigned here, so setRestClient only stores restClient; the uploader
        // is given the client explicitly a few lines below.
        setRestClient(sessionState.getConfig().getRestClient());
        uploader = new Uploader(sessionState.getConfig().getUploadEndpoint(), eventQueue, settings, clock, throttle);
        uploader.setOptions(sessionState.getUploadOptions());
        uploader.setRestClient(sessionState.getConfig().getRestClient());

        observer = new ScreenshotSink() {
            private ScreenshotReport report;

            @Override
            public ScreenshotReport createReport() {
                // Stored so that the next onScreenshot, onSequence or onBitmap attaches to the
                // most recently created report.
                report = new ScreenshotReport(clock.current());
                return report;
            }

            @Override
            public void onScreenshot(Bitmap bitmap, WindowLayouts windowLayouts,
                          Set<String> ignoredViewsIdentifiers,
                          List<ObscuredRegion> obscuredRegions,
                          long timestamp) {

                // One Uploader instance is reused. prepare overwrites its state and the post runs
                // it on the handler thread, so both steps happen together under its lock.
                synchronized (uploader) {

                    uploader.prepare(sessionState.getSessionId(), bitmap, null,
                            windowLayouts, ignoredViewsIdentifiers, obscuredRegions, timestamp, this.report);

                    // handler is assigned at the end of the constructor, so these callbacks must
                    // not arrive before the constructor finishes.
                    handler.post(uploader);
                }
            }

            @Override
            public synchronized void onSequence(FrameSequence sequence, long timestamp) {

                synchronized (uploader) {

                    captureTime = timestamp;
                    // Only sequence captures feed their timestamp into the throttle.
                    throttle.update(captureTime);

                    uploader.prepare(sessionState.getSessionId(), null, sequence, null, null, null, timestamp, this.report);

                    handler.post(uploader);
                }
            }

            @Override
            public synchronized void onBitmap(Bitmap bitmap, long timestamp) {

                synchronized (uploader) {

                    captureTime = timestamp;
                    uploader.prepare(sessionState.getSessionId(), bitmap, null, null, null, null, timestamp, this.report);

                    handler.post(uploader);
                }
            }

            @Override
            public void log(Event.Level level, String message) {
                if (eventQueue != null) {
                    eventQueue
                            .add(
                                    new Event(level, message + " seq: " + clock.current()));
                }
            }
        };

        uploader.setListeners(this, listener);

        handlerThread = new HandlerThread("lanviza-screenshot-handler", 1);
        handlerThread.start();

        this.capturer = new ScreenshotCapturer(ScreenshotCapturer.Mode.MULTIPLE_USE, settings, timeline, sessionState.getLayoutState(), handlerThread, observer);

        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public boolean isWaitingForStableScreen() {
        long currentTimerMillis = System.currentTimeMillis();
        if ((currentTimerMillis < waitUntil)) {
            Log.d(Constants.TAG, "Waiting " + (waitUntil - currentTimerMillis) + " more ms until we can stably capture a screenshot");
            return true;
        }

        // suspended is false only between onTransitionStarted and onTransitionEnded, so a
        // transition in progress blocks capture even after waitUntil has passed.
        return !suspended;
    }

    private volatile boolean stopped = false;
    private boolean paused = false;
    private boolean capturing = false;
    private Throttle throttle;
    private long captureTime;
    private long waitUntil = 0;
    private boolean suspended = true;
    private int lastVersion = 0;
    private long lastAttemptTime = 0;
    private Consumer<Consumer<Rect[]>> regionProvider = null;

    @Override
    public void onBitmapEmpty() {
        capturing = false;

        if (observer != null) {
            observer.log(
                    Event.Level.I,
                    "Screenshot bitmap is empty.");
        }
    }

    @Override
    public void onPixelDataEmpty() {
        capturing = false;

        if (observer != null) {
            observer.log(
                    Event.Level.I,
                    "Screenshot pixel data is empty.");
        }
    }

    @Override
    public void onSameAsLast() {
        capturing = false;

        lastAttemptTime = System.currentTimeMillis();

        if (observer != null) {
            observer.log(
                    Event.Level.I,
                    "Screenshot is the same as the last one.");
        }
    }

    @Override
    public void onBlack() {
        capturing = false;

        lastAttemptTime = System.currentTimeMillis();

        if (observer != null) {
            observer.log(
                    Event.Level.I,
                    "Screenshot is black.");
        }
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void onUploadSucceeded() {
        pendingUpload = null;
        capturing = false;
        lastAttemptTime = System.currentTimeMillis();
        pendingUpload = null;

        if (observer != null) {
            observer.log(
                    Event.Level.I,
                    "Screenshot upload succeeded.");
        }
    }

    public void onTransitionStarted() {
        lastVersion = session.getLayoutState().getVersion();
        suspended = false;
    }

    public void onTransitionCheck() {
        // A layout change since the transition started pushes capture back by STABLE_DELAY_MS.
        if (lastVersion != session.getLayoutState().getVersion()) {
            postponeCapture();
        }
    }

    // Hold off capturing until the screen has stayed unchanged for STABLE_DELAY_MS.
    public void postponeCapture() {
        // For example, a call at 10,000 ms sets waitUntil to 12,000, and a run at 11,500 logs 500
        // more ms and skips. Each call restarts the window.
        this.waitUntil = System.currentTimeMillis() + STABLE_DELAY_MS;
    }

    public void onTransitionEnded() {
        suspended = true;
        if (lastVersion != session.getLayoutState().getVersion()) {
            postponeCapture();
        }
        // Records the final version so the next transition compares against the settled layout.
        lastVersion = session.getLayoutState().getVersion();
    }

    @Override
    public void run() {

        // No check in this chain sets capturing, so an early return leaves nothing marked as in
        // progress.
        if (stopped) {
            return;
        }

        if (restClient == null) {
            Log.d(Constants.TAG, "restClient is not set!");
            return;
        }

        if (paused) {
            return;
        }

        // While offline-only mode has no connection, the listener hears onOffline on every tick
        // and no capture is attempted.
        if (settings.isOnlineOnly() && !NetworkStatus.isConnected()) {
            listener.onOffline();
            return;
        }

        if (CaptureGuard.isBlocked()) {
            return;
        }

        if (!session.isActive()) {
            return;
        }

        // capturing is set before a capture or retry and cleared by every outcome callback, so at
        // most one capture is in flight; if no outcome callback fires, every later run stops here.
        if (capturing) {
            return;
        }

        if (isWaitingForStableScreen()) {
            return;
        }

        // For example, with lastAttemptTime 5,000 and an interval of 3,000, runs before 8,000
        // return. onBitmapEmpty and onPixelDataEmpty leave lastAttemptTime unchanged, so those
        // cases can try again on the next tick.
        if (System.currentTimeMillis() - lastAttemptTime < throttle.getInterval()) {
            return;
        }

        // A failed upload is retried before any new capture is taken.
        if (this.pendingUpload != null) {
            capturing = true;
            retryUpload(this.pendingUpload);
            return;
        }

        capturing = true;
        capturer.capture(true);
    }

    @Override
    public void stop() {
        // Set first so that a run already scheduled returns at its first check.
        stopped = true;

        // Once the looper has quit, later posts of the uploader are not run.
        handlerThread.quit();

        try {
            cancel();
        } catch (Throwable t) {
            // ignored
        }
    }

    @Override
    public void onSkippedByProvider() {
        capturing = false;
        lastAttemptTime = System.currentTimeMillis();

        if (observer != null) {
            observer.log(
                    Event.Level.I,
                    "Screenshot skipped by the provider for safety.");
        }
    }

    @Override
    public void resume() {
        paused = false;
    }

    public static void captureOnce(SessionState session,
                         Timeline timeline, final CaptureCallback callback) {
        TaskListenerHolder observer = new TaskListenerHolder(clock, Event.SCREENSHOT_REQUEST, new CaptureCallback() {
            @Override
            public void onResult(CaptureResult bitmap) {
                callback.onResult(bitmap);
            }
        });

        final ScreenshotCapturer capturer = new ScreenshotCapturer(ScreenshotCapturer.Mode.SINGLE_USE,
                session.getSettings(), timeline, session.getLayoutState(), null, observer);

        // Captures are registered to receive offered bitmaps only while a pending callback is set,
        // and onFinished unregisters them.
        if (pendingCallback != null) {
            capturer.setCallback(pendingCallback);
            activeCaptures.add(capturer);
            // drop the capturer from the active set once it is done
            observer.setOnFinished(
                    new Runnable() {
                        @Override
                        public void run() {
                            activeCaptures.remove(capturer);
                        }
                    }
            );
        }

        observer.setSlowCaptureListener(new SlowCaptureListener() {
            @Override
            public void onSlowCapture(long threshold) {
                Log.w(Constants.TAG, "It takes more than " + threshold + " milliseconds to capture a screenshot, ignoring");
            }
        });

        capturer.capture(true);
    }

    private static Runnable pendingCallback;
    private static final Set<ScreenshotCapturer> activeCaptures = new HashSet<>();
    private UploadTask pendingUpload;

    public static void offerBitmapToActiveCaptures(Bitmap bitmap) {
        // Iterating over a copy lets capturers be added to or removed from activeCaptures while
        // bitmaps are being offered.
        Iterator<ScreenshotCapturer> iterator = new HashSet<>(activeCaptures).iterator();
        while (iterator.hasNext()) {
            ScreenshotCapturer capturer = iterator.next();
            capturer.offerBitmap(bitmap);
        }
    }

    private RestClient restClient;

    public static void setPendingCallback(Runnable callback) {
        pendingCallback = callback;
    }

    /**
     * An exception counts as a finished attempt: onUploadSucceeded clears pendingUpload and
     * capturing, so this upload is not retried again.
     */
    private void retryUpload(UploadTask upload) {
        try {
            upload.execute();
        } catch (Throwable e) {
            if (e instanceof GeneralSecurityException) {
                Log.e(Constants.TAG, Messages.SECURITY_ERROR_MESSAGE, e);
            } else {
                Log.e(Constants.TAG, Messages.UNEXPECTED_ERROR_MESSAGE, e);
            }

            onUploadSucceeded();
        }
    }

    public static void captureAndUpload(SessionState session,
                         Timeline timeline) {
        // The report is taken when the capture is requested, before the result arrives.
        final ScreenshotReport report = new ScreenshotReport(clock.current());
        final long startedAt = System.currentTimeMillis();
        ScreenshotTask.captureOnce(session, timeline, new CaptureCallback() {
            @Override
            public void onResult(CaptureResult bitmap) {
                if (bitmap == null || bitmap.getBitmap() == null) {
                    return;
                }

                // Each call gets its own Uploader and Throttle, separate from any running task.
                Uploader uploader = new Uploader(session.getConfig().getUploadEndpoint(), session.getEventQueue(),
                        session.getSettings(), clock, new Throttle(session.getSettings().getScreenshotInterval()));

                uploader.setRestClient(session.getConfig().getRestClient());
                uploader.setOptions(session.getUploadOptions());

                uploader.setListeners(new DefaultUploadListener(), new NoOpTaskListener());
                // This passes elapsed time, not a clock time: started at 1,000 and finished at
                // 1,350 gives 350.
                uploader.prepare(session.getSessionId(), bitmap.getBitmap(), null, bitmap.getWindowLayouts(), null, null, System.currentTimeMillis() - startedAt, report);
                // new Handler() binds to the looper of the thread delivering onResult, so that
                // thread must have one.
                new Handler().post(uploader);
            }
        });
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    public void onExternalBitmap(Bitmap bitmap) {
        Iterator<ScreenshotCapturer> iterator = new HashSet<>(activeCaptures).iterator();
        while (iterator.hasNext()) {
            ScreenshotCapturer capturer = iterator.next();
            capturer.offerBitmap(bitmap);
        }

        // If the running capturer takes the bitmap, it is used there. Otherwise the bitmap is
        // uploaded on its own as an external screenshot with timestamp 0.
        if (this.capturer.offerBitmap(bitmap)) {
            return;
        }

        ScreenshotReport report = new ScreenshotReport(clock.current());
        report.setSource(ScreenshotReport.Source.EXTERNAL);
        report.markCaptured();

        uploader.prepare(session.getSessionId(), bitmap, null, null, null, null, 0, report);
        handler.post(uploader);
    }

    public void setGpsProvider(GpsProvider gpsProvider) {
        if (uploader != null) {
            uploader.setGpsProvider(gpsProvider);
        }
    }

    public void setRestClient(RestClient client) {
        restClient = client;
        if (uploader != null) {
            uploader.setRestClient(restClient);
        }
    }

    public void setCallback(Runnable callback) {
        // pendingCallback is static, so this also applies to later captureOnce calls.
        pendingCallback = callback;
        capturer.setCallback(callback);
    }

    public void setRegionProvider(Consumer<Consumer<Rect[]>> provider) {
        regionProvider = provider;
        capturer.setRegionProvider(regionProvider);
    }

    public static ClockSource getClock() {
        return clock;
    }

    public static Set getActiveCaptures() {
        // This returns the live set, not a copy.
        return activeCaptures;
    }

    @Override
    public void onUploadFailed(UploadTask task) {
        // Kept so that the next run retries this task instead of capturing anew.
        pendingUpload = task;
        capturing = false;
        lastAttemptTime = System.currentTimeMillis();

        if (observer != null) {
            observer.log(
                    Event.Level.I,
                    "Screenshot upload failed.");
        }

        if (eventSink != null) {
            eventSink
                    .add(
                            new UploadFailureEvent(
                                    "Screenshot upload",
                                    task.getUrl(),
                                    System.currentTimeMillis(),
                                    task.getResponseCode(),
                                    clock));
        }
    }

    public interface CaptureListener extends SlowCaptureListener {
        void onOffline();

        void onSequenceNumber(int seqNo);
    }
}
