/*
 * Zooms the activity's logo out when the reported app-bar state reads "collapsed" and back in when
 * it reads "expanded". Any other state leaves the logo untouched. The check compares the state's
 * text, ignoring case.
 */
package app.scheduling

import android.view.animation.AccelerateDecelerateInterpolator
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationListingActivity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(
        val activity: BusinessLocationListingActivity
) : com.app.schedulicity.ui.controls.AppBarStateChangeListener() {
    /**
     * Both branches play on activity.logoImageView, so that field must be set before the first
     * state change. BusinessMainLocationHandler assigns it before it attaches this listener.
     */
    override fun onStateChanged(appBarLayout: AppBarLayout, state: com.app.schedulicity.ui.controls.AppBarStateChangeListener.State) {
        if (state.toString().equals("collapsed", ignoreCase = true)) {
            YoYo.with(Techniques.ZoomOut)
                    .duration(900)
                    .interpolate(AccelerateDecelerateInterpolator())
                    .playOn(activity.logoImageView)
        }

        if ( state.toString().equals("expanded",true)){
            YoYo.with(Techniques.ZoomIn)
                    .duration(900)
                    .interpolate(AccelerateDecelerateInterpolator())
                    .playOn(activity.logoImageView)
        }
    }
}
