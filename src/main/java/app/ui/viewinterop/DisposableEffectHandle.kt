/*
 * Unregisters a saveable-state provider entry when its DisposableEffect is disposed.
 */
package app.ui.viewinterop

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.saveable.SaveableStateRegistry

class DisposableEffectHandle(

    val handle: SaveableStateRegistry.Entry,



): DisposableEffectResult {


    override fun dispose() {

        this.handle.unregister()

    }
}
