/*
 * Shared helpers for the wait-list request detail screens: ending a cancellation, filling the
 * request row and its expiration text, showing the cancel confirmation and setting up the header.
 * They keep no state; each works only on the views, models and callbacks passed to it.
 */
package app.waitlist.detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import activities.BaseActivity
import com.app.schedulicity.R
import com.app.schedulicity.model.waitlist.WaitListModel
import com.app.schedulicity.ui.components.list_rows.avatar.SquareAvatarListRow
import com.app.schedulicity.ui.components.list_rows.text.ListRowDescription
import com.squareup.picasso.Picasso
import app.ui.dialogs.CancelWaitListRequestDialog
import io.github.inflationx.calligraphy3.CalligraphyUtils
import fonts.FontLoader
import app.norm.support.DateFormatter
import app.binding.AppBarBinding
import app.resources.ViewIds
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * On success, returns result code 100 with the "INTENT_WAIT_LIST_EXPIRED" flag to the launching
 * screen and closes this one; on failure, the screen stays open and shows an error message.
 */
fun finishCancellation(
    activity: BaseActivity,
    isExpired: Boolean,
    canceled: Boolean,
) {
    if (canceled) {
        val intent = Intent()
        intent.putExtra("INTENT_WAIT_LIST_EXPIRED", isExpired)
        activity.setResult(100, intent)
        activity.finish()
    } else {
        activity.showMessage(activity.getString(R.string.wait_list_request_fail_cancellation), BaseActivity.MessageType.ERROR)
    }
}

fun bindWaitListRow(
    context: Context,
    waitListRow: SquareAvatarListRow,
    waitListModel: WaitListModel,
) {
    waitListRow.reset()

    val labelView = waitListRow.labelView
    labelView.typeface = FontLoader.get("fonts/Graphik-Medium.otf", context)

    val businessName = waitListModel.business?.businessName ?: ""
    waitListRow.text = businessName

    if (waitListModel.hasBookableAppointments()) {
        // The secondary text is hidden when bookable appointments exist, and nothing in this
        // function makes it visible again.
        waitListRow.findViewById<TextView>(ViewIds.tv_secondary_text).visibility = View.GONE
    }

    // When appointments is not null, it must hold at least one entry, because first() throws on an
    // empty list.
    val firstAppointment = waitListModel.appointments?.first()

    val requestId = firstAppointment?.serviceWaitListGroupId.toString()
    val requestFormat = context.getString(R.string.wait_list_request_request_id_format, requestId)
    waitListRow.secondaryText = requestFormat

    val businessImage = waitListModel.business?.businessImage
    // A business image is loaded from its path and file name, then resized to 320 by 300 and
    // center-cropped; without one, the default place drawable fills the avatar.
    if (businessImage != null) {
        val path = businessImage.path
        val fileName = businessImage.fileName

        val imageUrl = StringBuilder("http:").append(path).append(fileName).toString()
        Picasso.get()
            .load(imageUrl)
            .resize(320, 300)
            .centerCrop()
            .into(waitListRow.getAvatarView(), null)
    } else {
        Picasso.get()
            .load(R.mipmap.place_default)
            .into(waitListRow.getAvatarView(), null)
    }
}

fun bindExpirationDate(
    waitListRow: ListRowDescription,
    waitListModel: WaitListModel,
) {
    // A null end date leaves the text unchanged; the pattern gives a three-letter English month,
    // the day without a leading zero and a four-digit year, whatever the device language.
    waitListModel.endDate?.let { endDate ->
        val date = DateFormatter.parseDateTime(endDate)
        val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)
        val formattedDate = dateFormat.format(date)
        waitListRow.secondaryText = formattedDate
    }
}

fun showCancelConfirmation(
    supportFragmentManager: FragmentManager,
    onConfirmCancel: () -> Unit,
) {
    // The dialog is shown under the fixed tag "javaClass", then receives the caller's work as
    // onConfirmCancel; both detail screens pass their cancel steps through here.
    val cancelDialog = CancelWaitListRequestDialog()
    cancelDialog.show(supportFragmentManager, "javaClass")
    cancelDialog.onConfirmCancel = onConfirmCancel
}

fun setupDetailHeader(
    context: Context,
    appBarBinding: AppBarBinding,
    backNavigationHandler: () -> Unit,
) {
    // The back area runs whatever handler the caller supplies, so each screen decides what closing
    // the header does.
    appBarBinding.titleTextView.text = context.getString(R.string.wait_list_request_detail)

    CalligraphyUtils.applyFontToTextView(context, appBarBinding.titleTextView, "fonts/Graphik-Medium.otf")
    appBarBinding.backImageView.setImageDrawable(context.getDrawable(R.drawable.ic_cancel_cross_huckleberry))

    appBarBinding.backLayout.setOnClickListener { backNavigationHandler() }
}
