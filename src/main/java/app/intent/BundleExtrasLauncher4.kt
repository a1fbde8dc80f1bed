/*
 * Adds all entries from the held Bundle to the Intent passed in.
 */
package app.intent

import android.content.Intent
import android.os.Bundle

class BundleExtrasLauncher4(private val extras: Bundle) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtras(extras)
    }
}
