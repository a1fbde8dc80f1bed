package app.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import app.ui.BaseTelemetryFragment
import app.ui.callbacks.ClickDispatcher
import com.app.peldevik.view_model.ReviewAndBookViewModel
import com.app.schedulicity.R

/**
 * One booking policy (refund, cancellation or no-show) shown over the review-and-book screen, in
 * its policies container. The arguments "policy_title" and "policy_description" give the text.
 * Back, or the back arrow, posts true to the screen's canBookResult, which brings the review
 * layout back and hides the container.
 */
open class ReviewAndBookFragment : BaseTelemetryFragment() {

    // Shared with ReviewAndBookActivity, which observes canBookResult.
    @JvmField
    val viewModel: Lazy<ReviewAndBookViewModel> = activityViewModels()

    lateinit var onBackPressedCallback: OnBackPressedCallback

    override val pageName: String
        get() = getString(R.string.telemetry_page_policy_detail)

    override fun onEvent() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_policy_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_policy_title).text = arguments?.getString("policy_title")
        view.findViewById<TextView>(R.id.tv_policy_description).text =
            arguments?.getString("policy_description")

        val closeListener = ClickDispatcher(this)
        view.findViewById<View>(R.id.iv_policy_back).setOnClickListener(closeListener)

        // While the policy is shown, back closes it instead of leaving the review screen.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeListener.onClick(view)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    companion object
}
