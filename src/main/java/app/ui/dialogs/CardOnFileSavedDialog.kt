/*
 * Dialog shown after a card is saved for a business. It puts businessName into the title,
 * underlines and colours the business-preferences part of the description, and closes on OK.
 * Clicking the description goes to a BusinessSelectListener built with this dialog and 0.
 */
package app.ui.dialogs

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resources.ViewIds
import com.app.schedulicity.R
import androidx.core.content.ContextCompat

class CardOnFileSavedDialog() : DialogFragment() {


    var onOkClick: View.OnClickListener? = null
    /**
     * Must be assigned before onViewCreated runs, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var businessName: String
    var manageCardText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogFragment_EightyFortyProportion)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_card_on_file_saved_dialog, container)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(ViewIds.tv_dialog_title)
                .text = getString(R.string.card_successfully_added_to_business, businessName)

        // Runs only while the fragment has a context, which the colour lookup needs. Otherwise the
        // description keeps its layout text and gets no click listener.
        context?.let { ctx ->
            val description =
                SpannableString(getString(R.string.manage_card_in_your_profile)).apply {
                    // Both spans run from the first case-sensitive match of the
                    // business_preferences string up to lastIndex, with flags 0.
                    setSpan(
                        UnderlineSpan(),
                        indexOf(getString(R.string.business_preferences), 0, false), lastIndex,
                        0
                    )
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                ctx,
                                R.color.huckleberry_500
                            )
                        ),
                        indexOf(getString(R.string.business_preferences), 0, false), lastIndex,
                        0
                    )
                }
            (this.view?.findViewById<View>(ViewIds.tv_dialog_description) as TextView).text = description

            // The link opens the business preferences (onOkClick) for this business, then closes.
            (this.view?.findViewById<View>(ViewIds.tv_dialog_description) as TextView)
                .setOnClickListener(BusinessSelectListener(this, 0))
        }

        view.findViewById<TextView>(ViewIds.tv_ok).setOnClickListener {
            dismiss()
        }

    }

    companion object {
    }

    /**
     * Key of the business the card was saved with; BusinessSelectListener makes it the current
     * business. Must be set before that listener runs.
     */
    lateinit var businessKey: String
}
