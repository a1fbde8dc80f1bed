/*
 * Bundles fourteen different deferred UI actions into one Runnable type, so a single class can be
 * posted for any of them. Each public constructor pairs its argument type with a fixed integer
 * kind, and run() switches on that kind and casts target back to the matching type. Because the
 * primary constructor is private, run() only ever sees a kind together with the target type its
 * constructor accepted. Kinds 8 and 9 work as a pair for debounced search: one snapshots the
 * current input text, and the other later starts the search only if that text has not changed
 * since.
 */
package app.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import activities.BaseActivity
import app.explore.ExploreFragment
import app.norm.support.dpToPixels
import app.resources.ViewIds
import com.app.schedulicity.R
import com.app.schedulicity.application.PeldevikApplication
import com.app.peldevik.model.clearent.ClearentCreditCardModel
import com.app.schedulicity.ui.activity.account.ChangePasswordActivity
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity
import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity
import com.app.schedulicity.ui.activity.rebook.WorkshopRebookActivity
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity.CalendarTimeoutTask
import com.app.schedulicity.ui.activity.scheduling.VerticalCalendarActivity
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity
import com.app.schedulicity.ui.components.list_rows.icon.ListRowIconPayment
import com.app.schedulicity.ui.controls.DebouncedSearchControl
import com.app.schedulicity.ui.controls.DebouncedSearchControl.DebouncedSearchTask
import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment
import com.microsoft.signalr.HubConnection
import app.norm.support.SchedulingHelper
import java.text.SimpleDateFormat
import java.util.Locale

class DispatchRunnable private constructor(val kind: Int, val target: Any) : Runnable {
    constructor(activity: ChangePasswordActivity) : this(0, activity)
    constructor(activity: NormAddEditCardActivity) : this(1, activity)
    constructor(activity: NormConfirmPaymentActivity) : this(2, activity)
    constructor(activity: ClassRebookActivity) : this(3, activity)
    constructor(activity: WorkshopRebookActivity) : this(4, activity)
    constructor(task: CalendarTimeoutTask) : this(5, task)
    constructor(activity: VerticalCalendarActivity) : this(6, activity)
    constructor(activity: SchedulingActivity) : this(7, activity)
    /**
     * Kind numbers here do not follow declaration order: the task gets 9 and the control 8, and
     * the fragment and connection below get 11, 13 and 12. run() keys on these numbers alone, so
     * any new constructor needs an unused value and a matching branch.
     */
    constructor(task: DebouncedSearchTask) : this(9, task)
    constructor(control: DebouncedSearchControl) : this(8, control)
    constructor(fragment: ClearentPaymentFormFragment) : this(11, fragment)
    constructor(connection: HubConnection) : this(13, connection)
    constructor(fragment: ExploreFragment) : this(12, fragment)
    constructor(view: View) : this(10, view)

    override fun run() {
        // Every constructor value except 13 has its own branch, so the else branch only ever
        // receives kind 13 and stops a hub connection.
        when (kind) {
            0 -> {
                val activity = target as ChangePasswordActivity
                // An empty result Intent reports success before finish().
                // overridePendingTransition must come right after finish() to affect this exit,
                // and here it makes the screen slide out to the right.
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
                activity.overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right)
            }

            1 -> {
                val activity = target as NormAddEditCardActivity
                activity.submitClearentCardData()
            }

            2 -> {
                val activity = target as NormConfirmPaymentActivity
                // Hides the payment-failed block and sets the payment method row's top margin to
                // 32dp, converted to pixels for the activity's density. The existing LayoutParams
                // object is changed in place rather than replaced.
                activity.findViewById<ConstraintLayout>(ViewIds.layout_payment_failed).visibility = View.GONE
                val paymentMethodLayout =
                    activity.findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).layoutParams as ConstraintLayout.LayoutParams
                paymentMethodLayout.topMargin = dpToPixels(32, activity)
            }

            // Both rebook screens hand this step to their coordinator's advance().
            3 -> (target as ClassRebookActivity).coordinator.advance()

