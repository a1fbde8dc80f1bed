package navigation

import android.app.Activity

/**
 * Back navigation of the detail screens.
 */
object NavigationUtils {

    /**
     * A screen that is the root of its task (opened from outside the app) has nothing under it to
     * return to, so closing it leads to the home screen instead.
     */
    @JvmStatic
    fun shouldNavigateHome(activity: Activity): Boolean = activity.isTaskRoot
}
