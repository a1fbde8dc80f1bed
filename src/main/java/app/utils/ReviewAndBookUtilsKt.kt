/*
 * Extension helpers. They cover JSON serialization through one lazily created Gson, reverse
 * geocoding of a location into a city and state with a fixed fallback, and LiveData observation
 * that passes Resource results to a ResultObserver. They also set an explicit package for certain
 * intent actions and toggle views on ReviewAndBookActivity's binding.
 */
@file:JvmName("ReviewAndBookUtilsKt")
package app.utils

import activities.BaseActivity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.prefs.ErrorLogger
import app.ui.observers.ResultObserver
import com.app.schedulicity.R
import com.app.peldevik.model.smart_search.ExploreLocationModel
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity
import com.google.gson.Gson
import resource.Resource
import java.util.Locale
import com.google.gson.GsonBuilder

/**
 * Shared by every toJson call once created. serializeNulls makes null properties appear as JSON
 * null instead of being left out.
 */
private var gson: Gson? = null

fun Any.toJson(): String {
    if (gson == null) {
        gson = GsonBuilder().apply {
            serializeNulls()
        }.create()
    }

    return gson!!.toJson(this)
}

/**
 * Returns null only when the geocoder finds no address. Any exception, or a missing city or state,
 * gives the San Francisco, CA fallback, which keeps the original coordinates.
 */
fun Context.geocodeLocation(location: Location): ExploreLocationModel? {
    val lat = location.latitude
    val lon = location.longitude

    var city: String? = null
    var state: String? = null

    try {
        val geocoder = Geocoder(this, Locale.getDefault())
        val addresses = geocoder.getFromLocation(lat, lon, 1)

        if (addresses.size == 0) {
            return null
        }

        val address = addresses[0]

        //  City as reported by the geocoder
        city = address.locality

        /**
         * For US addresses, parse the two-letter state code from the address line,
         * which has the form "..., <city>, <ST> <zip>, USA".
         */
        if (null != address.countryCode && address.countryCode == "US") {
            // The match through "USA" is replaced by the captured code. For example, "12 Oak St,
            // Austin, TX 78701, USA" with city "Austin" becomes "TX". A line that does not match
            // comes back unchanged, and the length check then discards it.
            if (null != address.getAddressLine(0)) {
                // Keep only the captured state code.
                state = address.getAddressLine(0).replace(
                    String.format(".*%s,\\s+([A-Z]{2})\\s+\\d+,\\s+USA", city).toRegex(), "$1"
                )

                if (state.length != 2) {
                    state = null
                }
            }
        }

        //  If city or state still null, fall back to default of city = San Francisco, state = CA
        if (null == city || null == state) {
            state = "CA"
            city = "San Francisco"
        }
    } catch (e: Exception) {
        ErrorLogger.logError(e, e)

        //  If an exception occurs, fall back to default of city = San Francisco, state = CA
        state = "CA"
        city = "San Francisco"
    }

    return ExploreLocationModel(city, state, lat, lon)
}

/**
 * Does nothing when the activity is not a BaseActivity or is null. The fragment is the lifecycle
 * owner, so observation ends when the fragment is destroyed.
 */
fun <T : Any> Fragment.observeLiveData(
    liveData: LiveData<Resource<T>>,
    onSuccess: (T) -> Unit
) {
    (activity as? BaseActivity)?.let {
        liveData.observe(
            this,
            ResultObserver(it, onSuccess)
        )
    }
}

/** [observeLiveData] with the fragment as an argument. */
fun <T : Any> observeLiveDataInFragment(
    fragment: Fragment,
    liveData: LiveData<Resource<T>>,
    onSuccess: (T) -> Unit
) = fragment.observeLiveData(liveData, onSuccess)

/**
 * Like observeLiveData, but the activity serves both as the lifecycle owner and as the
 * BaseActivity given to ResultObserver.
 */
fun <T : Any> BaseActivity.observeLiveData2(
    liveData: LiveData<Resource<T>>,
    onSuccess: (T) -> Unit
) {
    liveData.observe(
        this,
        ResultObserver(this, onSuccess)
    )
}

/**
 * Only the listed actions are limited to this app's own package; intents with any other action are
 * left unchanged.
 */
fun Intent.setIntentPackage(context: Context) {
    when (action) {
        "logout",
        "outage",
        "upgrade",
        "push",
        "clearent_manual_entry_receiver",
        "clearent_emv_receiver" -> {
            `package` = context.packageName
        }
    }
}

/**
 * Shows the "+ Add" tertiary text, hides the icon, and clears and hides the secondary text.
 */
fun ReviewAndBookActivity.setupAlrMessage() {
    binding.alrMessage.tertiaryText = "+ Add"
    binding.alrMessage.getIconView().visibility = View.GONE
    binding.alrMessage.findViewById<TextView>(R.id.tv_tertiary_text).visibility = View.VISIBLE
    binding.alrMessage.findViewById<TextView>(R.id.tv_secondary_text).text = ""
    binding.alrMessage.findViewById<TextView>(R.id.tv_secondary_text).visibility = View.GONE
}

fun ReviewAndBookActivity.hideDueAtAppointmentViews() {
    binding.lMoney.run {
        clDueAppointmentContainer.visibility = View.GONE
        viewSeparatorBottomDueAtAppt.visibility = View.GONE
    }
}

/**
 * Hides the app bar and both review-and-book containers, so that of these views only the policies
 * fragment container stays visible.
 */
fun ReviewAndBookActivity.showPoliciesView() {
    binding.run {
        appBarLayout.appBarLayout.visibility = View.GONE
        clDefaultReviewAndBook.visibility = View.GONE
        clBookingAndPolicies.clBookingAndPoliciesContainer.visibility = View.GONE
        fragmentContainerPolicies.visibility = View.VISIBLE
    }
}
