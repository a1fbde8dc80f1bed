package accountui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.ActivePackageModel
import com.app.peldevik.model.scheduling.BusinessModel
import app.norm.support.ApiDateFormatter
import app.prefs.ErrorLogger

class AccountPackageAdapter(
    val context: Context?,
    packagePairs: List<Pair<BusinessModel, ActivePackageModel>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * While this is null, row clicks do nothing.
     */
    var onItemClick: ((Pair<BusinessModel, ActivePackageModel>) -> Unit)? = null
    val items: List<Pair<BusinessModel, ActivePackageModel>> = packagePairs

    private var inflater: LayoutInflater

    /**
     * Create an instance of this adapter with the provided list of packages to be displayed.
     *
     * @param context      The context using this adapter.
     * @param packagePairs The list of packages to be displayed, each paired with its business.
     */
    init {
        inflater = LayoutInflater.from(context)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (business, activePackage) = items[position]
        // When context is null, binding leaves the holder's views untouched.
        if (context != null) {
            val packageHolder = holder as PackageViewHolder
            packageHolder.packageNameView.text = activePackage.getPackageName()
            packageHolder.businessNameView.text = business.getBusinessName()
            val purchasedString = context.resources.getString(R.string.account_package_purch)
            val purchased =
                ApiDateFormatter.formatApiDate(activePackage.getDateCreated().split("T")[0], context)
            val expiration = context.resources.getString(R.string.account_package_no_expiration)
            var exp: String = expiration
            // If parsing or formatting the expiry throws, exp keeps the no-expiration text. On
            // success it becomes the expiry label, a space, then the formatted date. Exceptions
            // are passed to ErrorLogger.log.
            try {
                exp = ApiDateFormatter.formatApiDate(activePackage.dateExpires.split("T")[0], context)
                try {
                    exp = context.resources.getString(R.string.account_package_exp) + " " + exp
                } catch (innerE: Exception) {
                    ErrorLogger.log(innerE, innerE)
                }
            } catch (e: Exception) {
                ErrorLogger.log(e, e)
            }

            val purchaseString = context.getString(R.string.account_package_purch_row, purchasedString, purchased, exp)
            packageHolder.expirationView.text = purchaseString
            // For example, 3 units remaining of 10 gives "3/10 " followed by the remaining label.
            packageHolder.remainingView.text = String.format(
                "%d/%d %s",
                activePackage.getRemainingUnits(),
                activePackage.getTotalUnits(),
                context.resources.getString(R.string.account_package_remaining)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_account_package_item, parent, false)
        return PackageViewHolder(view)
    }

    inner class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Create an instance of this holder with the provided view to be used.
         *
         * @param itemView The view to be used by this holder.
         */
        var packageNameView: TextView
        var businessNameView: TextView
        var remainingView: TextView
        var expirationView: TextView

        init {
            // The listener is attached once per holder. The item is resolved at click time, so
            // rebinding to another row needs no new listener.
            itemView.setOnClickListener(ItemClickHandler(this@AccountPackageAdapter, this))
            this.packageNameView = itemView.findViewById(R.id.packageNameTextView)
            this.businessNameView = itemView.findViewById(R.id.businessNameTextView)
            this.expirationView = itemView.findViewById(R.id.expTextView)
            this.remainingView = itemView.findViewById(R.id.remainingTextView)
        }
    }
}
