/*
 * Builds the clickable policies sentence on the review-and-book screen and opens the matching
 * policy text when a link is tapped. buildPolicies reads an annotated string resource, finds the
 * annotation spans whose value names a policy, and lays a click span and a colour span over each
 * one. Each click handler fills a Bundle with a title and a description and passes it to
 * showPolicyDetail. showPolicyDetail swaps a PolicyDetailFragment into the policies container and
 * reveals that view. The policy texts are read from SchedulingHelper when a link is tapped, not
 * when the links are built.
 */
package app.booking.review

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.norm.callbacks.DrawableLoader
import app.norm.support.SchedulingHelper
import app.utils.showPoliciesView
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import policies.PolicyDetailFragment

/**
 * The callers in this file put policy_title and policy_description strings into the bundle, which
 * becomes the new fragment's arguments.
 */
fun showPolicyDetail(activity: ReviewAndBookActivity, bundle: Bundle) {
    val policyDetailFragment = PolicyDetailFragment()
    policyDetailFragment.arguments = bundle

    // Puts the detail fragment into the policies container and commits the transaction
    val transaction = activity.supportFragmentManager.beginTransaction()
    transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
    transaction.replace(
        R.id.fragment_container_policies,
        policyDetailFragment,
        "javaClass"
    )
    transaction.commit()

    // commit() runs asynchronously, so the fragment may attach just after the policies view is
    // made visible.
    activity.showPoliciesView()
}


/**
 * Sets the styled sentence on the policies TextView and returns that view. When hasPolicy is true,
 * the three-link resource is used (Refund, Cancellation, No-Show); otherwise the two-link resource
 * without No-Show is used. maxIndex equals the number of titles and limits which click listeners
 * are attached.
 */
