/*
 * Puts the upcoming model and tab value 2 on the Intent. It reads the main activity's
 * exploreLocation when invoked, not when constructed.
 */
package app.intent

import android.content.Intent
import com.app.peldevik.model.upcoming.UpcomingModel
import com.app.schedulicity.ui.activity.main.MainActivity

class UpcomingExtrasLauncher(private val upcoming: UpcomingModel, private val mainActivity: MainActivity) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra("upcoming", upcoming)
        // Latitude and longitude are added only while exploreLocation holds a value; otherwise
        // both keys are absent.
        mainActivity.exploreLocation.value?.let {
            intent.putExtra("latitude", it.latitude)
            intent.putExtra("longitude", it.longitude)
        }

        intent.putExtra("tab", 2)
    }
}
