/*
 * Drives a card-entry form for a Clearent payment inside a PaymentActivity, which the casts here
 * require as the host. onViewCreated fills in the name and postal code from the stored profile,
 * attaches a watcher or click listener to each field, tints the field icons, and connects the view
 * model's LiveData to observers. The view model is shared at activity scope, so its receiver and
 * flags outlive this fragment's view. onViewCreated assigns that receiver before onStart registers
 * it, and onStop unregisters it. Card-scan results come back through onActivityResult to
 * scanListener, which fills the form and logs each outcome to telemetry.
 */
package com.app.schedulicity.ui.fragments.scheduling

import activities.BaseActivity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.norm.callbacks.DrawableLoader
import app.norm.support.AppPreferences
import app.norm.support.addCardNumberWatcher
import app.peldevik.callbacks.JsonDecoder
import app.resources.ViewIds
import app.scheduling.classes.CardInputChangeHandler
import app.scheduling.classes.CardNumberTextWatcher
import app.scheduling.classes.ClearentCardTokenHandler
import app.scheduling.classes.ClearentEmvReceiver
import app.scheduling.classes.ClearentPaymentClickListener
import app.scheduling.classes.CvvTextWatcher
import app.scheduling.classes.DealInfoObserver
import app.scheduling.classes.ExpirationDateClickListener
import app.scheduling.classes.ExpiryTextWatcher
import app.scheduling.classes.HiltClearentFragmentBase
import app.scheduling.classes.PostalCodeTextWatcher
import app.utils.observeLiveData
import com.app.schedulicity.R
import com.app.peldevik.model.account.ProfileModel
import com.app.peldevik.model.scheduling.summary.ContactInfoModel
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity
import com.app.peldevik.view_model.ClearentPaymentViewModel
import com.beldalio.cardscan.ui.CardScanActivity
import helpers.CardExpiry
import com.beldalio.cardscan.ui.CardScanListener
import com.beldalio.cardscan.ui.CardScanResult
import androidx.core.graphics.ColorUtils
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/**
 * Fragment class for clearent payment
 */
class ClearentPaymentFormFragment : HiltClearentFragmentBase() {
    /**
     * Holds updateEnableState as an extension so the watchers and handlers built with this
     * fragment can recompute the submit button from outside the class.
     */
    companion object {

        /**
         * Util function that updates the enable state of the submit button
         */
        fun ClearentPaymentFormFragment.updateEnableState() {
            // A null activity skips the update, but a host that is not a PaymentActivity makes
            // this cast throw. The button is enabled only when all five view-model flags are true,
            // so any single false flag disables it.
            val activity = activity as PaymentActivity?
            activity?.submitButton?.enable = viewModel.isRegistered && viewModel.isSubmitting && viewModel.isCardSaved && viewModel.isProcessing && viewModel.isValid
        }
    }

    /**
     * Exposed as a plain field so Java callers can reach it. It stays null until onViewCreated
     * runs with a non-null context, and onActivityResult skips parsing while it is null.
     */
    @JvmField
    var scanListener: CardScanListener? = null

    /**
     * Rebuilt on each onViewCreated, so it belongs to the current view and not to the fragment
     * instance.
     */
    @JvmField
    var dialog: CardExpiry? = null
    val viewModel: ClearentPaymentViewModel by activityViewModels()


    /**
     * This method will get page name.
     *
     * @return Page name for this fragment.
     */
    override val pageName: String get() {
        // Read both by telemetry calls inside scanListener, where the listener's own pageName
        // parameter would otherwise shadow this property.
        return getString(R.string.telemetry_page_scheduling_clearent_payment)
    }

