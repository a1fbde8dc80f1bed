/*
 * Base fragment that reports page views and clicks to a TelemetryReporter and, while resumed,
 * listens for "feature_flags" broadcasts through a CallbackReceiver built with this fragment as
 * its Callback. onCreate takes the reporter and the flag helper from the PeldevikApplication.
 * onResume records the page view and registers the receiver, and onPause unregisters it, so those
 * two steps must stay paired. Subclasses supply pageName and the Callback methods.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.featureflags.CallbackReceiver
import app.featureflags.FeatureFlagsHelper
import com.app.schedulicity.application.PeldevikApplication
import telemetry.TelemetryReporter

abstract class BaseTelemetryFragment : Fragment(), CallbackReceiver.Callback {
    /**
     * Never assigned here; reading it before a subclass initializes it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultContract: ActivityResultLauncher<Intent>

    var repository: FeatureFlagsHelper? = null
    /**
     * Stays null if onCreate ran without an activity, and every track method then does nothing.
     */
    var telemetryTracker: TelemetryReporter? = null
    var featureFlagReceiver: CallbackReceiver? = null

    abstract val pageName: String
    fun trackPageView() {
        var currentFragment: Fragment? = this
        // Climbs to the outermost parent; a fragment with no parent ends up checking itself twice.
        while (currentFragment!!.parentFragment != null) {
            currentFragment = currentFragment.parentFragment
        }
        // Only report when this fragment and its top-level parent are both active.
        if (isAdded() && isVisible() && isResumed() &&
            currentFragment!!.isAdded() && currentFragment.isVisible() &&
            currentFragment.isResumed()
        ) {
            val context = getContext()
            if (context != null) {
                if (telemetryTracker != null) {
                    telemetryTracker!!.trackRouteChange(context, pageName)
                }
            }
        }
    }

    fun trackClick(context: Context, page: String, actionView: View) {
        if (telemetryTracker != null) {
            telemetryTracker!!.trackClick(context, page, actionView)
        }
    }

    fun trackEvent(context: Context, page: String, actionView: String?) {
        if (telemetryTracker != null) {
            telemetryTracker!!.sendClickEvent(context, page, actionView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getActivity() != null) {
            repository = (getActivity()!!.application as PeldevikApplication).appComponent
            telemetryTracker =
                (getActivity()!!.application as PeldevikApplication).telemetry
        }
    }

    /**
     * Showing a fragment through show/hide does not go through onResume, so a fragment made
     * visible again logs its page view here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            trackPageView()
        }
    }

    override fun onPause() {
        if (featureFlagReceiver != null && activity != null) {
            activity!!.unregisterReceiver(featureFlagReceiver)
        }
        super.onPause()
    }

    override fun onResume() {
        trackPageView()

        // A new receiver is created on every resume, so onPause unregisters the instance that was
        // registered last.
        featureFlagReceiver = CallbackReceiver(this)
        val featureFlagFilter = IntentFilter("feature_flags")
        if (activity != null) {
            // RECEIVER_NOT_EXPORTED accepts only broadcasts sent from within this app.
            ContextCompat.registerReceiver(
                activity!!,
                featureFlagReceiver,
                featureFlagFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        super.onResume()
    }
}