            4 -> (target as WorkshopRebookActivity).coordinator.advance()

            // Only clears the outer transitioning flag; nothing is restarted here.
            5 -> (target as CalendarTimeoutTask).outer.transitioning = false

            6 -> {
                val activity = target as VerticalCalendarActivity

                // The let block ends in an assignment, so it yields Unit when selectedDate is
                // non-null and null otherwise. The elvis branch therefore runs only when no date
                // is selected, restoring the default title and hiding the clear button.
                activity.run {
                    selectedDate?.let { cal ->
                        findViewById<TextView>(ViewIds.vertical_calendar_title).text =
                            SimpleDateFormat("EEE, MMM d", Locale.US).format(cal.date!!)

                        findViewById<TextView>(ViewIds.button_clear).visibility = View.VISIBLE
                    }
                } ?: activity.run {
                    findViewById<TextView>(ViewIds.vertical_calendar_title).text = getText(R.string.date)
                    findViewById<TextView>(ViewIds.button_clear).visibility = View.GONE
                }
            }

            7 -> (target as SchedulingActivity).showMessage(
                (target as Context).resources.getString(R.string.error_no_longer_available),
                BaseActivity.MessageType.WARNING
            )

            // Snapshots the input's current text; kind 9 later compares the input against this
            // value.
            8 -> (target as DebouncedSearchControl).lastText =
                (target as DebouncedSearchControl).input.currentText()

            9 -> {
                val w = target as DebouncedSearchTask
                val outerClass = w.outer
                outerClass.run {
                    // The search starts only if the input still equals the kind 8 snapshot and no
                    // search has begun. Setting searchStarted before startSearch() stops a second
                    // queued task from starting it again.
                    if (input.currentText().equals(lastText) && !searchStarted) {
                        searchStarted = true
                        startSearch()
                    }
                }
            }

            // Re-enables a view that was disabled elsewhere.
            10 -> (target as View).isEnabled = true

            11 -> {
                val fragment = target as ClearentPaymentFormFragment
                // The public key comes from the shared SchedulingHelper instance and is handed to
                // the lifecycle helper below, before the card is submitted.
                val publicKey =
                    SchedulingHelper.getInstance().run {
                        publicKey
                    }

                publicKey.let {
                    var expirationDate =
                        fragment.view?.findViewById<EditText>(ViewIds.cardExpirationEditText)!!.text.toString()

                    expirationDate =
                        expirationDate.replace(
                            "/", ""
                        )

                    // Removing the slash from M/YY leaves three characters, and one leading zero
                    // turns them into the four-digit MMYY form. A four-character result passes
                    // unchanged, and only one zero is ever added.
                    if (expirationDate.length < 4) {
                        expirationDate = "0$expirationDate"
                    }

                    fragment.viewModel.run {
                        // The card number is stored in the view model first, and the payload below
                        // reads it back from there.
                        currentText = fragment.view?.findViewById<EditText>(ViewIds.cardNumberEditText)!!.text.toString()
                    }

                    fragment.activity?.application.let { app ->
                        (app as PeldevikApplication).appLifecycleHelper.run {
                            val response =
                                ClearentCreditCardModel().apply {
                                    setCard(fragment.viewModel.currentText)
                                    setExpirationDateMMYY(
                                        expirationDate
                                    )
                                    setCsc(
                                            fragment.view?.findViewById<EditText>(ViewIds.cardCodeEditText)!!.text.toString()
                                    )
                                    setSoftwareType("Peldevik Android Consumer")
                                    setSoftwareTypeVersion("11.8.1")
                                }

                            // The public key is set on the lifecycle helper before the client is
                            // fetched and submit is called. submit is skipped entirely when the
                            // client getter returns null.
                            setPublicKey(
                                it
                            )

                            getClearentClient()?.let { client ->
                                client.api.submit(
                                    response
                                )
                            }
                        }
                    }
                }
            }

            // Scrolls the Explore scroll view back to its top.
            12 -> (target as ExploreFragment).scrollView.fullScroll(View.FOCUS_UP)

            else -> (target as HubConnection).stop()
        }
    }
}
