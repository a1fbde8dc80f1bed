/*
 * Builds telemetry events from the screen ids, the signed-in profile, the last location and the
 * device, then queues them for sending. Each public report method builds its event with buildEvent
 * on the caller's thread. It then wraps a TelemetrySendTask in a Completable subscribed on
 * ServiceRegistry.registry, so the repository insert runs on that scheduler. TelemetryFlushTask
 * flushes the same repository later. Several methods are plain aliases that forward to
 * sendClickEvent or trackClick.
 */
package telemetry

import android.content.Context
import android.os.Build
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.enums.EnumHelpers
import app.core.repository.TelemetryRepository
import app.model.TelemetryModel
import app.norm.support.AppPreferences
import app.norm.support.LastLocationProvider
import app.prefs.AppSession
import app.prefs.ErrorLogger
import com.app.schedulicity.R
import org.json.JSONObject
import services.ServiceRegistry
import io.reactivex.Completable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

@Suppress("SpellCheckingInspection")
class TelemetryReporter(val telemetryRepository: TelemetryRepository) {

  @JvmField
  var timer: Timer? = null

  fun buildEvent(context: Context, pageViewId: String, actionViewId: String, userActionFlag: Int): TelemetryModel {
    // Flag 1 selects the UI-event index, and any other value selects the route-tracking index. The
    // same flag also names the event through EnumHelpers.
    val userEventType = when (userActionFlag) {
      1 -> context.getString(R.string.telemetry_user_actions_index) // UI events
      else -> context.getString(R.string.telemetry_route_tracking_index) // Route tracking
    }
    val userEvent = EnumHelpers.eventName(userActionFlag)
    val lastLocation = LastLocationProvider.instance.lastLocation
    // Without a known last location, both coordinates fall back to 0.0.
    val latitude = lastLocation?.latitude ?: 0.0
    val longitude = lastLocation?.longitude ?: 0.0
    val dataCenter = ""
    val server = ""
    // appId is the BusinessID of the entry at BusinessContextIndex in the stored profile's
    // BusinessList. For example, index 1 with a three-entry list reads BusinessList[1]. It stays
    // empty when logged out, when the index is null or past the list's end, or when reading the
    // profile throws, in which case the error is logged.
    val appId = if (AppSession.isLoggedIn) {
      try {
        val preferences = AppPreferences.getInstance().preferences
        val profileString = preferences.getString("profile", "")
        val userProfile = JSONObject(profileString)
        var businessIndex = ""
        if (!userProfile.isNull("BusinessContextIndex")) {
          val waitListIndex = userProfile.getInt("BusinessContextIndex")
          val businessNodes = userProfile.getJSONArray("BusinessList")
          if (businessNodes.length() > waitListIndex) businessIndex = businessNodes.getJSONObject(waitListIndex).getInt("BusinessID").toString()
        }
        businessIndex
      } catch (e: Exception) {
        ErrorLogger.log(e, e)
        ""
      }
    } else {
      ""
    }
    // userId is LoginUserID read from the same stored profile JSON. It is empty when logged out or
    // when parsing fails, which is logged.
    val userId = if (AppSession.isLoggedIn) {
      try {
        val preferences = AppPreferences.getInstance().preferences
        val profileString = preferences.getString("profile", "")
        val userProfile = JSONObject(profileString)
        val userID = userProfile.getInt("LoginUserID").toString()
        userID
      } catch (e: Exception) {
        ErrorLogger.log(e, e)
        ""
      }
    } else {
      ""
    }
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    // Formats local time with a fixed US locale and no zone, then puts T between the date and the
    // time.
    val clientEpoch = sdf.format(Date()).replace(" ", "T")
    val engine = context.getString(R.string.telemetry_mobile_app)
    // trim drops the stray space when the brand or the model is blank.
    val device = "${Build.BRAND} ${Build.MODEL}".trim()
    val os = context.getString(R.string.telemetry_os)
    val osVersion = "${Build.VERSION.SDK_INT}"

    // The arguments are positional, so their order must match TelemetryModel's constructor;
    // actionViewId fills two of the slots.
    return TelemetryModel(userEventType, "", userEvent, "", actionViewId, pageViewId, latitude, longitude, dataCenter, server, "11.8.1", "", appId, userId, clientEpoch, engine, device, os, osVersion, actionViewId)
  }

