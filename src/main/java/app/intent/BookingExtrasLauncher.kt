/*
 * Stateless configurer that writes three fixed extras: validateAgain true, fromUI "tabsheader",
 * and booking true.
 */
package app.intent

import android.content.Intent

object BookingExtrasLauncher : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra("validateAgain", true)
        intent.putExtra("fromUI", "tabsheader")
        intent.putExtra("booking", true)

    }
}
