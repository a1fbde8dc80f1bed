package policies

import app.booking.ReviewAndBookFragment

/**
 * The policy detail that app.booking.review.showPolicyDetail puts into the review-and-book
 * policies container: the same screen as ReviewAndBookFragment, under the name that caller uses.
 */
class PolicyDetailFragment : ReviewAndBookFragment()
