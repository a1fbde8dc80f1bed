package com.app.schedulicity.model.waitlist

import com.app.peldevik.model.rebook.ProviderModel
import com.app.peldevik.model.scheduling.BusinessDetailModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal
import com.app.peldevik.model.waitlist.ClientTimeAvailabilityModel

/**
 * Serializable so the model can be passed in an Intent or Bundle. Every property has an
 * initializer, so keys missing from the JSON keep these defaults.
 */
class WaitListModel : Serializable {

  /**This property is the amount paid by the client.**
   */
  @SerializedName("AmountPaid")
  private var amountPaid = 0.0

  /**This property indicates the amount paid includes a reservation item (i.e. package)**
   */
  @SerializedName("AmountPaidIncludesReservationItem")
  private var isAmountPaidIncludesReservationItem = false

  /**This property indicates whether the item is cancelled.**
   */
  @SerializedName("IsCancelled")
  private var isCancelled  = false

  /**This property indicates the business is Fill My Book enabled.**
   */
  @SerializedName("IsFillMyBook")
  private var isIsFillMyBook = false

  /**This property indicates the service is an on-site service.**
   */
  @SerializedName("IsOutcall")
  private var isIsOutcall  = false

  /**This property indicates that a package has been applied.**
   */
  @SerializedName("IsPackageApplied")
  private var isPackageApplied  = false

  /**This property indicates the client is waitlisted and if added, could become scheduled.**
   */
  @SerializedName("IsWaitlist")
  private var isWaitList = false

  /**This property indicates the service has a variable price.**
   */
  @SerializedName("IsVariablePrice")
  var isVariablePrice: Boolean = false

  /**This property is the date the item was created.**
   */
  @SerializedName("DateCreated")
  private var dateCreated: String? = null

  /**This property is the deal/membership key.**
   */
  @SerializedName("DealKey")
  private var dealKey: String? = null

  /**This property is the length of an appointment.**
   */
  @SerializedName("Duration")
  var duration  = 0

  /**Multiselect container for all of the days of the week.**
   */
  @SerializedName("DaysOfWeek")
  var daysOfWeek: WeekToggleModel? = null

  /**This property indicates whether a calendar event should be added.**
   */
  @SerializedName("AddToCalendarType")
  private var addToCalendarType: String? = null

  /**This property is the list of appointments.**
   */
  @SerializedName("Appointments")
  var appointments: List<AppointmentsItem>? = null

  /**This property is the business details for the waitlist entry requested by the client.**
   */
  @SerializedName("Business")
  var business: BusinessDetailModel? = null

  /**This property is the client's time availability.**
   */
  @SerializedName("ClientTimeAvailability")
  var clientTimeAvailability: List<ClientTimeAvailabilityModel>? = null

  /**This property is the appointment type.**
   */
  @SerializedName("AppointmentType")
  var appointmentType: String? = null

  /**This property is set to the end date of the WaitList entry.
   */
  @SerializedName("EndDate")
  var endDate: String? = null

  /**This array contains details for a guest Appointment.**
   */
  @SerializedName("GuestAppointments")
  private var guestAppointments: List<GuestAppointmentItem>? = null

  /**This property is the price.**
   */
  @SerializedName("Price")
  var price: BigDecimal = BigDecimal.ZERO

  /**This property is the start date of the WaitList entry.**
   */
  @SerializedName("StartDate")
  var startDate: String? = null

  /**This property is the tax charged for the service.**
   */
  @SerializedName("TaxAmount")
  private var taxAmount  = 0.0

  /**This property indicates the business time zone.**
   */
  @SerializedName("TimeZoneCode")
  private var timeZoneCode: String? = null

  /**
   * True when there are no appointments, or when the first appointment has a non-zero classID. For
   * example, a null list gives true, and a first item with classID 0 gives false.
   */
  val isWaitListEntry: Boolean
    get() = hasBookableAppointments()

  /**
   * Only the first appointment is checked; later items never affect the result.
   */
  fun hasBookableAppointments(): Boolean {
    // firstOrNull returns null for both a null list and an empty list, so both count as bookable.
    val appointmentItem = appointments?.firstOrNull()
    return appointmentItem == null || appointmentItem.classID != 0
  }

  /**
   * Only startDate is included, so logging this model leaves out prices, payment amounts and guest
   * contact details.
   */
  override fun toString(): String {
    return "WaitListModel{" + "startDate='" + startDate + "'}"
  }

  /**
   * Being inner, each item keeps a reference to its enclosing WaitListModel, so serializing an
   * item on its own also writes that whole model.
   */
  inner class GuestAppointmentItem: Serializable {
    /**This property is the ID of the appointment a guest is attending.**
     */
    @SerializedName("AppointmentID")
    private var appointmentID = 0

    @SerializedName("ConfirmationCode")
    private var confirmationCode: String? = null

    /**This property is a flag that is true if an appointment is cancelled.**
     */
    @SerializedName("IsCancelled")
    private var isCancelled = false

    @SerializedName("HasTransactionForReservationItem")
    private var isHasTransactionForReservationItem = false

    /**Email address for the guest.**
     */
    @SerializedName("Email")
    private var email: String? = null

    /**This property is the first name of a guest attending an appointment.**
     */
    @SerializedName("FirstName")
    private var firstName: String? = null

    /**This property is the guest last name.**
     */
    @SerializedName("LastName")
    private var lastName: String? = null

    /**This property is the phone number for the guest.**
     */
    @SerializedName("Phone")
    private var phone: String? = null
  }

  /**This class contains the details of an appointment.**
   */
  inner class AppointmentsItem: Serializable {
    /**This property is the Class ID.**
     */
    @SerializedName("ClassID")
    var classID = 0

    /**This property is the class session or service ID.**
     */
    @SerializedName("ClassSessionOrServiceID")
    var classSessionOrServiceID = 0

    @SerializedName("ConfirmationCode")
    private var confirmationCode: String? = null

    /**This property is the ID.**
     */
    @SerializedName("ID")
    private var iD  = 0

    /**This property represents the location to use for a service.**
     */
    @SerializedName("Location")
    private var location: String? = null

    /**Provider for a service.**
     */
    @SerializedName("Provider")
    var provider: ProviderModel? = null

    /**This property contains the name to display for an appointment.**
     */
    @SerializedName("ServiceOrClassName")
    var serviceOrClassName: String? = null

    /**This property is the service waitlist group ID.**
     */
    @SerializedName("ServiceWaitlistGroupID")
    var serviceWaitListGroupId = 0

  }
}
