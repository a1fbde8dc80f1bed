/*
 * Adds a day availability extra to the Intent, but only when one was supplied.
 */
package app.intent

import android.content.Intent
import com.app.peldevik.model.scheduling.DayAvailability

class DayAvailabilityExtrasLauncher(private val availability: DayAvailability?) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        // A null availability writes nothing, so the receiving side finds the key absent.
        availability?.let {
            intent.putExtra("INTENT_EXTRA_DAY_AVAILABILITY", it)
        }
    }
}
