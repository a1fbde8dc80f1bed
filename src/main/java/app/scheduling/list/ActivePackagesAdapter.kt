package app.scheduling.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.norm.support.ApiDateFormatter
import app.prefs.ErrorLogger
import com.app.peldevik.model.scheduling.ActivePackageModel
import com.app.schedulicity.R

/**
 * The client's active packages with the business of the extras step, one
 * layout_account_package_item row each: name, expiry and units remaining (the business row is
 * hidden, the business being the one booked with). The list is the caller's: it refills it in
 * place and calls notifyDataSetChanged.
 */
class ActivePackagesAdapter(val items: List<ActivePackageModel>) :
    RecyclerView.Adapter<ActivePackagesAdapter.ActivePackageViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivePackageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_account_package_item, parent, false)
        return ActivePackageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ActivePackageViewHolder, position: Int) {
        val activePackage = items[position]
        val context = holder.itemView.context
        holder.packageNameView.text = activePackage.packageName
        holder.businessNameView.visibility = View.GONE
        // A package without a readable expiry date shows the no-expiration text.
        var expiration = context.getString(R.string.account_package_no_expiration)
        try {
            val date = ApiDateFormatter.formatApiDate(activePackage.dateExpires.split("T")[0], context)
            expiration = context.getString(R.string.account_package_exp) + " " + date
        } catch (e: Exception) {
            ErrorLogger.log(e, e)
        }
        holder.expirationView.text = expiration
        holder.remainingView.text = String.format(
            "%d/%d %s",
            activePackage.remainingUnits,
            activePackage.totalUnits,
            context.getString(R.string.account_package_remaining)
        )
    }

    class ActivePackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val packageNameView: TextView = itemView.findViewById(R.id.packageNameTextView)
        val businessNameView: TextView = itemView.findViewById(R.id.businessNameTextView)
        val expirationView: TextView = itemView.findViewById(R.id.expTextView)
        val remainingView: TextView = itemView.findViewById(R.id.remainingTextView)
    }
}