fun buildPolicies(
    activity: ReviewAndBookActivity,
    hasPolicy: Boolean
): TextView {
    val mBinding = activity.binding
    val text: SpannedString
    val spanAnnotationTitles: List<String>
    val maxIndex: Int

    if (hasPolicy) {
        // The cast relies on the resource containing annotation markup, because getText returns a
        // SpannedString only for styled text. A plain resource would come back as a String, and
        // the cast would throw.
        text = activity.getText(R.string.review_and_book_policies_text) as SpannedString
        spanAnnotationTitles = listOf("Refund", "Cancellation", "No-Show")
        maxIndex = 3
    } else {
        text = activity.getText(R.string.review_and_book_policies_text_two_option) as SpannedString
        spanAnnotationTitles = listOf("Refund", "Cancellation")
        maxIndex = 2
    }

    // The offsets are read from the original text and reused on the SpannableString copy; this
    // works because the copy keeps the same characters.
    val annotations = text.getSpans(0, text.length, android.text.Annotation::class.java)
    val style = SpannableString(text)

    // Listeners are paired with titles by index, so their order must stay Refund, Cancellation,
    // No-Show to match spanAnnotationTitles.
    val spanClickListeners = listOf(

        object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString(
                    "policy_title", activity.getString(
                        R.string.refund_policy
                    )
                )
                bundle.putString(
                    "policy_description", SchedulingHelper
                        .getInstance().businessInfo!!.refundPolicy
                )
                showPolicyDetail(activity, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Overriding without calling super drops both the underline and the default link
                // colour, so the colour comes only from the ForegroundColorSpan added in the loop.
                ds.isUnderlineText = false
            }
        },

        object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString(
                    "policy_title", activity.getString(
                        R.string.cancellation_policy
                    )
                )

                // Stays empty when appointmentType is null, so the detail then shows the title
                // with a blank description.
                var cancellationPolicyStr = ""
                val appointmentType = SchedulingHelper.getInstance().appointmentType
                if (appointmentType != null) {
                    // Matched case-insensitively. "RR" uses the appointment window with the
                    // service wording, "CRS" uses the class window with the class wording, and any
                    // other type uses the workshop window with the workshop label.
                    if (appointmentType.equals(
                            "RR",
                            true
                        )
                    ) {
                        // A missing businessInfo or a missing policy value falls back to 0.0,
                        // which selects the wording without a time window.
                        val businessHoursInDecimal: Double =
                            SchedulingHelper.getInstance()
                                .businessInfo?.customerAppointmentCancellationPolicy ?: 0.0
                        val businessHoursLabel: String? =
                            DrawableLoader.formatDuration(businessHoursInDecimal, activity)
                        // A nonzero window builds the phone, the allows-cancel text, the label
                        // from formatDuration and the before-start text, joined by single spaces.
                        // A value of exactly 0.0 uses the shorter up-to wording, and the label
                        // goes unused.
                        if (businessHoursInDecimal != 0.0) {
                            cancellationPolicyStr =
                                (SchedulingHelper.getInstance().businessPhone
                                        + " "
                                        + activity.resources.getString(R.string.allows_cancel_service)
                                        + " "
                                        + businessHoursLabel
                                        + " "
                                        + activity.resources.getString(R.string.before_start))
                        } else {
                            cancellationPolicyStr =
                                (SchedulingHelper.getInstance().businessPhone
                                        + " "
                                        + activity.resources.getString(R.string.allows_cancel_service_up))
                        }
                    } else if (appointmentType.equals(
                            "CRS",
                            true
                        )
                    ) {
                        val businessHoursInDecimal: Double =
                            SchedulingHelper.getInstance()
                                .businessInfo?.customerClassCancellationPolicy ?: 0.0
                        val businessHoursLabel: String? =
                            DrawableLoader.formatDuration(businessHoursInDecimal, activity)
                        if (businessHoursInDecimal != 0.0) {
                            cancellationPolicyStr =
                                (SchedulingHelper.getInstance().businessPhone
                                        + " "
                                        + activity.resources.getString(R.string.allows_cancel_class)
                                        + " "
                                        + businessHoursLabel
                                        + " "
                                        + activity.resources.getString(R.string.before_start))
                        } else {
                            cancellationPolicyStr =
                                (SchedulingHelper.getInstance().businessPhone
                                        + " "
                                        + activity.resources.getString(R.string.allows_cancel_class_up))
                        }
                    } else {
                        val businessHoursInDecimal: Double =
                            SchedulingHelper.getInstance()
                                .businessInfo?.customerWorkshopCancellationPolicy ?: 0.0
                        val businessHoursLabel: String? =
                            DrawableLoader.formatDuration(businessHoursInDecimal, activity)
                        // The workshop label is inserted before the reservations text in both
                        // workshop sentences.
                        val workshopLabel: String = SchedulingHelper.getInstance()
                            .getWorkshopLabel(true)
                        if (businessHoursInDecimal != 0.0) {
                            cancellationPolicyStr =
                                ((SchedulingHelper.getInstance().businessPhone
                                        + " "
                                        + activity.resources.getString(R.string.allows_cancel))
                                        + " "
                                        + workshopLabel + " "
                                        + activity.resources.getString(R.string.reservations)
                                        + " "
                                        + businessHoursLabel
                                        + " "
                                        + activity.resources.getString(R.string.before_start))
                        } else {
                            cancellationPolicyStr =
                                ((SchedulingHelper.getInstance().businessPhone
                                        + " "
                                        + activity.resources.getString(R.string.allows_cancel))
                                        + " "
                                        + workshopLabel + " "
                                        + activity.resources.getString(R.string.reservations_up))
                        }
                    }
                }
                bundle.putString(
                    "policy_description",
                    cancellationPolicyStr
                )

                showPolicyDetail(activity, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        },

        object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putString(
                    "policy_title", "No show policy"
                )
                bundle.putString(
                    "policy_description", SchedulingHelper
                        .getInstance().businessInfo!!.noShowPolicy
                )
                showPolicyDetail(activity, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
    )

    // A title with no matching annotation in the resource is skipped, and that part of the
    // sentence stays plain text.
    for (i in 0 until maxIndex) {
        val spanAnnotationTitle = spanAnnotationTitles[i]

        // Matches on the annotation's value, so the resource must use exactly the values Refund,
        // Cancellation or No-Show. If a value repeats, only the first match gets a link.
        val spanAnnotation = annotations?.firstOrNull { it.value == spanAnnotationTitle }

        if (spanAnnotation != null) {
            style.setSpan(
                spanClickListeners[i],
                text.getSpanStart(spanAnnotation),
                text.getSpanEnd(spanAnnotation),
                33
            )
            // Covers the same range as the click span, giving each link the slate_500 colour.
            style.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.slate_500)),
                text.getSpanStart(spanAnnotation),
                text.getSpanEnd(spanAnnotation),
                0
            )
        }
    }

    val tvPolicies = mBinding.clBookingAndPolicies.tvPolicies
    tvPolicies.text = style
    // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans, and
    // the links would do nothing.
    tvPolicies.movementMethod = LinkMovementMethod.getInstance()
    return tvPolicies
}
