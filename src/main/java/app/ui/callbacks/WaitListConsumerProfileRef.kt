/*
 * Fills in the wait list form once the client profile has loaded. It hides the loading dialog and
 * stores the profile in the shared SchedulingHelper. It then shows or relaxes the waiver, card,
 * phone and address sections, depending on the appointment type, the business's waiver settings,
 * the payment type and the profile. Last, it hands the service and provider id arrays from the
 * activity's intent to the view model.
 */
package app.ui.callbacks

import android.view.View
import com.app.peldevik.model.scheduling.summary.ClientProfileModel
import com.app.peldevik.model.scheduling.summary.ContactInfoModel
import com.app.peldevik.model.scheduling.summary.DefaultCardModel
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity
import loading.LoadingDialogManager
import app.norm.support.SchedulingHelper

// Sets up the wait list form from the loaded client profile.
class WaitListConsumerProfileRef(
    private val activity: WaitListActivity
) : (ClientProfileModel) -> Unit {
    override fun invoke(clientProfileModel: ClientProfileModel) {
        // The loading dialog is hidden first, so it is dismissed whichever branches follow.
        LoadingDialogManager.getInstance().hide()
        SchedulingHelper.getInstance().setClientProfile(clientProfileModel)
        val appointmentType: String? = SchedulingHelper.getInstance().getAppointmentType()
        // Each flag is true only when the appointment type matches its code, ignoring case, and
        // the business has that waiver enabled. A null type makes all three false. The codes
        // differ, so at most one flag is true. Example: type "crs" with class waivers enabled
        // gives a true class flag and false workshop and service flags.
        val completedClassWaiver: Boolean = appointmentType != null && appointmentType.equals(
            "CRS",
            true
        ) && SchedulingHelper.getInstance().getBusinessInfo().isClassWaiverEnabled()
        val completedWorkshopWaiver: Boolean = appointmentType != null && appointmentType.equals(
            "CRW",
            true
        ) && SchedulingHelper.getInstance().getBusinessInfo().isWorkshopWaiverEnabled()
        val completedServiceWaiver: Boolean = appointmentType != null && appointmentType.equals(
            "RR",
            true
        ) && SchedulingHelper.getInstance().getBusinessInfo().isServiceWaiverEnabled()
        // A required waiver that is not up to date has to be acknowledged.
        if ((completedClassWaiver && !clientProfileModel.classWaiverIsUpToDate) || (completedWorkshopWaiver && !clientProfileModel.workshopWaiverIsUpToDate) || (completedServiceWaiver && !clientProfileModel.serviceWaiverIsUpToDate)) {
            activity.binding.serviceWaiverLabel.visibility = View.VISIBLE
            activity.binding.serviceWaiverDivider.visibility = View.VISIBLE
            activity.binding.buttonAcknowledgeServiceWaiver.visibility = View.VISIBLE
        } else {
            // When no waiver needs acknowledging, the waiver controls stay as they are and the
            // waiver validation is marked not required.
            activity.binding.businessWaiverValidation.required = false
        }
        // A non-null payment type reveals the card section. The default card is shown only if it
        // exists and is active; otherwise the add-card button is the only card control. With no
        // payment type, the card validation is marked not required.
        if (SchedulingHelper.getInstance().getPaymentType() != null) {
            activity.binding.cardOnFileLabel.visibility = View.VISIBLE
            activity.binding.creditCardDivider.visibility = View.VISIBLE
            activity.binding.buttonAddCard.visibility = View.VISIBLE
            val defaultCardModel: DefaultCardModel? = clientProfileModel.defaultCard
            if (defaultCardModel != null && defaultCardModel.isCreditCardActive) {
                activity.showCreditCard(defaultCardModel)
            }
        } else {
            activity.binding.creditCardValidation.required = false
        }
        val contactInfoModel: ContactInfoModel? = clientProfileModel.contactInfo
        // Null contact info skips both the phone and the address handling, leaving those fields
        // and validations untouched.
        if (contactInfoModel != null) {
            val phone: String? = contactInfoModel.getPhone()
            // A non-empty phone replaces the add-phone button with the filled field. Focus is
            // cleared after the text is set.
            if (phone != null && phone.length > 0) {
                activity.binding.buttonAddPhone.visibility = View.GONE
                activity.binding.phoneNumberField.visibility = View.VISIBLE
                activity.binding.phoneNumberField.editText.setText(phone)
                activity.binding.phoneNumberField.editText.clearFocus()
            }
            // The address matters only for prepay services. A non-empty full address is passed to
            // the view model, and an empty one reveals the add-address button. Without a prepay
            // service, the address validation is marked not required.
            if (SchedulingHelper.getInstance().hasPrepayService()) {
                if (contactInfoModel.fullAddress.length > 0) {
                    activity.viewModel.updateContactInfo(clientProfileModel.contactInfo)
                } else {
                    activity.binding.buttonAddServiceAddress.visibility = View.VISIBLE
                }
            } else {
                activity.binding.serviceAddressValidation.required = false
            }
        }
        val ints: IntArray? = activity.getIntent()
            .getIntArrayExtra("INTENT_EXTRA_SERVICE_IDS")
        val ints2: IntArray? = activity.getIntent()
            .getIntArrayExtra("INTENT_EXTRA_PROVIDER_IDS")
        // Ids are forwarded only when both intent arrays are present and non-empty; otherwise the
        // view model's ids are left unchanged.
        if (ints == null || ints.size <= 0 || ints2 == null || ints2.size <= 0) {
            return
        }
        activity.viewModel.setServiceIds(ints, ints2)
    }

}
