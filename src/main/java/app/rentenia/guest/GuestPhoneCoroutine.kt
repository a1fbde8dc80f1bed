/*
 * Waits 100 ms, then animates the given ScrollState to the given offset.
 */
package app.rentenia.guest

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

suspend fun GuestPhoneCoroutine(scrollState: ScrollState, scrollDistance: Float){
    delay(100)
    // roundToInt rounds ties up, so 99.5 becomes 100, and a NaN distance throws.
    scrollState.animateScrollTo(scrollDistance.roundToInt())
}
