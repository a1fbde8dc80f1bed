/*
 * Holds one upcoming booking as Gson reads it from JSON: the business, time zone, dates, amounts,
 * appointments and guest appointments. Most fields are private or have private setters, so only
 * deserialization and this class's own methods fill them. addDefaultGuestAppointment may rebuild
 * the guest list so that the signed-in client's entry comes first, and activeGuestCount then
 * counts the uncancelled entries, including that one. Both item classes are inner classes, so each
 * instance keeps a reference to an UpcomingModel.
 */
package com.app.peldevik.model.upcoming

import app.prefs.AppSession
import com.app.peldevik.model.rebook.ProviderModel
import com.app.peldevik.model.scheduling.BusinessDetailModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

@Suppress("unused")
class UpcomingModel : Serializable {
    @SerializedName("Business")
    var business: BusinessDetailModel? = null
        private set

    @SerializedName("TimeZoneCode")
    var timeZoneCode: String? = null
        private set

    @SerializedName("IsOutcall")
    var isOutcall = false
        private set

    @SerializedName("Appointments")
    var appointments: List<AppointmentsItem>? = null
        private set

    /**
     * The only field that changes after deserialization, because addDefaultGuestAppointment
     * replaces this list.
     */
    @SerializedName("GuestAppointments")
    var guestAppointments: List<GuestAppointmentItem>? = null
        private set

    /**
     * Private, but addDefaultGuestAppointment copies it into the default guest entry.
     */
    @SerializedName("IsCancelled")
    private var isCancelled = false

    @SerializedName("DateCreated")
    private var dateCreated: String? = null

    @SerializedName("StartDate")
    var startDate: String? = null
        private set

    @SerializedName("EndDate")
    var endDate: String? = null
        private set

    @SerializedName("Duration")
    var duration = 0
        private set

    @SerializedName("AppointmentType")
    var appointmentType: String? = null
        private set

    @SerializedName("DealKey")
    private var dealKey: String? = null

    /**
     * Stays null when AmountPaid is absent; callers read it through getAmountPaid.
     */
    @SerializedName("AmountPaid")
    private var amountPaidValue: BigDecimal? = null

    @SerializedName("HasTransactionForReservationItem")
    var hasTransactionForReservationItem = false
        private set

    /**
     * A missing amount comes back as zero, so callers never have to handle null.
     */
    fun getAmountPaid(): BigDecimal {
        return amountPaidValue ?: BigDecimal.ZERO
    }

    @SerializedName("AmountPaidIncludesReservationItem")
    private var amountPaidIncludesReservationItem = false

    @SerializedName("IsFillMyBook")
    private var isFillMyBook = false

    @SerializedName("Price")
    private var price: BigDecimal? = null

    @SerializedName("TaxAmount")
    private var taxAmount: BigDecimal? = null

    @SerializedName("AddToCalendarType")
    private var addToCalendarType: String? = null

    val activeGuestCount: Int
        get() {
            // A missing guest list counts as zero guests.
            val guests = guestAppointments ?: return 0
            var count = 0
            for (g in guests) {
                if (!g.isCancelled) count++
            }
            return count
        }

    // Puts the signed-in client first in the guest list when the first appointment has no guest entry yet.
    fun addDefaultGuestAppointment() {
        val list = ArrayList<GuestAppointmentItem>()
        // Without any appointments, the ID used for matching is 0.
        val appointmentId = appointments?.firstOrNull()?.id ?: 0
        // A null guest list makes the comparison false, so the default entry is added.
        val isGuestAppointmentExist = guestAppointments?.any { it.appointmentID == appointmentId } == true
        if (!isGuestAppointmentExist) {
            // An inner class needs an outer instance, and a new UpcomingModel provides it here.
            val defaultGuestAppointment = UpcomingModel().GuestAppointmentItem()
            defaultGuestAppointment.firstName = AppSession.profile.contactInfo.firstName

            defaultGuestAppointment.lastName = AppSession.profile.contactInfo.lastName

            defaultGuestAppointment.confirmationCode = appointments?.firstOrNull()?.confirmationCode ?: ""
            // The guest entry takes the whole booking's cancelled flag, so activeGuestCount skips
            // it when the booking is cancelled.
            defaultGuestAppointment.isCancelled = isCancelled
            defaultGuestAppointment.appointmentID = appointments?.firstOrNull()?.id ?: 0
            list.add(defaultGuestAppointment)
            // The existing guests keep their order after the new first entry.
            list.addAll(guestAppointments ?: emptyList())
            this.guestAppointments = list
        }
    }

    /**
     * Fields are set only through deserialization because every setter is private.
     */
    inner class AppointmentsItem : Serializable {
        @SerializedName("ID")
        var id = 0
            private set

        @SerializedName("ClassID")
        var classID = 0
            private set

        @SerializedName("ClassSessionOrServiceID")
        var classSessionOrServiceID = 0
            private set

        @SerializedName("ConfirmationCode")
        var confirmationCode: String? = null
            private set

        @SerializedName("ServiceOrClassName")
        var serviceOrClassName: String? = null
            private set

        @SerializedName("Location")
        var location: String? = null
            private set

        @SerializedName("Provider")
        var provider: ProviderModel? = null
            private set
    }

    /**
     * Unlike AppointmentsItem, the main fields have public setters, which lets
     * addDefaultGuestAppointment fill a new entry.
     */
    inner class GuestAppointmentItem : Serializable {
        @SerializedName("AppointmentID")
        var appointmentID = 0

        @SerializedName("FirstName")
        var firstName: String? = null

        /**
         * Joins the two names with one space, so "Ann" and "Lee" give "Ann Lee".
         */
        val fullName: String
            get() = "$firstName $lastName"

        @SerializedName("LastName")
        var lastName: String? = null

        @SerializedName("ConfirmationCode")
        var confirmationCode: String? = null

        @SerializedName("Email")
        private var email: String? = null

        @SerializedName("Phone")
        private var phone: String? = null

        @SerializedName("IsCancelled")
        var isCancelled = false
    }

    /**
     * Only startDate appears in the text.
     */
    override fun toString(): String {
        return "UpcomingModel{" +
                "startDate='" + startDate + '\'' +
                '}'
    }
}
