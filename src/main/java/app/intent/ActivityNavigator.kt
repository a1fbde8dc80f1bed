/*
 * Holds one BaseActivity and acts on it in two ways. It applies a pair of enter and exit animation
 * resources to that activity's pending transition. It also starts an Intent only when the Intent
 * does not target that same activity.
 */
package app.intent

import activities.BaseActivity
import android.content.Intent
import com.app.schedulicity.R

class ActivityNavigator(@JvmField val activity: BaseActivity) {

    fun slideInFromLeft() {
        activity.overridePendingTransition(
            R.anim.fragment_slide_in_left,
            R.anim.fragment_slide_out_left
        )
    }

    fun slideInFromRight() {
        activity.overridePendingTransition(
            R.anim.fragment_slide_in_right,
            R.anim.fragment_slide_out_right
        )
    }

    fun fadeTransition() {
        activity.overridePendingTransition(
            R.anim.activity_fade_in,
            R.anim.activity_fade_out
        )
    }
    // Prevent opening self
    fun startActivityUnlessSelf(intent: Intent) {
        val shortClassName = intent.component?.shortClassName

        // Only short class names are compared; an implicit Intent has no component, yields null
        // here, and is always started.
        if (shortClassName == activity.componentName.shortClassName) return

        activity.startActivity(intent)
    }

}
