/*
 * Routes clicks from many screens through one View.OnClickListener class. Each secondary
 * constructor stores a fixed integer type code with its target and data. onClick switches on that
 * code, casts target and data back to the types that constructor took, and forwards the click to a
 * new instance of the matching private listener class. Those classes each do one job: invoke a
 * callback, open a link or screen, toggle a row, expand a header, or post a waiver
 * acknowledgement. Target and data are held for the listener's whole lifetime. A code and its
 * casts in onClick must stay paired with the constructor that sets them.
 */
package accountui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import activities.BaseActivity
import app.api.ApiClient
import app.scheduling.classes.BusinessInfoFragment
import app.peldevik.callbacks.CallbackDispatcher
import com.app.schedulicity.R
import com.app.peldevik.model.norm.NormCheckoutModel
import com.app.schedulicity.model.special_offers.OfferModel
import com.app.schedulicity.model.waitlist.WaitListModel
import com.app.schedulicity.ui.activity.account.PaymentMethodsActivity
import com.app.schedulicity.ui.activity.group_booking.RenteNiaActivity
import com.app.schedulicity.ui.activity.main.SpecialOffersActivity
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity
import com.app.schedulicity.ui.activity.scheduling.DealDetailActivity
import com.app.schedulicity.ui.activity.scheduling.OnlineWaiverActivity
import com.app.schedulicity.ui.components.list_rows.check_box.ListRowCheckBox
import com.app.schedulicity.ui.components.list_rows.check_box.ListRowSaveCardCheckBox
import com.peldevik.android_library.ui.components.list_rows.switch_row.ListRowSwitch
import app.binding.AddServiceButtonBinding
import app.binding.ServiceItemRowBinding
import loading.LoadingDialogManager
import app.norm.support.SchedulingHelper
import app.specialoffers.FeaturedOffersAdapter
import app.specialoffers.NonFeaturedOffersAdapter
import app.specialoffers.SpecialOffersAdapter
import ui.review.ReviewBookingAdapter
import app.scheduling.list.ClassSessionAdapter
import app.scheduling.list.ServiceSuggestionAdapter

import java.util.HashMap
import java.util.Locale

/**
 * Looks up the row by the holder's adapterPosition at click time, not at bind time, so after
 * inserts or removals it reads the pair now shown in that row; nothing happens when onItemClick is
 * unset.
 */
private class AccountPackageClick(val target: AccountPackageAdapter, val data: AccountPackageAdapter.PackageViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        target.onItemClick?.invoke(target.items[data.adapterPosition])
    }
}

private class NotificationLinkClick(val target: BaseActivity, val data: String?) : View.OnClickListener {
    override fun onClick(view: View) {
        val url = data
        if (!TextUtils.isEmpty(url)) {
            // TextUtils.isEmpty returned false, so url is non-null here.
            var src = url!!
            if (!url.startsWith("http")) {
                src = "https://$url"
            }

            // ACTION_VIEW with a parsed URI lets the system pick the app that opens the link.
            target.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(src)))
        }

        // Runs whether or not a link was opened, even for a null or empty one; the safe call skips
        // it when no popup is shown.
        target.popupWindow?.dismiss()
    }
}

private class PaymentMethodClick(val target: PaymentMethodsActivity, val data: String) : View.OnClickListener {
    override fun onClick(v: View) {
        // The string is passed through as the card's last four digits.
        target.showPaymentMethodOptions(lastFourDigits = data)
    }
}

private class OfferDialogClick(val target: SpecialOffersActivity, val data: AlertDialog.Builder) : View.OnClickListener {
    override fun onClick(v: View) {
        // The click is logged against the activity's screen name before the dialog appears.
        target.mTelemetryHelper!!.logClick(target, target.getScreenName(), v)
        // AlertDialog.Builder.show creates and shows a new dialog from the same builder on each
        // click.
        data.show()
    }
}

private class EditCardClick(val target: NormConfirmPaymentActivity, val data: NormCheckoutModel?) : View.OnClickListener {
    override fun onClick(v: View) {
        // The telemetry action is logged before the card editor is opened.
        target.mTelemetryHelper!!.logAction(
            target,
            target.getScreenName(),
            target.getString(R.string.telemetry_action_norm_payment_failed_edit_card)
        )
        // data must be set: openEditCard reads its fields.
        target.openEditCard(data!!)
    }
}

