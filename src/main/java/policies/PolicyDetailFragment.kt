package policies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.app.schedulicity.R

/**
 * Shows one booking policy: its title and its text, from the "policy_title" and
 * "policy_description" arguments (see app.booking.review.showPolicyDetail).
 */
class PolicyDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(context).apply {
            text = arguments?.getString("policy_title").orEmpty()
            textSize = 18f
            setTextColor(ContextCompat.getColor(context, R.color.slate_700))
        })
        content.addView(TextView(context).apply {
            text = arguments?.getString("policy_description").orEmpty()
            setPadding(0, padding / 2, 0, 0)
            setTextColor(ContextCompat.getColor(context, R.color.slate_500))
        })
        return ScrollView(context).apply { addView(content) }
    }
}
