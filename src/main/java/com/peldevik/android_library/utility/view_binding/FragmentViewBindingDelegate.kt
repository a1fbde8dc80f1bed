package com.peldevik.android_library.utility.view_binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    private val viewBinder: (View) -> T
) {

    init {
        fragment.run {
            // Tied to the fragment lifecycle, so the forever observer is removed again in
            // onDestroy and does not outlive the fragment.
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                // A null owner means no view exists; nothing is registered then.
                val viewLifecycleOwnerLiveDataObserver = Observer<LifecycleOwner> { viewLifecycleOwner ->
                    // Drops the binding once the fragment's view is destroyed
                    viewLifecycleOwner?.lifecycle?.addObserver(
                        ViewLifecycleObserver(this@FragmentViewBindingDelegate)
                    )
                }

                override fun onCreate(owner: LifecycleOwner) {
                    viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
                }
            })
        }
    }

    /**
     * Non-null only while a fragment view exists; cleared when that view is destroyed.
     */
    var binding: T? = null

    /**
     * Binds the fragment's view on first use and keeps that binding until the view is destroyed.
     * Throws if read while the fragment has no view.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        return viewBinder(thisRef.requireView()).also { binding = it }
    }
}
