/*
 * Callback contract for handing any Throwable to a listener.
 */
package app.camera.preview

interface ErrorListener {

    fun onError(throwable: Throwable)
}
