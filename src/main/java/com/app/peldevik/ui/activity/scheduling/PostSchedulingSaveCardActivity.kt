/*
 * Shows the confirmation screen after a booking. onCreate parses the JSON array from the
 * "detailApt" extra and keeps the business, appointments and start/end dates of its first entry in
 * fields. It then fills in the header and logo, and, when every appointment names the same single
 * provider, that provider's name and avatar. The three buttons hand off to
 * PostSchedulingSaveCardClickListener with codes 0, 1 and 2. The calendar-insert result goes to
 * CalendarSaveResultHandler. addToCalendar and the permission callback read the fields set in
 * onCreate, so they only work after it has run. openMainWithPayment and onBackPressed leave the
 * flow after clearing or resetting the shared SchedulingHelper.
 */
package com.app.schedulicity.ui.activity.scheduling

import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View

import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.BusinessImageModel
import com.app.schedulicity.ui.activity.main.MainActivity
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity
import com.google.gson.Gson
import com.squareup.picasso.Picasso

import org.json.JSONArray
import org.json.JSONObject

import app.binding.BookingConfirmedBinding
import app.image.ImageUtils
import app.prefs.ErrorLogger
import app.intent.ActivityRouter
import app.scheduling.CalendarSaveResultHandler
import app.scheduling.PostSchedulingSaveCardBaseActivity
import app.scheduling.PostSchedulingSaveCardClickListener
import app.norm.support.DateFormatter
import app.norm.support.SchedulingHelper

import java.util.Date

class PostSchedulingSaveCardActivity : PostSchedulingSaveCardBaseActivity() {

