package ui.review

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import accountui.ItemClickHandler
import app.binding.ReviewBookingItemBinding
import com.app.peldevik.model.scheduling.summary.BookingItemModel
import com.app.peldevik.model.scheduling.summary.ClientProfileModel
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity
import com.app.schedulicity.ui.components.RenteNiaComponent
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import java.util.Locale

/**
 * The items of the booking on the review screen, one layout_review_booking_item row each: the
 * service or class name, its price (e.g. "$40.00"), the provider or instructor and, where a
 * package pays for it, the package's name. For a group booking (numberOfGuests set, the client
 * counted in) the rows are RenteNiaHolders, which show the group size and whose edit link opens
 * the group screen again (accountui.ItemClickHandler kind 5).
 */
class ReviewBookingAdapter(val activity: ReviewAndBookActivity) :
    RecyclerView.Adapter<ReviewBookingAdapter.BookingItemHolder>() {

    val items: MutableList<BookingItemModel> = mutableListOf()
    var clientProfile: ClientProfileModel? = null
    var numberOfGuests: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (numberOfGuests > 0) VIEW_TYPE_GROUP else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingItemHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_review_booking_item, parent, false)
        val binding = ReviewBookingItemBinding(
            view as ConstraintLayout,
            view.findViewById<View>(R.id.bottom_line_separator),
            view.findViewById<FontAwesomeTextView>(R.id.fa_packages),
            view.findViewById<TextView>(R.id.fullChip),
            view.findViewById<RenteNiaComponent>(R.id.gb_guests),
            view.findViewById<ConstraintLayout>(R.id.itemWorkLayoutCity),
            view.findViewById<ConstraintLayout>(R.id.ll_package_applied),
            view,
            view.findViewById<TextView>(R.id.tv_booking_item_name),
            view.findViewById<TextView>(R.id.tv_booking_item_price),
            view.findViewById<TextView>(R.id.tv_booking_item_provider_name),
            view.findViewById<TextView>(R.id.tv_package_applied)
        )
        binding.faPackages.text = "\uf49e"
        binding.fullChip.visibility = View.GONE
        return if (viewType == VIEW_TYPE_GROUP) RenteNiaHolder(binding, activity) else BookingItemHolder(binding)
    }

    override fun onBindViewHolder(holder: BookingItemHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.tvBookingItemName.text = item.serviceOrCourse?.name.orEmpty()
        binding.tvBookingItemPrice.text = String.format(Locale.US, "$%.2f", item.price)

        val providerName = item.providerOrInstructor?.name
        binding.tvBookingItemProviderName.text = providerName.orEmpty()
        binding.tvBookingItemProviderName.visibility = if (providerName.isNullOrEmpty()) View.GONE else View.VISIBLE

        val packageToApply = item.packageToApply
        if (packageToApply != null) {
            binding.tvPackageApplied.text = packageToApply.packageName
            binding.llPackageApplied.visibility = View.VISIBLE
        } else {
            binding.llPackageApplied.visibility = View.GONE
        }

        if (holder is RenteNiaHolder) {
            binding.gbGuests.setGuests(
                activity.resources.getQuantityString(R.plurals.number_guests, numberOfGuests, numberOfGuests)
            )
            binding.gbGuests.visibility = View.VISIBLE
        } else {
            binding.gbGuests.visibility = View.GONE
        }

        binding.bottomLineSeparator.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
    }

    open class BookingItemHolder(val binding: ReviewBookingItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A row of a group booking; context is the ReviewAndBookActivity that the edit link returns
     * to.
     */
    class RenteNiaHolder(binding: ReviewBookingItemBinding, val context: Context) : BookingItemHolder(binding) {
        init {
            binding.gbGuests.tvEditGroup.setOnClickListener(ItemClickHandler(this, context))
        }
    }

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_GROUP = 1
    }
}