    /**
     * @see Fragment.onActivityResult
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only scan request codes are handled here; any other result just goes to the superclass.
        if (CardScanActivity.isScanResult(requestCode)) {

            scanListener?.let {

                CardScanActivity.parseScanResult(resultCode, data, it)
            }
        }
    }

    override fun onEvent() {}

    /**
     * @see Fragment.onCreateView
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated layout is not attached here, so the container only supplies layout
        // parameters.
        return inflater.inflate(R.layout.fragment_clearent_payment_form, container, false)
    }

    /**
     * Registers the receiver that gets the manually entered card data
     */
    override fun onStart() {
        super.onStart()
        // This runs after onViewCreated, so viewModel.receiver already holds the
        // ClearentEmvReceiver built for the current view.
        activity?.let {
            val filter = IntentFilter("clearent_manual_entry_receiver")
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside the app, and
            // the filter matches only this one action string.
            ContextCompat.registerReceiver(it, viewModel.receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the registration in onStart, so the receiver is only registered while
        // the fragment is started.
        activity?.unregisterReceiver(viewModel.receiver)
    }

    /**
     * @see Fragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (activity as PaymentActivity?)?.let {

            dialog = CardExpiry(it)
            // The dialog has to exist before setup because its click listener takes the dialog
            // itself, along with this fragment and the activity.
            dialog!!.setup("", -1, -1, ExpirationDateClickListener(this, it, dialog!!), null)


            requireView().findViewById<EditText>(ViewIds.cardNameEditText).addTextChangedListener(CardNumberTextWatcher(this))
            requireView().findViewById<EditText>(ViewIds.cardNumberEditText).addCardNumberWatcher(CardInputChangeHandler(this))
            requireView().findViewById<EditText>(ViewIds.cardCodeEditText).addTextChangedListener(ExpiryTextWatcher(this))
            requireView().findViewById<EditText>(ViewIds.cardPostalCodeEditText).addTextChangedListener(CvvTextWatcher(this))
            requireView().findViewById<EditText>(ViewIds.cardExpirationEditText).addTextChangedListener(PostalCodeTextWatcher(this))

            // Making the field non-focusable keeps the keyboard from opening, so a tap reaches the
            // click listener set on the next line instead of starting text entry.
            requireView().findViewById<EditText>(ViewIds.cardExpirationEditText).setFocusable(false)
            requireView().findViewById<EditText>(ViewIds.cardExpirationEditText).setOnClickListener(ClearentPaymentClickListener(this, 0))

            // Each icon is loaded scaled to 50 by 50. The single imageReligion instance is later
            // reused for three fields, so its tint and any later change to it show on all three.
            val imageUserPick = DrawableLoader.loadScaledDrawable(R.mipmap.profile_user,it, 50, 50)
            val imageCard = DrawableLoader.loadScaledDrawable(R.mipmap.card,it, 50, 50)
            val imageReligion = DrawableLoader.loadScaledDrawable(R.mipmap.religion,it, 50, 50)

            val darkColor = ContextCompat.getColor(it, R.color.dark_color)
            val whiteColor = ContextCompat.getColor(it, R.color.white)

            // An alpha of 10 out of 255 gives about 4% opacity, and SRC_ATOP applies that faint
            // color only over the icon's visible pixels.
            imageUserPick.setColorFilter(PorterDuffColorFilter(ColorUtils.setAlphaComponent(darkColor, 10), PorterDuff.Mode.SRC_ATOP))
            imageCard.setColorFilter(PorterDuffColorFilter(ColorUtils.setAlphaComponent(darkColor, 10), PorterDuff.Mode.SRC_ATOP))
            imageReligion.setColorFilter(PorterDuffColorFilter(ColorUtils.setAlphaComponent(whiteColor, 10), PorterDuff.Mode.SRC_ATOP))

            requireView().findViewById<EditText>(ViewIds.cardNameEditText).setCompoundDrawablesWithIntrinsicBounds(imageUserPick, null, null, null);
            requireView().findViewById<EditText>(ViewIds.cardNumberEditText).setCompoundDrawablesWithIntrinsicBounds(imageCard, null, null, null);
            requireView().findViewById<EditText>(ViewIds.cardCodeEditText).setCompoundDrawablesWithIntrinsicBounds(imageReligion, null, null, null);
            requireView().findViewById<EditText>(ViewIds.cardExpirationEditText).setCompoundDrawablesWithIntrinsicBounds(imageReligion, null, null, null);
            requireView().findViewById<EditText>(ViewIds.cardPostalCodeEditText).setCompoundDrawablesWithIntrinsicBounds(imageReligion, null, null, null);


            requireView().findViewById<Button>(ViewIds.cameraButton).setOnClickListener(ClearentPaymentClickListener(this, 1))


            // The non-null cast means the stored profile must decode to a ProfileModel; a null
            // result throws here.
            val profileModel = JsonDecoder.fromJson(AppPreferences.getInstance().preferences.getString("profile",""), ProfileModel::class.java) as ProfileModel
            val contactInfo: ContactInfoModel = profileModel.contactInfo
            contactInfo.apply {
                // Joins the available name parts with a space only between them. For example,
                // "Ann" and "Lee" give "Ann Lee", a last name alone gives "Lee", and two nulls
                // give empty text that clears the field.
                val name = StringBuilder()
                firstName?.let {
                    name.append(it)
                }
                lastName?.let {
                    if (name.isNotEmpty()) {
                        name.append(" ")
                    }
                    name.append(it)
                }

                requireView().findViewById<EditText>(ViewIds.cardNameEditText).setText(name.toString())

                // The postal code is written only when the profile has one, so a null keeps
                // whatever the field already shows.
                postalCode?.let {
                    requireView().findViewById<EditText>(ViewIds.cardPostalCodeEditText).setText(it)
                }
            }
        }

        context?.let {

            // Each observer gets an index so that one DealInfoObserver type can tell the four
            // LiveData sources apart. Binding them to viewLifecycleOwner stops delivery once this
            // view is destroyed.
            viewModel.hintText.observe(viewLifecycleOwner, DealInfoObserver(this, 0));
            viewModel.errorText.observe(viewLifecycleOwner, DealInfoObserver(this, 1));
            viewModel.isLoading.observe(viewLifecycleOwner, DealInfoObserver(this, 2));
            viewModel.isButtonEnabled.observe(viewLifecycleOwner, DealInfoObserver(this, 3));


            observeLiveData(viewModel.tokenResult, ClearentCardTokenHandler(this))

            // The receiver is replaced on every view creation so that it refers to the current
            // fragment.
            viewModel.receiver = ClearentEmvReceiver(this)

            scanListener = object : CardScanListener {
                override fun onScanSuccess(pageName: String, result: CardScanResult) {
                    // Here `it` is the context from the enclosing let. The listener's pageName
                    // parameter is ignored in favor of the fragment's own.
                    telemetryTracker?.sendClickEvent(it, this@ClearentPaymentFormFragment.pageName,
                            getString(R.string.telemetry_action_client_scan_card_success));

                    result.name?.let {

                        // A scanned name replaces the profile name only if it is not blank.
                        if (it.trim().isNotEmpty()) {

                            requireView().findViewById<EditText>(ViewIds.cardNameEditText).setText(it)
                        }
                    }

                    // A null card number writes empty text, clearing any number typed earlier.
                    requireView().findViewById<EditText>(ViewIds.cardNumberEditText).setText(result.number ?: "")

                    val month = result.expMonth ?: ""
                    val year = result.expYear ?: ""

                    if (month.isNotEmpty() && year.isNotEmpty()) {

                        // The expiry is written only when both parts are present. For example,
                        // month "07" and year "2027" give "07/27". The year must have at least two
                        // characters or substring throws, and the month is used as given, without
                        // padding.
                        requireView().findViewById<EditText>(ViewIds.cardExpirationEditText).setText(month.plus("/").plus(year.substring(2)))
                    }
                }

                override fun onScanCanceled(pageName: String) {
                    telemetryTracker?.sendClickEvent(it, this@ClearentPaymentFormFragment.pageName,
                            getString(R.string.telemetry_action_client_scan_card_canceled));
                }

                // Camera errors, aborted scans and analyzer failures all show the same error
                // message, which needs the host to be a BaseActivity. Cancellations and dismissals
                // only send telemetry.
                override fun onCameraError(pageName: String) {
                    telemetryTracker?.sendClickEvent(it, this@ClearentPaymentFormFragment.pageName,
                            getString(R.string.telemetry_action_client_scan_card_camera_error));
                    (activity as BaseActivity).showMessage(getString(R.string.message_card_scan_error), BaseActivity.MessageType.ERROR)
                }

                override fun onScanAborted(pageName: String) {
                    // Aborted scans are logged with the same telemetry action as cancellations.
                    telemetryTracker?.sendClickEvent(it, this@ClearentPaymentFormFragment.pageName,
                            getString(R.string.telemetry_action_client_scan_card_canceled));
                    (activity as BaseActivity).showMessage(getString(R.string.message_card_scan_error), BaseActivity.MessageType.ERROR)
                }

                override fun onAnalyzerFailure(pageName: String) {
                    telemetryTracker?.sendClickEvent(it, this@ClearentPaymentFormFragment.pageName,
                            getString(R.string.telemetry_action_client_scan_card_analyzer_failure));
                    (activity as BaseActivity).showMessage(getString(R.string.message_card_scan_error), BaseActivity.MessageType.ERROR)
                }

                override fun onScanDismissed(pageName: String) {
                    telemetryTracker?.sendClickEvent(it, this@ClearentPaymentFormFragment.pageName,
                            getString(R.string.telemetry_action_client_scan_card_canceled));
                }
            }

            // This runs with the fragment's context each time the view is created with a non-null
            // context.
            CardScanActivity.warmUp(it, "YOUR_CARD_SCAN_API_KEY", true)
        }
    }
}
