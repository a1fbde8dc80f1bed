/*
 * Turns each Resource posted to this Observer into a reaction on a host activity: a success value
 * goes to the callback given at construction, and an error is logged, reported to Crashlytics and
 * turned into a user-facing message. The error path first dismisses the shared loading dialog. It
 * then branches on the exception's class and, inside most classes, on the exact message text,
 * mapping each known server code to a string resource. Each exception class is tied to one
 * activity type and the host is cast to it, so the observer must be registered by the activity
 * whose work can raise that kind of failure. A NormCheckoutException shows no message and only
 * calls bindCheckout(null) on the payment activity; any other class falls back to the host's
 * generic response handler.
 */
package app.ui.observers

import activities.BaseActivity
import activities.BaseActivity.MessageType
import logging.Logger
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import app.booking.review.ReviewAndBookTask
import app.norm.callbacks.DrawableLoader
import app.norm.support.SchedulingHelper
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.group_booking.RenteNiaActivity
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity
import com.app.peldevik.utility.exceptions.AccountPackagesException
import com.app.peldevik.utility.exceptions.RenteNiaException
import com.app.peldevik.utility.exceptions.NormCheckoutException
import com.app.peldevik.utility.exceptions.ReviewAndBookException
import com.app.peldevik.utility.exceptions.UpcomingAppointmentsException
import com.app.peldevik.utility.exceptions.UserPreferencesException
import com.app.peldevik.utility.exceptions.WaitListException
import analytics.Analytics
import loading.LoadingDialogManager
import resource.Resource
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Generic over the payload type. The host supplies strings and message display, and several
 * branches downcast it to a concrete activity, so the observer's behaviour depends on which
 * activity created it.
 */
class ResultObserver<Type>(val host : BaseActivity, private val successCallback : (Type) -> Unit) : Observer<Resource<Type>> {

