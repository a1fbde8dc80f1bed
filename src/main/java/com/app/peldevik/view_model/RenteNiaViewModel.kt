package com.app.peldevik.view_model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.peldevik.model.account.AutoBillingSummaryModel
import com.app.peldevik.model.account.ProfileModel
import com.app.schedulicity.model.scheduling.ClassSessionModel
import com.app.schedulicity.model.scheduling.RenteNiaGuestModel
import com.app.peldevik.model.scheduling.summary.BookingSummaryModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.ApiRepository
import repository.BookingRepository
import repository.BusinessRepository
import resource.Resource
import app.booking.state.ClientProfileState
import app.booking.state.GuestModelState
import app.booking.state.GuestsState
import app.booking.state.ListRowStepperState
import app.state.guests.GuestBookingStore
import app.viewmodel.coroutines.PrebookingSummaryTask
import app.viewmodel.coroutines.SingleGuestBookingTask
import app.viewmodel.coroutines.UserProfileTask
import com.app.peldevik.model.scheduling.summary.GroupPreBookingModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [ViewModel] holding the state of a group booking.
 *
 * @constructor Creates a RenteNiaViewModel with the repositories and the shared booking store.
 * @param repository         [ApiRepository] instance.
 * @param businessRepository [BusinessRepository] instance.
 * @param bookingRepository  [BookingRepository] used for bookings.
 * @param arguments          [GuestBookingStore] providing the shared states.
 * @see ViewModel
 */
@HiltViewModel
class RenteNiaViewModel @Inject constructor(
    val repository: ApiRepository,
    val businessRepository: BusinessRepository,
    val bookingRepository: BookingRepository,
    val arguments: GuestBookingStore
) : ViewModel() {
    /**
     * [ClassSessionModel] representing the current class session.
     *
     * @see ClassSessionModel
     */
    public var session: ClassSessionModel? = null

    /**
     * State shared through [arguments].
     */
    public val options: MutableState<GuestsState> = arguments.uiState

    /**
     * Guests of the booking, shared through [arguments].
     */
    public val guests: MutableState<ArrayList<RenteNiaGuestModel>> = arguments.guestsState

    /**
     * Booking summary of the session.
     */
    public var summary: BookingSummaryModel? = null

    /**
     * State of the client profile.
     */
    public var uiState: MutableState<ClientProfileState> = mutableStateOf(ClientProfileState())

    /**
     * Stepper state shared through [arguments].
     */
    public val formState: MutableState<ListRowStepperState> = arguments.guestCountState

    /**
     * Plain String LiveData, unlike the Resource-wrapped results below. Set value only from the
     * main thread.
     */
    public var errorMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * Profile result wrapped in a Resource. selectProfile stores the chosen profile separately in
     * uiState.
     */
    public var profile: MutableLiveData<Resource<ProfileModel>> = MutableLiveData()

    /**
     * Kept apart from summary, which is a plain nullable field that nothing can observe.
     */
    public var bookingSummary: MutableLiveData<Resource<BookingSummaryModel>> = MutableLiveData()

    public var autoBillingSummary: MutableLiveData<Resource<AutoBillingSummaryModel>> = MutableLiveData()

    /**
     * Replaces uiState with a copy that changes only profile, so the other fields are kept and
     * Compose readers recompose. Passing null clears the profile. A new value must be assigned,
     * because mutating the old one would not notify readers.
     */
    public fun selectProfile(model: ProfileModel?): Unit { uiState.value = uiState.value.copy(profile = model ?: ProfileModel()) }

    /**
     * The guest count of the stepper, the client included.
     */
    public fun getNumOfGuests(): Int = formState.value.numOfGuests

    public fun setNoOfGuests(numOfGuests: Int) {
        formState.value = ListRowStepperState(numOfGuests)
    }

    /**
     * Replaces the guests the form shows with a copy of the given list.
     */
    public fun setGuestList(guestList: List<RenteNiaGuestModel>) {
        guests.value = ArrayList(guestList)
    }

    /**
     * True once every guest input field the store has seen is valid.
     */
    public val isGuestsValid: Boolean
        get() = options.value.areAllValidationFieldsValid

    /**
     * The guests entered in the form, as the store keeps them.
     */
    public fun fireGuestModel(): List<GuestModelState> = options.value.guestModelList

    public fun getProfileState(): ClientProfileState = uiState.value

    /**
     * Loads the signed-in client's profile into profile.
     */
    public fun loadProfile() {
        viewModelScope.launch(Dispatchers.IO) { UserProfileTask(this@RenteNiaViewModel)() }
    }

    /**
     * Requests the group pre-booking summary into bookingSummary.
     */
    public fun postBooking(preBookingModel: GroupPreBookingModel) {
        viewModelScope.launch(Dispatchers.IO) { PrebookingSummaryTask(this@RenteNiaViewModel, preBookingModel)() }
    }

    /**
     * Requests the single client's auto-billing summary into autoBillingSummary.
     */
    public fun getSingleGuestSummary(guestParams: Map<String, String>) {
        viewModelScope.launch(Dispatchers.IO) { SingleGuestBookingTask(this@RenteNiaViewModel, guestParams)() }
    }

    /**
     * "duplicated email" (which the errorMessage observer shows as guest_email_duplicate) when two
     * guests, or a guest and the signed-in client, give the same email; "" when every email is
     * different. Empty emails are not compared.
     */
    public fun checkDuplicateEmail(guests: List<RenteNiaGuestModel>, profile: ProfileModel): String {
        val clientEmail = profile.contactInfo?.email ?: profile.username
        val emails = (guests.map { it.email } + clientEmail)
            .mapNotNull { it?.trim()?.lowercase()?.takeIf { email -> email.isNotEmpty() } }
        return if (emails.size != emails.toSet().size) "duplicated email" else ""
    }
}