    lateinit var binding: BookingConfirmedBinding
    /**
     * Raw JSON array text from the "detailApt" extra; each element is one booking with "Business",
     * "Appointments", "StartDate" and "EndDate".
     */
    var appointmentDetailJson = ""
    lateinit var baseObject: JSONObject
    lateinit var calendarArray: JSONArray
    lateinit var businessObject: JSONObject
    lateinit var appointmentsArray: JSONArray
    lateinit var startDate: Date
    lateinit var endDate: Date
    /**
     * Index into calendarArray; onCreate reads element 0 because this is still 0 at that point,
     * and addToCalendar overwrites it with its argument.
     */
    var calendarIndex = 0
    lateinit var coordinator: ActivityRouter

    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_post_scheduling_save_card)
    }

    /**
     * Builds one description line per appointment, e.g. "Haircut with Kim in Main Room.\n", then
     * hands an ACTION_INSERT event intent to the system calendar app. Begin and end times are the
     * epoch milliseconds of startDate and endDate.
     */
    fun addToCalendar(index: Int) {
        try {
            calendarIndex = index
            val description = StringBuilder()
            for (i in 0 until appointmentsArray.length()) {
                val item = appointmentsArray.getJSONObject(i)
                description.append(item.getString("ServiceOrClassName"))
                // Provider and Location are added only when present, not JSON null and not blank
                // once trimmed, so a missing provider yields just "Haircut in Main Room.".
                if (!item.isNull("Provider") && item.getString("Provider").trim { it <= ' ' }.length > 0) {
                    description.append(" ")
                    description.append(resources.getString(R.string.with))
                    description.append(" ")
                    description.append(item.getJSONObject("Provider").getString("Name"))
                }
                if (!item.isNull("Location") && item.getString("Location").trim { it <= ' ' }.length > 0) {
                    description.append(" ")
                    description.append(resources.getString(R.string.`in`))
                    description.append(" ")
                    description.append(item.getString("Location"))
                }
                description.append(".\n")
            }
            val intent = Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event")
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.time)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate.time)
                .putExtra(CalendarContract.Events.TITLE, getString(R.string.appointment_at) + " " + businessObject.getString("BusinessName"))
                .putExtra(CalendarContract.Events.DESCRIPTION, description.toString())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, businessObject.getString("BusinessAddress"))
            // Launched through the coordinator's activity and its registered result contract, so
            // the calendar app's answer comes back to that contract's callback.
            coordinator.navigator.activity.resultContract.launch(intent)
        } catch (ex: Exception) {
            ErrorLogger.log(ex, ex)
        }
    }

    /**
     * Leaves scheduling for MainActivity on tab 2. The business name and key are passed only when
     * a name is given, presumably so the main screen can report the saved payment method. The key
     * is not checked separately.
     */
    fun openMainWithPayment(name: String?, key: String?) {
        SchedulingHelper.clearInstance()
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tab", 2)
        if (name != null) {
            intent.putExtra("paymentMethodSavedBusinessName", name)
            intent.putExtra("businessKey", key)
        }
        // CLEAR_TASK together with NEW_TASK makes MainActivity the only activity in a fresh task,
        // so Back cannot return to the booking screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        coordinator.navigator.activity.startActivity(intent)
        coordinator.navigator.slideInFromRight()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BookingConfirmedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.hasExtra("detailApt")) {
            appointmentDetailJson = intent.getStringExtra("detailApt").toString()
        }
        // calendarIndex is 0 here, so only the first booking in the array drives this screen.
        calendarArray = JSONArray(appointmentDetailJson)
        baseObject = calendarArray.getJSONObject(calendarIndex)
        businessObject = baseObject.getJSONObject("Business")
        appointmentsArray = baseObject.getJSONArray("Appointments")
        val startDateString = baseObject.getString("StartDate")
        val endDateString = baseObject.getString("EndDate")
        startDate = DateFormatter.parseDateTime(startDateString)
        endDate = DateFormatter.parseDateTime(endDateString)
        val placeHolder = SchedulingHelper.getInstance().businessPhone
        binding.tvBookingHasBeenConfirmed.text = String.format(
            getString(R.string.your_booking_has_been_confirmed),
            placeHolder
        )
        val businessUrl = SchedulingHelper.getInstance().businessAddress
        // An empty address skips the request, and the view keeps whatever image its layout gives
        // it.
        if (businessUrl.isNotEmpty()) {
            // load the business logo into the header image
            val logoRequest = Picasso.get()
                .load("http:" + businessUrl)
            logoRequest.resize(320, 300)
            logoRequest.centerCrop()
            logoRequest.placeholder(R.mipmap.default_image)
            logoRequest.error(R.mipmap.default_image)
            logoRequest.into(binding.ivBusinessLogo, null)
        }
        var isOnlyOneProvider = false
        var providerImageJson: JSONObject? = null
        // Maps each distinct provider name to its appointment position plus one. Only the count of
        // keys is used below: two appointments with provider "Kim" give size 1, while "Kim" and
        // "Lee" give size 2.
        val providersMap: MutableMap<String, Int> = HashMap()
        if (appointmentsArray.length() > 0) {
            for (i in 0 until appointmentsArray.length()) {
                val item = appointmentsArray.getJSONObject(i)
                if (!item.isNull("Provider") && item.getString("Provider").trim { it <= ' ' }.length > 0) {
                    val providerName = item.getJSONObject("Provider").getString("Name")
                    providersMap[providerName] = i + 1
                }
            }
            if (providersMap.size == 1) {
                // The avatar is always taken from the first appointment. If that one has no
                // provider, providerImageJson stays null and only the name text is shown.
                val item = appointmentsArray.getJSONObject(0)
                if (!item.isNull("Provider") && item.getString("Provider").trim { it <= ' ' }.length > 0) {
                    if (!item.getJSONObject("Provider")
                            .isNull("Image")
                    ) providerImageJson = item.getJSONObject("Provider").getJSONObject("Image")
                }
            }
        }
        isOnlyOneProvider = providersMap.size == 1
        val oneProviderName = if (isOnlyOneProvider) providersMap.keys.firstOrNull() else null
        if (isOnlyOneProvider && oneProviderName != null && oneProviderName.isNotEmpty()) {
            binding.tvMakePayingABreeze.text = String.format(
                getString(R.string.make_paying_provider_a_breeze),
                oneProviderName
            )
            if (providerImageJson != null) {
                // INVISIBLE rather than GONE keeps the logo's space, so the avatar takes its place
                // without shifting the layout.
                binding.ivBusinessLogo.visibility = View.INVISIBLE
                binding.ivProviderAvatar.visibility = View.VISIBLE
                val imagesModel =
                    Gson().fromJson(providerImageJson.toString(), BusinessImageModel::class.java)
                val avatarRequest = Picasso.get()
                    .load("http:" + imagesModel.path + imagesModel.fileName)
                avatarRequest.resize(320, 300)
                avatarRequest.centerCrop()
                avatarRequest.error(R.drawable.provider_avatar)
                avatarRequest.placeholder(R.drawable.provider_avatar)
                avatarRequest.into(binding.ivProviderAvatar, null)
            }
        }
        binding.btnDone.setOnClickListener(PostSchedulingSaveCardClickListener(this, 0))
        binding.btnAddToCalendar.setOnClickListener(PostSchedulingSaveCardClickListener(this, 1))
        binding.btnSavePaymentMethod.setOnClickListener(PostSchedulingSaveCardClickListener(this, 2))
        // Registered inside onCreate because activity result launchers must be registered before
        // the activity is started.
        resultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CalendarSaveResultHandler(this))
    }

    /**
     * Resets the shared scheduling state, then reopens SchedulingActivity with the business read
     * from SchedulingHelper after that reset. CLEAR_TOP drops anything stacked above an existing
     * SchedulingActivity.
     */
    override fun onBackPressed() {
        SchedulingHelper.getInstance().reset()
        val intent = Intent(this, SchedulingActivity::class.java)
        intent.putExtra("info", SchedulingHelper.getInstance().business)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right)
    }

    /**
     * No-op; nothing on this screen reacts to the base class event.
     */
    override fun onEvent() {}
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            0 -> {
                // Request code 0 adds the calendar event for booking index 0 only when exactly two
                // results arrive and the first permission was granted. Denial does nothing.
                if (grantResults.size == 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    addToCalendar(0)
                }
            }
        }
    }
}