    /**
     * Success and Error are handled. Any other state, including a null value, falls through to the
     * empty else branch and leaves the UI untouched.
     */
    override fun onChanged(it: Resource<Type>?) {
        when (it) {
            is Resource.Success -> {
                // The payload goes straight to the callback. This branch neither dismisses the
                // loading dialog nor shows anything, so any UI cleanup after success is left to
                // the callback.
                it.data.let {
                    successCallback(it)
                }
            }

            is Resource.Error -> {
                // These four steps run for every error before the message is inspected. An
                // exception with a null message still dismisses the dialog and is tracked, logged
                // and recorded in Crashlytics.
                LoadingDialogManager.getInstance().dismiss()
                Analytics.getInstance().track()

                val exception = it.exception
                Logger.log(exception)
                FirebaseCrashlytics.getInstance().recordException(exception)

                // A null message ends handling here: nothing is shown to the user, not even for a
                // NormCheckoutException or an unlisted class. Inside the block, message is the
                // non-null text used by every branch below.
                exception.message?.let { message ->
                    if (exception is AccountPackagesException) {
                        // Package-loading failures ignore the message text and always show the
                        // same fixed resource string.
                        host.showMessage(host.getString(R.string.account_packages_failed_loading), MessageType.ERROR)
                    } else if (exception is UserPreferencesException) {
                        // Maps the server code to a resource by exact, case-sensitive match. Any
                        // other text, e.g. "Exception_Unknown" or "exception_invalidemail", gets
                        // the generic card-removal failure string.
                        val errorMsg: String =
                            when(message) {
                                "Exception_InvalidEmail" -> host.getString(R.string.valid_address)
                                "Exception_CustomerPast24Hour" -> host.getString(R.string.card_not_removed_24)
                                "Exception_LoginUserHasFutureReservations" -> host.getString(R.string.card_not_removed_future)
                                "Exception_CustomerHasActiveAutoBilling" -> host.getString(R.string.card_not_removed_autobilling)
                                else -> host.getString(R.string.card_not_removed_failed)
                            }
                        // Every arm of the when above yields a resource string, so only an empty
                        // resource value suppresses the message.
                        if (!errorMsg.isEmpty()) {
                            host.postMessage(errorMsg, null, MessageType.ERROR, 3000L)
                        }
                    } else if (exception is RenteNiaException) {
                        // Precondition: a RenteNiaException may only reach an observer whose
                        // host is a RenteNiaActivity. Any other host throws ClassCastException
                        // here.
                        val activityRef = host as RenteNiaActivity
                        val reason = message
                        val output = StringBuffer()
                        // Codes here are compared case-sensitively with ==, unlike most of the
                        // ReviewAndBook payment checks below, which ignore case.
                        if (reason == "Exception_NewClientsProhibited") {
                            output.append(activityRef.getResources().getString(R.string.sorry) +
                                    " " + SchedulingHelper.getInstance().businessPhone +
                                    " " + activityRef.getResources().getString(R.string.not_accepting_at_this_time))
                            // Shown with MessageType.NO_NEW_CLIENTS rather than ERROR. The text
                            // joins the sorry string, the business phone from SchedulingHelper and
                            // the not-accepting string with single spaces.
                            activityRef.showMessage(output.toString(), MessageType.NO_NEW_CLIENTS)
                        } else if (reason == "Exception_SchedulableItemNoLongerAvailable") {
                            output.append(activityRef.getResources().getString(R.string.error_unavaible))
                            activityRef.showMessage(output.toString(), MessageType.ERROR)
                        } else {
                            // Unknown codes are appended to the failed-to-load string as-is, with
                            // no separator added, so the raw server text reaches the user.
                            output.append(activityRef.getString(R.string.failed_to_load_data_) + reason)
                            activityRef.showMessage(output.toString(), MessageType.ERROR)
                        }
                    } else if (exception is ReviewAndBookException) {
                        // Same precondition as the RenteNia branch: only a ReviewAndBookActivity
                        // host may receive this exception, or the cast throws ClassCastException.
                        val activityRef = host as ReviewAndBookActivity
                        val error = message

                        // Pre-booking failures recognise only two codes, matched case-sensitively.
                        // Any other message in this branch produces no user-visible output,
                        // although it was already logged and recorded above.
                        if (exception.type == ReviewAndBookException.BookingType.PRE_BOOKING) {

                            if (error == "Exception_NewClientsProhibited") {
                                // Instead of showing a message, the activity's coordinator opens
                                // scheduling in its no-new-clients mode. The two boolean flags are
                                // passed through unchanged.
                                activityRef.coordinator.openSchedulingNoNewClients(false, true)

                            } else if (error == "Exception_SchedulableItemNoLongerAvailable") {
                                // This local shadows the outer message (the raw code) inside this
                                // branch only and holds the resource text.
                                val message = activityRef.getResources().getString(R.string.error_unavaible)
                                activityRef.postMessage(message, null, MessageType.ERROR, 3000L)
                            }
                        } else {

                            // An empty message skips every case below and shows nothing. Because
                            // the chain is checked top to bottom, the first matching branch wins.
                            if (error.isNotEmpty()) {
                                // The first two checks use ==, so these two human-readable server
                                // texts must match exactly, including case. Later checks use
                                // equals(..., true), so "exception_expiredcard" matches the same
                                // as "Exception_ExpiredCard".
                                if (error == "Payment token is invalid.") {
                                    activityRef.showMessage(activityRef.getResources().getString(R.string.payment_token_invalid), MessageType.ERROR)
                                } else if (error == "Uh oh! The card number is invalid") {
                                    activityRef.showMessage(activityRef.getResources().getString(R.string.card_number_invalid), MessageType.ERROR)
                                } else if (error.equals("Exception_CustomerIsNotReliable", true)) {
                                    // The message is the business phone, a space, then the
                                    // requirement string; e.g. a phone of X yields "X " followed
                                    // by that text.
                                    val bPhone: String = SchedulingHelper.getInstance().businessPhone
                                    val result = bPhone + " " + activityRef.getString(R.string.error_require)
                                    activityRef.showMessage(result, MessageType.ERROR)
                                } else if (error.equals("Exception_RequestUnsuccessful", true)) {
                                    activityRef.showMessage(activityRef.getResources().getString(R.string.datetime_no_longer_available), MessageType.ERROR)

                                } else if (error.equals("This business can no longer accept appointments via Peldevik. Please call to schedule.", true)) {
                                    // These two server texts are shown verbatim rather than mapped
                                    // to a resource. Matching ignores case, but the displayed text
                                    // keeps the server's casing.
                                    activityRef.postMessage(error, null, MessageType.ERROR, 3000L)
                                } else if (error.equals("No services in visit", true)) {
                                    activityRef.postMessage(error, null, MessageType.ERROR, 3000L)
                                } else if (error.equals("Exception_CourseInstanceNotFound", true)) {
                                    activityRef.showMessage(activityRef.getResources().getString(R.string.error_course), MessageType.ERROR)
                                } else if (error.equals("Exception_CourseInstanceCancelled", true)
                                        || error.equals("Exception_ClassReservationFailed", true)) {
                                    activityRef.showMessage(activityRef.getResources().getString(R.string.error_cancel), MessageType.ERROR)
                                } else if (error.equals("Exception_CourseInstanceOverBooked", true)) {
                                    // A full group goes through
                                    // DrawableLoader.showMessageAndDismiss instead of showMessage,
                                    // the same route the no-new-clients code takes at the end of
                                    // this chain.
                                    val errorMessage = activityRef.getResources().getString(R.string.error_group_full)
                                    DrawableLoader.showMessageAndDismiss(activityRef, errorMessage)
                                } else if (error.equals("Exception_CourseInstanceDoubleBooked", true)) {
                                    activityRef.showMessage(activityRef.getResources().getString(R.string.error_double), MessageType.ERROR)
                                } else if (error.equals("Exception_CourseInstanceNoLongerAvailable", true)) {
                                    activityRef.showMessage(activityRef.getResources().getString(R.string.error_no_longer), MessageType.ERROR)
                                } else if (error.equals("Exception_ConflictWithOnLineIsLimitedPolicy", true)
                                        || error.equals("Exception_NewCustomerLimitReached", true)) {
                                    // Both policy-limit codes produce the calling string followed
                                    // by a space and the business website from SchedulingHelper.
                                    val biz: String = activityRef.getString(R.string.error_calling)
                                    activityRef.showMessage(biz + " " + SchedulingHelper.getInstance().businessWebsite, MessageType.ERROR)
                                } else if (error.equals("Exception_ConflictWithRedemptionMaxDaily", true)
                                        || error.equals("Exception_DailyMaxRedemptionReached", true)) {
                                    // Each OR-ed pair here and below sends two different server
                                    // codes to one shared resource string.
                                    activityRef.showMessage(activityRef.getResources().getString(R.string.error_conflict), MessageType.ERROR)
                                } else if (error.equals("Exception_ConflictWithRedemptionMaxTotal", true)
                                        || error.equals("Exception_TotalMaxRedemptionReached", true)) {
                                    activityRef.showMessage(activityRef.getResources().getString(R.string.error_maximum), MessageType.ERROR)
                                } else if (error.equals("Exception_ConflictWithReservationPolicyMin", true) || error.equals("Exception_ReservationPolicyMinOutOfRange", true)) {
                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_policy), MessageType.ERROR)
                                } else if (error.equals("Exception_ConflictWithReservationPolicyMax", true) || error.equals("Exception_ReservationPolicyMaxOutOfRange", true)) {
                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_far), MessageType.ERROR)
                                } else if (error.equals("Exception_AppointmentConflict", true)) {

                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_takeit), MessageType.ERROR)
                                } else if (error.equals("Exception_OldAssociate", true)) {

                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_employee), MessageType.ERROR)
                                } else if (error.equals("Exception_BusinessPromotionNoLongerAvailable", true)) {

                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_promotion), MessageType.ERROR)
                                } else if (error.equals("Exception_SchedulableItemNoLongerAvailable", true)
                                        || error.equals("Exception_ConflictWithReservation", true)) {
                                    // With top-to-bottom matching, this case-insensitive branch is
                                    // the one that handles
                                    // "Exception_SchedulableItemNoLongerAvailable" in
                                    // non-pre-booking failures.
                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_unavaible), MessageType.ERROR)

                                } else if (error.equals("Exception_CustomerCreditCardIsNotActive", true) || error.equals("Exception_PaymentCustomerCCIsNotActive", true)) {
                                    // This is the only branch that schedules follow-up work. After
                                    // the message, a new ReviewAndBookTask for this activity is
                                    // posted to a fresh main-looper Handler and runs 2500 ms
                                    // later.
                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_not_active), MessageType.ERROR)
                                    (Handler(Looper.getMainLooper())).postDelayed(ReviewAndBookTask(activityRef, 0), 2500.toLong())

                                } else if (error.equals("Exception_CardDeclined", true) || error.equals("Exception_StripeCardDeclined", true)) {
                                    // Card errors arrive either as codes here or as full sentences
                                    // further down. Both forms map to the same resources; e.g. the
                                    // declined code and the "card is declined" sentence both show
                                    // error_card.
                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_card), MessageType.ERROR)

                                } else if (error.equals("Exception_ExpiredCard", true)) {
                                    activityRef.showMessage(activityRef.resources.getString(R.string.expired_card_error), MessageType.ERROR)

                                } else if (error.equals("Exception_StripeInvalidNumber", true)) {
                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_stripe), MessageType.ERROR)

                                } else if (error.equals("Exception_IncorrectCvc", true)) {
                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_cvc), MessageType.ERROR)

                                } else if (error.equals("Exception_StripeInvalidNumber", true)) {
                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_stripe), MessageType.ERROR)

                                } else if (error.equals("Exception_ProcessingError", true) || error.equals("Exception_PaymentFailedToCreateStripeCustomer", true)) {
                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_process), MessageType.ERROR)

                                } else if (error.equals("Oops! The card is declined, give another card a try!", true)) {
                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_card), MessageType.ERROR)

                                } else if (error.equals("Oh no! It looks like the CVC is incorrect. Give it another try!", true)) {
                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_cvc), MessageType.ERROR)

                                } else if (error.equals("Uh oh! The card has expired.", true)) {
                                    activityRef.showMessage(activityRef.resources.getString(R.string.expired_card_error), MessageType.ERROR)

                                } else if (error.equals("Hmmm\u2026 something was amiss, please try again in a few moments.", true)) {
                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_process), MessageType.ERROR)

                                } else if (error.equals("Exception_WaitlistIsFull", true)) {
                                    activityRef.showMessage(activityRef.resources.getString(R.string.error_waitlist_full), MessageType.ERROR)

                                } else if (error.equals("Card nonce already used; please request new nonce.", true)) {
                                    // A reused card nonce is reported with the card-declined
                                    // booking failure string, not error_card.
                                    activityRef.showMessage(activityRef.resources.getString(R.string.failed_to_book_reservation_card_declined), MessageType.ERROR)
                                } else if (error.equals("Exception_FeesPermissionRequired", true)) {
                                    // The business website is inserted as a format argument of the
                                    // resource, and the result is posted rather than shown.
                                    val allowSignUp: String = activityRef.getString(R.string.failed_to_book_reservation, SchedulingHelper.getInstance().businessWebsite)
                                    activityRef.postMessage(allowSignUp, null, MessageType.ERROR, 3000L)

                                } else {
                                    // Remaining codes go through an exact, case-sensitive when.
                                    // msg starts empty and types starts as ERROR; every arm
                                    // overwrites msg, and only the no-new-clients code also
                                    // changes types.
                                    var msg = ""
                                    var types: MessageType = MessageType.ERROR
                                    when (error) {
                                        "Exception_PromotedItemNoLongerAvailable" -> {

                                            msg = activityRef.getString(R.string.promoted_item_not_available)
                                        }
                                        "Exception_ProductPerCustomerLimitReached" -> {

                                            msg = activityRef.getString(R.string.unable_to_purchase_package_again)
                                        }
                                        "Exception_NewClientsProhibited" -> {
                                            // This builds the same sentence as the RenteNia
                                            // branch, but here it is delivered through
                                            // showMessageAndDismiss via the types check below.
                                            types = MessageType.NO_NEW_CLIENTS
                                            msg = (activityRef.getResources().getString(R.string.sorry) + " " +
                                                    SchedulingHelper.getInstance().businessPhone + " " +
                                                    activityRef.getResources().getString(R.string.not_accepting_at_this_time))
                                        }
                                        "Exception_ProductNoLongerAvailable" -> {

                                            msg = activityRef.getString(R.string.package_not_available)
                                        }
                                        "Exception_CourseNoLongerAvailable" -> {

                                            msg = activityRef.getString(R.string.session_not_available)
                                        }
                                        "Exception_ServiceNoLongerAvailable" -> {

                                            msg = activityRef.getString(R.string.service_not_available)
                                        }
                                        "Exception_PromotionNoLongerAvailable" -> {

                                            msg = activityRef.getString(R.string.promotion_not_available)
                                        }
                                        "Exception_SchedulableItemNoLongerAvailable" -> {

                                            msg = activityRef.getString(R.string.booking_not_available)
                                        }
                                        "Exception_ProviderNoLongerAvailable" -> {

                                            msg = activityRef.getString(R.string.provider_not_available)
                                        }
                                        "Exception_InstructorNoLongerAvailable" -> {

                                            msg = activityRef.getString(R.string.instructor_not_available)
                                        }
                                        "Exception_BusinessNoLongerAvailable" -> {

                                            msg = activityRef.getString(R.string.business_not_available)
                                        }
                                        else -> {

                                            // Any unlisted code becomes a format argument of the
                                            // generic booking-failure string, so the raw server
                                            // text appears inside that sentence, e.g.
                                            // "Exception_Foo".
                                            msg = activityRef.getString(R.string.failed_to_book_reservation_with_message, error)
                                        }
                                    }
                                    // types is NO_NEW_CLIENTS only when the when matched
                                    // "Exception_NewClientsProhibited"; every other outcome is
                                    // shown with showMessage as ERROR.
                                    if (types == MessageType.NO_NEW_CLIENTS) {
                                        DrawableLoader.showMessageAndDismiss(activityRef, msg)
                                    } else {
                                        activityRef.showMessage(msg, types)

                                    }
                                }
                            }
                        }
                    } else if (exception is UpcomingAppointmentsException) {
                        // The host must be an UpcomingAppointmentActivity. The business name is
                        // null if the view model has no upcoming model or business, and it is
                        // passed to the format strings as is; %s renders null as "null".
                        val activityRef = host as UpcomingAppointmentActivity
                        val res = StringBuffer()
                        val businessName = activityRef.viewModel.upcomingModel?.business?.businessName
                        // Each cancellation policy is read as a Double and becomes 0.0 when any
                        // link in the chain is null. The value is compared with 60 and divided by
                        // 60 below.
                        val appointmentPolicy = activityRef.viewModel.upcomingModel?.business?.appointmentCancellationPolicy?.toDouble() ?: 0.0
                        val classPolicy = activityRef.viewModel.upcomingModel?.business?.classCancellationPolicy?.toDouble() ?: 0.0
                        val workshopPolicy = activityRef.viewModel.upcomingModel?.business?.workshopCancellationPolicy?.toDouble() ?: 0.0
                        val error = message
                        // An empty message leaves res empty, but showMessage at the end still
                        // runs, with an empty string.
                        if (error.length > 0) {
                            when (error) {
                                "Exception_ResourceReservationCancellation" -> {
                                    // Values below 60 use the minutes wording with
                                    // Double.toString, so a policy of 30 is shown as "30.0" and a
                                    // missing policy as "0.0".
                                    if (appointmentPolicy < 60) {
                                        res.append(activityRef.getString(R.string.business_allows_to_cancel_appts_up_to_minutes, businessName, appointmentPolicy.toString()))
                                    } else {
                                        // Exactly 60 gives 60 / 60f == 1.0 and the singular hour
                                        // wording. Any other value, e.g. 120 (ratio 2.0) or 90
                                        // (ratio 1.5), is rendered by
                                        // DrawableLoader.formatDuration.
                                        val result: String = if (appointmentPolicy / 60f == 1.0) {
                                            activityRef.getString(R.string.business_allows_to_cancel_appts_up_to_hour, businessName)
                                        } else {
                                            activityRef.getString(R.string.business_allows_to_cancel_appts_up_to_time, businessName, DrawableLoader.formatDuration(appointmentPolicy, activityRef))
                                        }
                                        res.append(result)
                                    }
                                }

                                "Exception_ResourceReservationAllowOnlineReservationCancellation" -> {

                                    res.append(activityRef.getString(R.string.business_does_not_allow_to_cancel_online, businessName))
                                }

                                "Exception_CourseReservationCancellation" -> {
                                    // Class and workshop policies have no below-60 case. 60 gives
                                    // the hour wording, and every other value, including 30 or a
                                    // missing 0.0, goes through formatDuration.
                                    val result: String = if (classPolicy / 60f == 1.0) {
                                        activityRef.getString(R.string.allows_to_cancel_class_reservations_up_to_hour, businessName)
                                    } else {
                                        activityRef.getString(R.string.allows_to_cancel_class_reservations_up_to_time, businessName, DrawableLoader.formatDuration(classPolicy, activityRef))
                                    }
                                    res.append(result)
                                }

                                "Exception_CourseReservationAllowOnlineReservationCancellation" -> {

                                    res.append(activityRef.getString(R.string.business_does_not_allow_to_cancel_online, businessName))
                                }

                                "Exception_WorkshopReservationCancellation" -> {
                                    // The workshop strings also take the serviceOrClassName of the
                                    // first appointment in the upcoming model. A null model or
                                    // appointments value passes null as that argument.
                                    val result: String = if (workshopPolicy / 60f == 1.0) {
                                        activityRef.getString(R.string.allows_you_to_cancel_up_to_hour, businessName,
                                                activityRef.viewModel.upcomingModel?.appointments?.get(0)?.serviceOrClassName)
                                    } else {
                                        activityRef.getString(R.string.allows_you_to_cancel_up_to_time, businessName,
                                                activityRef.viewModel.upcomingModel?.appointments?.get(0)?.serviceOrClassName,
                                                DrawableLoader.formatDuration(workshopPolicy, activityRef))
                                    }
                                    res.append(result)
                                }

                                else -> {

                                    // Unknown cancellation codes are formatted into the generic
                                    // cancel-failure string together with the raw server text.
                                    res.append(activityRef.getString(R.string.failed_to_cancel_with_message, error))
                                }
                            }
                        }

                        activityRef.showMessage(res.toString(), MessageType.ERROR)
                    } else if (exception is WaitListException) {
                        val activityRef = host as WaitListActivity
                        val exceptionType: Int
                        // The match is case-sensitive (ignoreCase false), so only the exact code
                        // selects 1. Every other message, including one that differs only in case,
                        // selects 2.
                        exceptionType = if (exception.message.equals("Exception_CustomerIsNotReliable", false)) 1 else 2
                        when (exceptionType) {
                            // Type 1 shows the raw code string itself, not a resource.
                            1 -> activityRef.showMessage(exception.message ?: "", MessageType.ERROR)
                            2 -> {
                                // Type 2 finishes the waitlist screen and opens SchedulingActivity
                                // with SHOW_CALL_TO_JOIN_WAIT_LIST set to true.
                                // FLAG_ACTIVITY_CLEAR_TOP makes an existing SchedulingActivity in
                                // the task receive the intent, with the activities above it
                                // cleared, instead of stacking a second copy.
                                activityRef.finish()
                                val intent = Intent(activityRef, SchedulingActivity::class.java)
                                intent.putExtra("SHOW_CALL_TO_JOIN_WAIT_LIST", true)
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                // The launch goes through the coordinator's navigator activity
                                // rather than activityRef, which has already been asked to finish.
                                activityRef.coordinator.navigator.activity.startActivity(intent)
                            }
                        }
                    } else if (exception is NormCheckoutException) {
                        (host as NormConfirmPaymentActivity).bindCheckout(null)
                    } else {
                        // Fallback for every exception class not listed above: the host's generic
                        // handler receives the message text.
                        host.showErrorFromResponse(message)
                    }
                }
            }

            // Loading and a null value are ignored.
            else -> {}
        }
    }
}
