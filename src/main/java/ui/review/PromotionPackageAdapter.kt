package ui.review

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.PromotionPackageItemBinding
import com.app.peldevik.model.scheduling.summary.PromotionPackageModel
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity
import com.app.schedulicity.ui.components.list_rows.text.TextListRow1
import java.util.Locale

/**
 * The promotions and packages added to the booking on the review screen, one
 * layout_promotion_package_item row each: the name as the row's title, the price (e.g. "$25.00")
 * as its secondary text. The caller fills items and notifies.
 */
class PromotionPackageAdapter(val activity: ReviewAndBookActivity) :
    RecyclerView.Adapter<PromotionPackageAdapter.PromotionPackageHolder>() {

    val items: MutableList<PromotionPackageModel> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionPackageHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_promotion_package_item, parent, false)
        val binding = PromotionPackageItemBinding(
            view as ConstraintLayout,
            view.findViewById<TextListRow1>(R.id.tlr_promotion_package_item)
        )
        return PromotionPackageHolder(binding)
    }

    override fun onBindViewHolder(holder: PromotionPackageHolder, position: Int) {
        val item = items[position]
        holder.binding.tlrPromotionPackageItem.text = item.name
        holder.binding.tlrPromotionPackageItem.secondaryText = String.format(Locale.US, "$%.2f", item.price)
    }

    class PromotionPackageHolder(val binding: PromotionPackageItemBinding) : RecyclerView.ViewHolder(binding.root)
}
