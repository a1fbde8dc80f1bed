/*
 * Adds every entry of the given Bundle to an intent through putExtras.
 */
package app.intent

import android.content.Intent
import android.os.Bundle

class ExtrasSetterTwo(private val extras: Bundle) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtras(extras)
    }
}
