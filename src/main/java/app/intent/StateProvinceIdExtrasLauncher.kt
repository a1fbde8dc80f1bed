/*
 * Writes the constructor's integer under currentStateProvinceIdKey into each received Intent.
 */
package app.intent

import android.content.Intent

class StateProvinceIdExtrasLauncher(private val stateProvinceId: Int) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra("currentStateProvinceIdKey", stateProvinceId)
    }
}
