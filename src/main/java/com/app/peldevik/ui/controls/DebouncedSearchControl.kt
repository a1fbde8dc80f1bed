package com.app.schedulicity.ui.controls

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.account.DispatchRunnable
import com.google.android.gms.maps.GoogleMap
import java.util.Locale

/**
 * Debounces the search-as-the-map-moves of a map screen. A drag of the map reports
 * onMapTouchStarted and onCameraMoveStarted; when the camera comes to rest, onMapTouchEnded is
 * reported, the camera's position is recorded as lastText (DispatchRunnable kind 8), and
 * SEARCH_DELAY_MS later a DebouncedSearchTask (DispatchRunnable kind 9) starts the search only if
 * the camera has not moved since. The search itself is onCameraIdle, which the screen overrides.
 */
abstract class DebouncedSearchControl(
    val googleMap: GoogleMap?,
    val mapFragment: TouchableMapFragment?,
    val activity: Activity?
) {

    /**
     * The camera's position as text; equal texts mean the camera did not move in between.
     */
    inner class CameraInput {
        fun currentText(): String {
            val position = googleMap?.cameraPosition ?: return ""
            return String.format(Locale.US, "%.6f,%.6f,%.2f",
                position.target.latitude, position.target.longitude, position.zoom)
        }
    }

    /**
     * Runs the check of DispatchRunnable kind 9 against its outer control.
     */
    class DebouncedSearchTask(@JvmField val outer: DebouncedSearchControl) : Runnable {
        override fun run() {
            DispatchRunnable(this).run()
        }
    }

    @JvmField
    var lastText: String = ""

    @JvmField
    val input = CameraInput()

    @JvmField
    var searchStarted: Boolean = false

    private val handler = Handler(Looper.getMainLooper())
    private var touching = false

    init {
        googleMap?.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                touching = true
                searchStarted = false
                onMapTouchStarted()
            }
            onCameraMoveStarted()
        }
        googleMap?.setOnCameraIdleListener {
            if (touching) {
                touching = false
                onMapTouchEnded()
                DispatchRunnable(this).run()
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(DebouncedSearchTask(this), SEARCH_DELAY_MS)
            }
        }
    }

    /**
     * Called once per settled drag, SEARCH_DELAY_MS after the camera stopped.
     */
    fun startSearch() {
        onCameraIdle()
    }

    abstract fun onMapTouchStarted()

    abstract fun onMapTouchEnded()

    abstract fun onCameraMoveStarted()

    abstract fun onCameraIdle()

    companion object {
        const val SEARCH_DELAY_MS = 600L
    }
}
