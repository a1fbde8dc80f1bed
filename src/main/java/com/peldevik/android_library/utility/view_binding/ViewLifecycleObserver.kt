/*
 * Clears the delegate's cached binding when the view lifecycle ends, so the next read binds the
 * new view.
 */
package com.peldevik.android_library.utility.view_binding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ViewLifecycleObserver(
    private val delegate: FragmentViewBindingDelegate<*>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        delegate.binding = null
    }
}
