package listeners

import android.widget.CompoundButton
import com.app.schedulicity.ui.components.GratuityButton

/**
 * Hands a gratuity button's check box changes to the button, which restyles itself and reports
 * the selection to its owner.
 */
class GratuityCheckedChangeListener(private val button: GratuityButton) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        button.notifyButtonSelected(isChecked)
    }
}
