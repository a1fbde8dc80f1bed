/*
 * Base for the app's activities, giving them status-message popups, keyboard dismissal on outside
 * touches, a ViewPump-wrapped context and helpers taken from the application. onCreate sets the
 * content view from getContentBinding and fetches the session tracker, feature flags helper and
 * telemetry reporter. onResume then reports telemetryPage and registers a feature-flags receiver,
 * which onPause unregisters while also dismissing both popups. Messages go through postMessage
 * onto the UI thread; half a second later a PopupWindow is anchored to the top of the current
 * fragment layout, and it is dismissed after the given duration. onStop saves the SchedulingHelper
 * singleton as JSON in preferences.
 */
package activities

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.ViewModel
import app.binding.LayoutCurrentFragmentBinding
import app.binding.StatusMessageBinding
import app.featureflags.CallbackReceiver
import app.featureflags.FeatureFlagsHelper
import app.norm.support.AppPreferences
import app.norm.support.NormStateTracker
import app.norm.support.ReleaseChecker
import app.norm.support.SchedulingHelper
import app.prefs.ErrorLogger
import com.app.schedulicity.R
import com.app.schedulicity.application.PeldevikApplication
import com.google.gson.Gson
import androidx.viewbinding.ViewBinding
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import org.json.JSONObject
import telemetry.TelemetryReporter
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import com.app.schedulicity.ui.activity.main.MainActivity

abstract class BaseActivity : AppCompatActivity(), CallbackReceiver.Callback {

    /**
     * Not assigned in this class, so reading it before a subclass sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultContract : ActivityResultLauncher<Intent>
    /**
     * These three are assigned in onCreate, so reading them before super.onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var normUIHelper: NormStateTracker
    lateinit var mFeatureFlagsHelper: FeatureFlagsHelper
    lateinit var mTelemetryHelper: TelemetryReporter

    /**
     * popupWindow holds the message popup outside MainActivity and secondaryPopupWindow holds it
     * inside MainActivity. PopupRunnable with status 0 dismisses both and sets them to null.
     */
    @JvmField var popupWindow: PopupWindow? = null
    @JvmField var secondaryPopupWindow: PopupWindow? = null

    var featureFlagsReceiver: CallbackReceiver? = null

    @JvmField var showAWSBanner = false

    @JvmField var handler: Handler? = null

    @JvmField var dismissRunnable: Runnable? = null

    /**
     * Picks the popup background: ERROR, NO_NEW_CLIENTS and NO_GRATUITY_SELECTED share the error
     * drawable, and the last two can also show the action label.
     */
    enum class MessageType {
        SUCCESS,
        WARNING,
        ERROR,
        NO_NEW_CLIENTS,
        NO_GRATUITY_SELECTED
    }

    /**
     * When a subclass returns a binding, onCreate makes its root the content view. With null, the
     * subclass sets its own content.
     */
    open fun getContentBinding(): ViewBinding? {
        return null
    }

    open fun createViewModel(): ViewModel? {
        return null
    }

    open val apiUrl: String
        get() {
            // baseUrl drops the url_api_bit resource text from the fixed address. In a consumer
            // release that text is replaced with url_www_bit instead.
            val baseUrl = "https://api.appointments.example/".replace(getString(R.string.url_api_bit), "")
            return if (ReleaseChecker.isConsumerRelease()) {
                "https://api.appointments.example/".replace(getString(R.string.url_api_bit), getString(R.string.url_www_bit))
            } else {
                baseUrl
            }
        }