private class IndustryOfferClick(val target: SpecialOffersAdapter.IndustryHolder, val data: OfferModel?) : View.OnClickListener {
    override fun onClick(v: View) {
        // The activity is reached by casting the holder's root view context, so the row must be
        // inflated with a SpecialOffersActivity context.
        val context = target.rootView.context as SpecialOffersActivity
        context.onOfferClicked(data)
    }
}

/**
 * Copies the holder's industry id and name into the activity and the filter label before
 * buildOfferList runs, so the rebuilt list uses the new filter.
 */
private class IndustryFilterClick(val target: SpecialOffersAdapter.QuadHolder, val data: SpecialOffersActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val handler = data
        val id = target.industryId
        val name = target.industryName
        handler.industryFilterId = id
        handler.filterTextView.text = name
        handler.buildOfferList()
    }
}

private class FeaturedOfferClick(val target: FeaturedOffersAdapter, val data: OfferModel?) : View.OnClickListener {
    override fun onClick(v: View) {
        // The offer, which may be null, goes unchanged to the adapter's listener.
        val listener = target.listener
        listener.onOfferClicked(data)
    }
}

private class NonFeaturedOfferClick(val target: NonFeaturedOffersAdapter, val data: OfferModel?) : View.OnClickListener {
    override fun onClick(v: View) {
        // Same forwarding as the featured list, through this adapter's own listener.
        val listener = target.listener
        listener.onOfferClicked(data)
    }
}

private class DealInfoHeaderClick(val target: DealDetailActivity.InfoSectionAdapter, val data: DealDetailActivity.HeaderViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = target
        // The flag is flipped before the arrow and separator visibility are set, so they follow the
        // new state. notifyDataSetChanged then rebinds every row of the owning list.
        adapter.expanded = !adapter.expanded
        if (adapter.expanded) {
            data.arrowView!!.setImageResource(R.mipmap.uprow)
            data.separatorView!!.visibility = View.INVISIBLE
        } else {
            data.arrowView!!.setImageResource(R.mipmap.downrow)
            data.separatorView!!.visibility = View.VISIBLE
        }

        adapter.owner.adapter.notifyDataSetChanged()
    }
}

private class WaiverAcknowledgeClick(val target: OnlineWaiverActivity, val data: String?) : View.OnClickListener {
    override fun onClick(v: View) {
        // The acknowledge attempt is logged even when the button is disabled.
        target.mTelemetryHelper!!.logAction(
            target,
            target.getScreenName(),
            target.getString(R.string.telemetry_action_scheduling_acknowledge_online_waiver)
        )

        // While the button is disabled, only an error message is shown and no request is sent.
        if (!target.acknowledgeButton!!.enable) {
            target.showMessage(target.resources.getString(R.string.waiver_scroll), BaseActivity.MessageType.ERROR)
        } else {
            // The loading dialog is shown before the request is posted.
            LoadingDialogManager.getInstance().show(target)

            // The endpoint has the form
            // consumer/profile/<businessKey>/<waiver>/<kind>/<acknowledge>. Resource strings are
            // lowercased with Locale.US so the path does not change with the device locale.
            var endpoint = "consumer/profile/${SchedulingHelper.getInstance().businessKey}/"
            endpoint += target.resources.getString(R.string.waiver).lowercase(Locale.US)

            endpoint += "/"

            // Kind is matched without regard to case: "CRS" or "crs" gives class, "RR" gives
            // service, and anything else, null included, gives workshop.
            if (data != null && data.equals("CRS", ignoreCase = true)) {
                endpoint += "class"
            } else if (data != null && data.equals("RR", ignoreCase = true)) {
                endpoint += "service"
            } else {
                endpoint += "workshop"
            }

            endpoint += "/"
            endpoint += target.resources.getString(R.string.acknowledge).lowercase(Locale.US)
            // Posts an empty parameter map; CallbackDispatcher is given the activity and the kind
            // string.
            ApiClient.getInstance().post(endpoint, HashMap<String, String>(), CallbackDispatcher(target, data))
        }
    }
}

private class ClassSessionClick(val target: ClassSessionAdapter, val data: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no select listener set, the click does nothing.
        if (target.selectListener != null) {
            val sessions = target.sessions
            val holder = data as ClassSessionAdapter.SessionViewHolder
            // The selector layout's tag must hold the Int index of the session; the listener then
            // gets the row's parent view, that index and the session.
            val session = sessions[holder.selectorLayout!!.tag as Int]
            target.selectListener!!.onItemClick(v.parent as View, holder.selectorLayout!!.tag as Int, session)
        }
    }
}

