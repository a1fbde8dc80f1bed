/*
 * Sets up process-wide services when the app process starts, and reacts to the process moving
 * between foreground and background. onCreate starts debugging, font inflation, the API client,
 * preferences, analytics, an ANR watchdog, optional logging and a network callback. It also
 * registers an app-private "logout" receiver, which clears the session and returns to the initial
 * screen, and an "outage" receiver, which opens the maintenance screen. It restores a saved
 * SchedulingHelper and registers itself with ProcessLifecycleOwner, which then drives
 * onAppForegrounded and onAppBackgrounded. Those callbacks read appComponent, sessionTracker and
 * telemetry, so these lateinit fields must be assigned before the first ON_START, or reading them
 * throws.
 */
package com.app.schedulicity.application

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.AnalyticsHolder
import app.api.ApiClient
import app.featureflags.FeatureFlagsHelper
import app.helpers.AppLifecycleHelper
import app.injection2.BaseApplication
import app.listeners.WatchdogListener
import app.prefs.ErrorLogger
import app.prefs.AppSession
import com.github.anrwatchdog.ANRWatchDog
import com.app.schedulicity.BuildConfig
import com.app.schedulicity.R
import com.app.schedulicity.push_notifications.LocalFirebaseMessagingService
import com.app.schedulicity.ui.activity.login.InitialActivity
import com.app.schedulicity.ui.activity.main.SystemMaintenanceActivity
import com.facebook.stetho.Stetho
import com.google.gson.Gson
import app.storage.HyperLogger
import app.storage.DeviceInfo
import com.lanviza.LanviZa
import activities.BaseActivity
import dagger.hilt.EntryPoints
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import java.util.Timer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.norm.support.AppPreferences
import app.norm.support.NetworkMonitor
import app.utils.NormSetup
import app.norm.support.NormStateTracker
import app.norm.support.SchedulingHelper
import telemetry.TelemetryFlushTask
import telemetry.TelemetryReporter

open class PeldevikApplication() : BaseApplication(), LifecycleObserver {
    lateinit var appComponent: FeatureFlagsHelper
    lateinit var sessionTracker: NormStateTracker
    lateinit var appLifecycleHelper : AppLifecycleHelper
    /**
     * Owns the flush timer that is shared between the foreground and background callbacks.
     */
    lateinit var telemetry: TelemetryReporter

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackgrounded() {
        // Going to the background clears the helper's stopping flag and drops the flush timer, so
        // no telemetry flush runs until the next ON_START.
        sessionTracker.signalRHelper.stopping = false

        telemetry.timer?.cancel()
        telemetry.timer = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForegrounded() {

        appComponent.fetchFeatureFlags(applicationContext)

        sessionTracker.signalRHelper.stopping  = true

        sessionTracker.fetchContactlessState(this)

        // Any existing timer is cancelled first, so an ON_START without a preceding ON_STOP never
        // leaves two timers flushing.
        telemetry.timer?.cancel()
        telemetry.timer = null

        val timer = Timer("TelemetryTimer", false)
        // The first flush runs at once (delay 0), then every 30000 ms; at a fixed rate, late runs
        // are executed back to back to catch up.
        timer.scheduleAtFixedRate(TelemetryFlushTask(telemetry), 0, 30000)

        // Kept so that onAppBackgrounded and the next onAppForegrounded can cancel it.
        telemetry.timer = timer
    }

    override fun onCreate() {
        super.onCreate()
        Stetho.initializeWithDefaults(this)
        LanviZa.begin(this, resources.getString(R.string.token_test_fairy))

        // Views inflated through ViewPump use this font unless their fontPath attribute names
        // another.
        val builder = CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Graphik-Regular.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()

        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(builder))
                .build()
        )

        val logoutIntentFilter = IntentFilter("logout")

