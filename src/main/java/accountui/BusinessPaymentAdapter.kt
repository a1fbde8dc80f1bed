/*
 * Shows one row per business payment entry in a RecyclerView, filling each cell with the business
 * name and avatar, then either the linked card's details or a prompt to add a payment method.
 * Every bind reads the current businessPayments list and showPreferredMethod flag, so the caller
 * sets them and then notifies the adapter. Taps on the add text report the row's model through
 * PaymentCallback.onPaymentUpdated, and taps on the right-hand icon report it through
 * onPaymentRemoved.
 */
package accountui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CreditCardBinding
import app.norm.support.CardInfo
import app.norm.support.ImageLoader
import com.app.schedulicity.R
import com.app.peldevik.model.account.BusinessPaymentModel

/**
 * showPreferredMethod is read on every bind, so a change shows only in rows bound after it, such
 * as after a notify call.
 */
class BusinessPaymentAdapter(val listener: PaymentCallback, var showPreferredMethod: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount reads this list's size, so replacing or changing it needs a matching notify
     * call before the rows agree with it.
     */
    var businessPayments = ArrayList<BusinessPaymentModel>()

    override fun getItemCount() = businessPayments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CreditCardBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_business_payment_method_cell, parent, false)
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
        val vh = holder as ViewHolder

        val item = businessPayments[position]

        vh.binding.tvBusinessName.text = item.businessName
        // The image address is the path followed directly by the file name, with no separator
        // added. When businessImage is null the let yields null, and the branch below calls the
        // loader with null instead.
        val businessAvatar = item.businessImage?.let {
            ImageLoader.loadImage(vh.binding.ivBusinessAvatar, "${it.path}${it.fileName}")
        }
        if (businessAvatar == null) {
            ImageLoader.loadImage(vh.binding.ivBusinessAvatar, null)
        }

        // Both branches set the visibility of every view they toggle, because a recycled cell
        // keeps whatever the previous row left there. Inside this branch businessPaymentMethod is
        // non-null, since the comparison with true fails for null.
        if (item.businessPaymentMethod?.isCreditTypeActive == true) {
            with(vh.binding) {
                tvAddText.visibility = View.GONE
                iconWarning.visibility = View.GONE
                iconRight.visibility = View.VISIBLE
                llCreditDetails.visibility = View.VISIBLE

                with(iconCard) {
                    setTypeface("fonts/fa-brands-regular.otf")
                    text = CardInfo.getIcon(item.businessPaymentMethod?.type)
                }

                tvCardDetailsText.text = vh.itemView.context.getString(
                    R.string.card_ending_in,
                    item.businessPaymentMethod?.lastFourDigits
                )

                // The availability label shows only when the flag is on and the processor key
                // equals the one this adapter tests.
                vh.binding.tvAvailabilityPpm.visibility = if (showPreferredMethod && item.paymentProcessorNameKey == "NK_CLEARENT") {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The text is set whenever the flag is on, even when the label was just hidden.
                if (showPreferredMethod) {
                    vh.binding.tvAvailabilityPpm.text = vh.itemView.context.getString(R.string.preferred_method_available)
                }
            }
        } else {
            with(vh.binding) {

                iconRight.visibility = View.GONE
                llCreditDetails.visibility = View.GONE

                tvAddText.visibility = View.VISIBLE

                with(iconWarning) {
                    setTypeface("fonts/fa-pro-solid.otf")
                    text = "\uf071"
                    // The warning icon is hidden for the tested processor key and shown for any
                    // other key, including null.
                    visibility = if (item.paymentProcessorNameKey == "NK_CLEARENT") {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }

                // With no active card the label is always visible. use_preferred_method is chosen
                // only when the flag is on and the key matches, otherwise
                // no_payment_method_assigned.
                vh.binding.tvAvailabilityPpm.visibility = View.VISIBLE
                vh.binding.tvAvailabilityPpm.text = vh.itemView.context.getString(if (showPreferredMethod && item.paymentProcessorNameKey == "NK_CLEARENT") {
                    R.string.use_preferred_method
                } else {
                    R.string.no_payment_method_assigned
                })
            }
        }

        // Listeners are replaced on every bind so they capture this position's item. The add text
        // gets its listener in both branches, even where it is hidden.
        vh.binding.tvAddText.setOnClickListener {
            listener.onPaymentUpdated(item)
        }

        with(vh.binding.iconRight) {
            setTypeface("fonts/fa-pro-light.otf")
            text = "\uf142"
            setOnClickListener {
                listener.onPaymentRemoved(item)
            }
        }
    }

    inner class ViewHolder(val binding: CreditCardBinding) : RecyclerView.ViewHolder(binding.root)
}