private class RenteNiaEditClick(val target: ReviewBookingAdapter.RenteNiaHolder, val data: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        // The edit screen gets the current class session from SchedulingHelper and an editRenteNia
        // flag set to true.
        val intent = Intent(target.context, RenteNiaActivity::class.java)
        intent.putExtra("infoDetail", SchedulingHelper.getInstance().classSession)
        intent.putExtra("editRenteNia", true)

        // CLEAR_TOP makes an instance of that activity already in the task come to the front,
        // closing activities above it, rather than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        (data as ReviewAndBookActivity).coordinator.navigator.startActivityUnlessSelf(intent)
    }
}

private class ServiceRowClick(val target: ServiceSuggestionAdapter, val data: ServiceItemRowBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        // The row's root view tag must be an Int, which is handed to the activity as the clicked
        // service.
        target.activity.onServiceClicked(data.rootView.tag as Int)
    }
}

private class AddServiceClick(val target: ServiceSuggestionAdapter, val data: AddServiceButtonBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        // Same action as a service row click, read from the add button binding's root tag.
        target.activity.onServiceClicked(data.rootView.tag as Int)
    }
}

private class WaitListClick(
    val target: ((WaitListModel) -> Unit)?,
    val data: WaitListModel) : View.OnClickListener {
    override fun onClick(view: View) {
        // A null callback makes the click a no-op.
        target?.invoke(data)
    }
}

private class CheckBoxRowClick(val target: ListRowCheckBox, val data: () -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Only an enabled row reacts: an unchecked box becomes checked, and only then does the
        // callback run.
        if (target.getEnable()) {
            target.setChecked(!target.isChecked())
            data.invoke()
        }
    }
}

private class SaveCardCheckBoxClick(val target: ListRowSaveCardCheckBox, val data: () -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // As the row's own listener: disabled rows ignore clicks, and the box flips before data runs.
        if (target.getEnable()) {
            target.setChecked(!target.isChecked())
            data.invoke()
        }
    }
}

private class SwitchRowClick(val target: ListRowSwitch, val data: () -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Disabled switches ignore the click; otherwise the switch is toggled before the callback,
        // so the callback sees its new state.
        if (target.enable) {
            target.switch.toggle()
            data.invoke()
        }
    }
}

private class BusinessInfoHeaderClick(val target: BusinessInfoFragment.InfoSection, val data: BusinessInfoFragment.HeaderViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = target

        // The flag is flipped first, and the arrow and separator visibility then follow the new
        // value. The whole owning list is rebound afterwards.
        adapter.showItems = !adapter.showItems
        // Collapsed and expanded states use the same down and up arrow images as the deal detail
        // header.
        if (adapter.showItems) {
            data.arrowView!!.setImageResource(R.mipmap.uprow)
            data.separatorView!!.visibility = View.INVISIBLE
        } else {
            data.arrowView!!.setImageResource(R.mipmap.downrow)
            data.separatorView!!.visibility = View.VISIBLE
        }

        // The fragment's list adapter is the one told to rebind, not the section itself.
        adapter.fragment.adapter.notifyDataSetChanged()
    }
}

/**
 * Click listener shared by several lists, rows and dialogs; [type] selects the action a click performs.
 */
class ItemClickHandler private constructor(val type: Int, val target: Any?, val data: Any?) : View.OnClickListener {

    /**
     * Every constructor fixes its own type code for one pair of parameter types; onClick's cast
     * for that code must match these types.
     */
    constructor(target: AccountPackageAdapter, data: AccountPackageAdapter.PackageViewHolder) : this(0, target, data)

    constructor(target: BaseActivity, data: String?) : this(10, target, data)

    constructor(target: PaymentMethodsActivity, data: String) : this(11, target, data)

    constructor(target: SpecialOffersActivity, data: AlertDialog.Builder) : this(12, target, data)

    constructor(target: NormConfirmPaymentActivity, data: NormCheckoutModel?) : this(13, target, data)

    constructor(target: DealDetailActivity.InfoSectionAdapter, data: DealDetailActivity.HeaderViewHolder) : this(14, target, data)

    constructor(target: OnlineWaiverActivity, data: String?) : this(15, target, data)

    constructor(target: ListRowCheckBox, data: () -> Unit) : this(16, target, data)