        val logoutReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The empty push token goes out under the session that it ends, so the session is
                // cleared once that request is done, whatever its answer.
                val params = hashMapOf("token" to "", "platform" to "android")
                // onErrorComplete turns a failed request into a normal completion, so the
                // subscribe block still runs; the call runs on an io thread and the result arrives
                // on the main thread, where activities are started.
                ApiClient.getInstance().service.postNoResult("user/pushnotification", params).onErrorComplete()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                        AppSession.getInstance().clearSession()
                        val intent = Intent(context, InitialActivity::class.java)
                        // NEW_TASK allows starting from a non-activity context; CLEAR_TASK removes
                        // the existing screens, so back cannot return to them.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        context.startActivity(intent)
                        if (context is BaseActivity) {
                            context.finish()
                        }
                    }
            }
        }

        registerAppReceiver(logoutReceiver, logoutIntentFilter)

        val outageIntentFilter = IntentFilter("outage")

        val outageBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {

                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

                // Only the first task is checked: is the maintenance screen already on top?
                var inOutage = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (appTask in manager.appTasks) {
                        // The loop breaks after the first task, so only that task's top activity
                        // counts; an empty list leaves inOutage false.
                        inOutage = SystemMaintenanceActivity::class.java.canonicalName == appTask.taskInfo.topActivity?.className
                        break
                    }

                } else {
                    for (task in manager.getRunningTasks(Integer.MAX_VALUE)) {
                        inOutage = SystemMaintenanceActivity::class.java.canonicalName == task.topActivity?.className
                        break
                    }
                }
                if (inOutage) {
                    // Returning here keeps a second maintenance screen from being stacked on the
                    // first.
                    return
                }

                val maintenanceIntent = Intent(context, SystemMaintenanceActivity::class.java)

                // An intent with a "maintenance" extra adds no flag; one with only "connection"
                // sets no_connection; one with neither sets outage.
                if (!intent.hasExtra("maintenance")) {
                    if (intent.hasExtra("connection")) {
                        maintenanceIntent.putExtra("no_connection", true)
                    } else {
                        maintenanceIntent.putExtra("outage", true)
                    }
                }

                // BUILD_TYPE comes before FLAVOR here: type "debug" plus flavor "Testing" gives
                // "debugTesting", which skips the launch; any other combination opens the screen.
                if (BuildConfig.BUILD_TYPE + BuildConfig.FLAVOR != "debugTesting") {
                    maintenanceIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS

                    this@PeldevikApplication.startActivity(maintenanceIntent)
                }
            }
        }

        registerAppReceiver(outageBroadcastReceiver, outageIntentFilter)

        // Must run before anything uses ApiClient's service, such as the logout receiver.
        ApiClient.getInstance().create(
            EntryPoints.get(applicationContext.applicationContext, ApiClient.RetrofitProvider::class.java)
        )

        // Preferences are created before the SchedulingHelper read below.
        AppPreferences.getInstance().create(getApplicationContext())
        AnalyticsHolder.getInstance().createFirebaseAnalytics(this)


        NormSetup.getInstance().init(this)

        try {

            // Reports the main thread when it stays blocked for 10000 ms.
            val watchInstance = ANRWatchDog(10000)
            watchInstance.setANRListener(WatchdogListener)
            watchInstance.start()
        } catch (e: Exception) {
            ErrorLogger.log(e, e)
        }

        var helper: SchedulingHelper? = null
        try {
            // A missing or empty value skips parsing; malformed JSON is logged, and the existing
            // SchedulingHelper.instance is kept.
            val string = AppPreferences.getInstance().preferences.getString("SchedulingHelper", "")
            if (!string.isNullOrEmpty()) {
                helper = Gson().fromJson(string, SchedulingHelper::class.java)
            }
        } catch (ex: Exception) {
            ErrorLogger.log(ex, ex)
        }

        if (null != helper) {
            SchedulingHelper.instance = helper
        }

        // From here on, process ON_START and ON_STOP events call the two annotated methods.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        appLifecycleHelper = AppLifecycleHelper(this)

        // FLAVOR comes first here: "Consumer" plus "_" plus "release" gives "Consumer_release",
        // which skips the logger; every other build starts it with 604800, the number of seconds
        // in seven days, and verbose level.
        if (BuildConfig.FLAVOR + "_" + BuildConfig.BUILD_TYPE != "Consumer_release") {
            HyperLogger.init(this, 7 * 24 * 60 * 60,
                DeviceInfo(this))

            HyperLogger.logLevel = Log.VERBOSE
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        val networkMonitor = applicationContext.getSystemService("connectivity") as ConnectivityManager

        val callback = NetworkMonitor(this)

        // On API 24 and up, the callback follows whichever network is the default; older versions
        // watch every network that has the internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkMonitor.registerDefaultNetworkCallback(callback)

        } else {
            val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            networkMonitor.registerNetworkCallback(request, callback)
        }
    }

    private fun registerAppReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        // On API 33 and up, the receiver is registered as not exported, so only broadcasts sent by
        // this app reach it; older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }
}
