package ui.viewmodel

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.app.schedulicity.R

/**
 * Base of the app's dialogs (gratuity, identity verification, ranged date picker): a titleless
 * dialog in the BaseDialogFragment style. A subclass that calls setStyle after super.onCreate
 * picks its own variant of that style.
 */
abstract class BaseDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogFragment)
    }
}