    /**
     * Only String responses are read, as JSON with an optional Message field.
     * Exception_InvalidEmail is swapped for the localized valid_address text, and a missing or
     * empty message posts nothing. For example, a Message of Server busy posts an error shown for
     * 3000 ms. Text that isn't JSON is logged, not shown.
     */
    open fun showErrorFromResponse(response: Any?) {
        if (response is String) {
            val errorResponse = response
            try {
                if (!errorResponse.isEmpty()) {
                    var errorMessage = ""
                    val jsonObject = JSONObject(errorResponse)
                    if (jsonObject.has("Message")) {
                        errorMessage = jsonObject.getString("Message")
                        if ("Exception_InvalidEmail" == errorMessage) {
                            errorMessage = resources.getString(R.string.valid_address)
                        }
                    }
                    if (!errorMessage.isEmpty()) {
                        postMessage(errorMessage, null, MessageType.ERROR, 3000)
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.log(e, e)
            }
        }
    }

    /**
     * Shows the message for 3000 ms with no action.
     */
    open fun showMessage(message: String, messageType: MessageType) {
        postMessage(message, null, messageType, 3000)
    }

    open fun postMessage(
        message: String,
        action: String?,
        messageType: MessageType,
        duration: Long
    ) {
        // runOnUiThread runs the popup at once when already on the main thread and queues it
        // otherwise, so callers may post from any thread.
        runOnUiThread(MessagePopupRunnable(this, message, messageType, action, duration))
    }

    private inner class MessagePopupRunnable(
        val activity: BaseActivity,
        val message: String,
        val messageType: MessageType,
        val action: String?,
        val duration: Long
    ) : Runnable {
        val MILLIS_IN_SECOND: Long = 1000

        /**
         * Builds and styles the message view right away, shows it 500 ms later (0.5 ×
         * MILLIS_IN_SECOND), and dismisses it duration ms after it is shown.
         */
        override fun run() {
            val inflater =
                activity.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent; the popup's width and height below decide its size.
            val view = inflater.inflate(R.layout.layout_status_message, null)

            val messageBinding = StatusMessageBinding.bind(view)
            messageBinding.tvMessageText.text = message

            messageBinding.tvMessageText.setTextColor(Color.WHITE)
            messageBinding.ivBackground.imageTintList =
                ColorStateList.valueOf(Color.TRANSPARENT)
            if (messageType == MessageType.ERROR) {
                messageBinding.ivBackground.background =
                    activity.resources.getDrawable(R.drawable.round_message_error, null)
            } else if (messageType == MessageType.SUCCESS) {
                messageBinding.ivBackground.background =
                    activity.resources.getDrawable(R.drawable.round_message_success, null)
            } else if (messageType == MessageType.WARNING) {
                messageBinding.ivBackground.background =
                    activity.resources.getDrawable(R.drawable.round_message_warning, null)
            } else if (messageType == MessageType.NO_NEW_CLIENTS) {
                messageBinding.ivBackground.background =
                    activity.resources.getDrawable(R.drawable.round_message_error, null)

                if (action == null) {
                    messageBinding.tvAction.visibility = View.VISIBLE
                    messageBinding.tvAction.setOnClickListener { }
                }
            } else if (messageType == MessageType.NO_GRATUITY_SELECTED) {
                messageBinding.ivBackground.background =
                    activity.resources.getDrawable(R.drawable.round_message_error, null)

                messageBinding.tvAction.text = "Set Tip"

                if (action == null) {
                    messageBinding.tvAction.visibility = View.VISIBLE
                    messageBinding.tvAction.setOnClickListener { }
                }
            }

            // The popup spans the full width and wraps the message's height.
            val width = LinearLayout.LayoutParams.MATCH_PARENT
            val height = LinearLayout.LayoutParams.WRAP_CONTENT

            try {
                // Wait for activity transitions to finish before a popup window can be shown.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // The delayed lambda runs after the outer try has returned, so only this
                        // inner try catches failures while the popup is shown, and logs them as
                        // warnings.
                        try {
                            // Create a new window

                            if (layoutCurrentFragment.root.windowToken != null) {
                                if (activity is MainActivity) {
                                    // Any earlier message still on screen is dismissed first, so
                                    // at most one popup tracked in this field is open.
                                    secondaryPopupWindow?.dismiss()
                                    secondaryPopupWindow = PopupWindow(view, width, height, true)
                                    secondaryPopupWindow?.apply {
                                        elevation = 5f
                                    }

                                    secondaryPopupWindow?.showAtLocation(
                                        layoutCurrentFragment.root,
                                        Gravity.TOP,
                                        0,
                                        0
                                    )

                                    // The popup is captured in a local value so the delayed
                                    // dismiss closes this popup, even if a later message has
                                    // replaced the field by then.
                                    val shownPopup = secondaryPopupWindow
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        { shownPopup?.dismiss() }, duration.toLong()
                                    )
                                } else {
                                    popupWindow = PopupWindow(view, width, height, true)

                                    popupWindow?.apply {
                                        elevation = 5f
                                    }

                                    if (popupWindow != null) {
                                        if (popupWindow!!.isShowing) {
                                            popupWindow!!.dismiss()
                                        }
                                        popupWindow?.showAtLocation(
                                            layoutCurrentFragment.root,
                                            Gravity.TOP,
                                            0,
                                            0
                                        )
                                        // This dismiss reads popupWindow when it fires, so it
                                        // closes whatever popup the field holds at that moment.
                                        Handler(Looper.getMainLooper()).postDelayed(
                                            { popupWindow?.dismiss() }, duration.toLong()
                                        )
                                    }
                                }
                            }

                        } catch (e: Exception) {
                            ErrorLogger.log(e, ErrorLogger.WARNING)
                        }
                    }, (0.5 * MILLIS_IN_SECOND).toLong()
                )
            } catch (e: Exception) {
                ErrorLogger.log(e, ErrorLogger.CRITICAL)
            }
        }
    }

    private val layoutCurrentFragment: LayoutCurrentFragmentBinding
        /**
         * Popup windows are shown at the root, so on the main activity they are anchored
         * to its current fragment layout.
         */
        get() {
            // Any activity other than MainActivity gets a RuntimeException.
            return if (this is MainActivity) {
                binding.appBarMain.layoutCurrentFragment
            } else {
                throw RuntimeException("Error: you need MainActivity to call this code or a different way to showing status bar items.")
            }
        }

    /**
     * On a touch up or move that lands outside the focused EditText, hides the soft keyboard and
     * clears the field's focus.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val view: View? = currentFocus
        if (view != null) {
            val ev = event.action
            if (ev == MotionEvent.ACTION_UP || ev == MotionEvent.ACTION_MOVE) {
                // Edit fields whose class name starts with android.webkit are left alone.
                if (view is EditText && !view.javaClass.name.startsWith("android.webkit.")) {
                    val sourceCoordinates = IntArray(2)
                    view.getLocationOnScreen(sourceCoordinates)
                    // Turns the raw screen point into the parent coordinates that left, right, top
                    // and bottom use. For example, with the field at screen x 100, left 20 and
                    // rawX 90, x is 90 + 20 - 100 = 10, which is below 20 and so outside.
                    val x = event.rawX + view.left - sourceCoordinates[0]
                    val y = event.rawY + view.top - sourceCoordinates[1]

                    if (x < view.left || x > view.right || y < view.top || y > view.bottom) {
                        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            (this.currentFocus ?: View(this)).windowToken, 0
                        )

                        view.clearFocus()
                    }
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump's interceptors act on every view inflated in
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(PopupRunnable(this, 1), 500)

        this.handler = Handler(Looper.getMainLooper())

        // Runs before the helpers are fetched, so subclasses that use those helpers must wait
        // until super.onCreate returns.
        getContentBinding()?.let { binding ->
            setContentView(binding.root)
        }

        // Initialize the NormStateTracker from the application
        normUIHelper = (application as PeldevikApplication).sessionTracker

        // Feature flags helper
        mFeatureFlagsHelper = (application as PeldevikApplication).appComponent

        // Telemetry helper to log metrics.
        mTelemetryHelper = (application as PeldevikApplication).telemetry
    }

    override fun onPause() {
        super.onPause()

        // Status 0 dismisses both popups and clears their fields, so no message outlives the
        // paused window.
        runOnUiThread(PopupRunnable(this, 0))

        // Registration in onResume and removal here come in pairs, with a new receiver made on
        // each resume.
        featureFlagsReceiver?.let {
            unregisterReceiver(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // telemetryPage is reported on every resume, not only on the first one.
        mTelemetryHelper.trackRouteChange(this, telemetryPage)

        val receiver = CallbackReceiver(this)
        featureFlagsReceiver = receiver
        IntentFilter("feature_flags").let {
            // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching this receiver.
            ContextCompat.registerReceiver(this, receiver, it, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        // In non-consumer builds onNoSession runs on every resume; the default here does nothing.
        if (!ReleaseChecker.isConsumerBuild()) {
            onNoSession()
        }
    }

    override fun onStop() {
        super.onStop()

        // Persist the current scheduling state.
        SchedulingHelper.getInstance()?.let {
            // Skipped when getInstance returns null. Gson writes the singleton's fields under the
            // key SchedulingHelper, and commit stores them synchronously before onStop returns.
            val json = Gson().toJson(it)
            AppPreferences.getInstance().preferences.edit().putString("SchedulingHelper", json).commit()
        }
    }

    open fun onNoSession(){
    }

    /**
     * Every subclass supplies this name; onResume reports it to telemetry.
     */
    abstract val telemetryPage: String

    /** [telemetryPage] under the names the screens' click handlers read it by. */
    open fun getScreenName(): String = telemetryPage

    open fun screenName(): String = telemetryPage

    /**
     * Dismisses the status popup windows when created with status 0.
     */
    private inner class PopupRunnable(
        private val mActivity: BaseActivity?,
        private val mStatus: Int
    ) : Runnable {

        /**
         * Acts only when mStatus is 0.
         */
        override fun run() {
            if (mStatus == 0) {
                if (popupWindow != null) {
                    popupWindow!!.dismiss()
                    popupWindow = null
                }
                if (secondaryPopupWindow != null) {
                    secondaryPopupWindow!!.dismiss()
                    secondaryPopupWindow = null
                }
                return
            }
        }
    }

    companion object {
        const val INTERVAL_PUSH_NOTIFICATION_AUTO_DISMISS = 10000
    }
}
