/*
 * Click listener that runs two callbacks in a fixed order, primary first and secondary second.
 */
package activity.support

import android.view.View

class SafeClickHandler(
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
) : (View) -> Unit {
    override fun invoke(v: View) {
        onPrimaryClick()
        onSecondaryClick()
    }
}