    constructor(target: ListRowSaveCardCheckBox, data: () -> Unit) : this(17, target, data)

    /**
     * Code 19 has no branch of its own in onClick and is served by the else branch.
     */
    constructor(target: ListRowSwitch, data: () -> Unit) : this(19, target, data)

    constructor(target: SpecialOffersAdapter.IndustryHolder, data: OfferModel?) : this(1, target, data)

    constructor(target: SpecialOffersAdapter.QuadHolder, data: SpecialOffersActivity) : this(2, target, data)

    constructor(target: FeaturedOffersAdapter, data: OfferModel?) : this(3, target, data)

    constructor(target: NonFeaturedOffersAdapter, data: OfferModel?) : this(4, target, data)

    constructor(target: ReviewBookingAdapter.RenteNiaHolder, data: Context) : this(5, target, data)

    constructor(target: ClassSessionAdapter, data: RecyclerView.ViewHolder) : this(6, target, data)

    /**
     * Both service constructors take the same adapter; the data binding type picks code 7 here.
     */
    constructor(target: ServiceSuggestionAdapter, data: ServiceItemRowBinding) : this(7, target, data)

    /**
     * The add button binding selects code 8.
     */
    constructor(target: ServiceSuggestionAdapter, data: AddServiceButtonBinding) : this(8, target, data)

    constructor(target: BusinessInfoFragment.InfoSection, data: BusinessInfoFragment.HeaderViewHolder) : this(18, target, data)

    /**
     * The callback may be null, in which case clicks do nothing.
     */
    constructor(target: ((WaitListModel) -> Unit)?, data: WaitListModel) : this(9, target, data)

    /**
     * Called when this onClick is invoked.
     * @param view The view that the onClick was associated with.
     */
    override fun onClick(view: View) {
        // A fresh listener object is built on every click and used once.
        when (type) {
            0 -> AccountPackageClick(target as AccountPackageAdapter, data as AccountPackageAdapter.PackageViewHolder).onClick(view)
            1 -> IndustryOfferClick(target as SpecialOffersAdapter.IndustryHolder, data as OfferModel?).onClick(view)
            2 -> IndustryFilterClick(target as SpecialOffersAdapter.QuadHolder, data as SpecialOffersActivity).onClick(view)
            3 -> FeaturedOfferClick(target as FeaturedOffersAdapter, data as OfferModel?).onClick(view)
            4 -> NonFeaturedOfferClick(target as NonFeaturedOffersAdapter, data as OfferModel?).onClick(view)
            5 -> RenteNiaEditClick(target as ReviewBookingAdapter.RenteNiaHolder, data as Context).onClick(view)
            6 -> ClassSessionClick(target as ClassSessionAdapter, data as RecyclerView.ViewHolder).onClick(view)
            7 -> ServiceRowClick(target as ServiceSuggestionAdapter, data as ServiceItemRowBinding).onClick(view)
            8 -> AddServiceClick(target as ServiceSuggestionAdapter, data as AddServiceButtonBinding).onClick(view)
            // The cast to a function type is checked only against the erased function interface,
            // not its parameter type.
            9 -> WaitListClick(target as ((WaitListModel) -> Unit)?, data as WaitListModel).onClick(view)
            10 -> NotificationLinkClick(target as BaseActivity, data as String?).onClick(view)
            11 -> PaymentMethodClick(target as PaymentMethodsActivity, data as String).onClick(view)
            12 -> OfferDialogClick(target as SpecialOffersActivity, data as AlertDialog.Builder).onClick(view)
            13 -> EditCardClick(target as NormConfirmPaymentActivity, data as NormCheckoutModel?).onClick(view)
            14 -> DealInfoHeaderClick(target as DealDetailActivity.InfoSectionAdapter, data as DealDetailActivity.HeaderViewHolder).onClick(view)
            15 -> WaiverAcknowledgeClick(target as OnlineWaiverActivity, data as String?).onClick(view)
            16 -> CheckBoxRowClick(target as ListRowCheckBox, data as () -> Unit).onClick(view)
            17 -> SaveCardCheckBoxClick(target as ListRowSaveCardCheckBox, data as () -> Unit).onClick(view)
            18 -> BusinessInfoHeaderClick(target as BusinessInfoFragment.InfoSection, data as BusinessInfoFragment.HeaderViewHolder).onClick(view)
            else -> SwitchRowClick(target as ListRowSwitch, data as () -> Unit).onClick(view)
        }
    }
}