  /**
   * An empty page id, or a view tag that is missing, not a String or empty, only leaves a
   * Crashlytics breadcrumb and sends nothing.
   */
  fun trackClick(context: Context, pageViewId: String, actionView: View) {
    if (pageViewId.isEmpty()) {
      FirebaseCrashlytics.getInstance().log("No Telemetry page view tag set!")
      return
    }

    val actionViewId = actionView.tag as? String ?: ""
    if (actionViewId.isEmpty()) {
      FirebaseCrashlytics.getInstance().log("No Telemetry action view tag set!")
      return
    }

    sendClickEvent(context, pageViewId, actionViewId)
  }

  /**
   * A null action id becomes empty. Click events use flag 1, and the send task gets kind 0.
   */
  fun sendClickEvent(context: Context, pageViewId: String, actionViewId: String?) {
    val telemetry = buildEvent(context, pageViewId, actionViewId ?: "", 1)
    val task = TelemetrySendTask(this, telemetry, 0)
    Completable.fromRunnable(task).subscribeOn(ServiceRegistry.registry).subscribe()
  }

  /** [sendClickEvent] under the name most screens call it by: an action named by a string. */
  fun trackAction(context: Context, pageViewId: String, actionViewId: String?) =
    sendClickEvent(context, pageViewId, actionViewId)

  /**
   * Same forwarding to sendClickEvent as trackAction.
   */
  fun logAction(context: Context, pageViewId: String, actionViewId: String?) =
    sendClickEvent(context, pageViewId, actionViewId)

  /** [trackClick] under the names some screens call it by: an action named by the view's tag. */
  fun logClick(context: Context, pageViewId: String, actionView: View) =
    trackClick(context, pageViewId, actionView)

  /**
   * Same forwarding to trackClick as logClick, with the same tag checks.
   */
  fun trackViewClick(context: Context, pageViewId: String, actionView: View) =
    trackClick(context, pageViewId, actionView)

  /** Reports a SignalR log line, as [trackSignalRPage]. */
  fun log(context: Context, message: String) = trackSignalRPage(context, message)

  /**
   * Route changes use flag 2 and a fixed action id from resources. Like trackClick, an empty page
   * id drops the event after a Crashlytics breadcrumb.
   */
  fun trackRouteChange(context: Context, pageViewId: String) {
    if (pageViewId.isEmpty()) {
      FirebaseCrashlytics.getInstance().log("No Telemetry page view tag set!")
      return
    }

    val actionViewId = context.getString(R.string.telemetry_route_change)
    val telemetry = buildEvent(context, pageViewId, actionViewId, 2)
    val task = TelemetrySendTask(this, telemetry, 2)
    Completable.fromRunnable(task).subscribeOn(ServiceRegistry.registry).subscribe()

  }

  /**
   * Uses a fixed SignalR page id and passes the given text as the action id with flag 1. The text
   * is sent whatever its content.
   */
  fun trackSignalRPage(context: Context, actionViewId: String) {
    val pageViewId = context.getString(R.string.telemetry_page_norm_signalr)
    val telemetry = buildEvent(context, pageViewId, actionViewId, 1)
    val task = TelemetrySendTask(this, telemetry, 1)
    Completable.fromRunnable(task).subscribeOn(ServiceRegistry.registry).subscribe()
  }

  companion object
}

/**
 * Queues one telemetry event in the reporter's repository; TelemetryFlushTask sends the queue.
 * Runs on the background scheduler the reporter subscribes it on. [kind] tells which report built
 * the event (0 click, 1 SignalR page, 2 route change).
 */
class TelemetrySendTask(
  private val telemetryReporter: TelemetryReporter,
  private val telemetry: TelemetryModel,
  private val kind: Int
) : Runnable {
  override fun run() {
    telemetryReporter.telemetryRepository.insert(telemetry)
  }
}
