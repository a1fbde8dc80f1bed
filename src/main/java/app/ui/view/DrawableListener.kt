/*
 * A callback interface that receives a nullable Drawable for prepare, loaded and failed events.
 */
package app.ui.view

import android.graphics.drawable.Drawable

interface DrawableListener {
    fun onDrawableLoaded(d: Drawable?)
    fun onDrawableFailed(d: Drawable?)
    fun onPrepareDrawable(d: Drawable?)
}
