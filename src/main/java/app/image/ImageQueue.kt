package app.image

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * The app's one shared Volley queue, so that a request added under a tag can later be cancelled
 * through cancelAll(tag) on the same queue.
 */
object ImageQueue {
    private var queue: RequestQueue? = null

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): RequestQueue {
        return queue ?: Volley.newRequestQueue(context.applicationContext).also { queue = it }
    }
}
