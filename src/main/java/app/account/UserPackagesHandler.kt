package app.account

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import accountui.AccountPackageAdapter
import com.app.peldevik.model.scheduling.ActivePackageModel
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.account.AccountPackagesActivity
import loading.LoadingDialogManager

/**
 * Shows the user's packages once they are loaded: each package with its business in the list, or,
 * with none, the empty message and the button that opens the explore screen.
 */
class UserPackagesHandler(
    private val activity: AccountPackagesActivity
) : (List<Pair<BusinessModel, ActivePackageModel>>) -> Unit {

    override fun invoke(packages: List<Pair<BusinessModel, ActivePackageModel>>) {
        LoadingDialogManager.getInstance().dismiss()

        val recyclerView = activity.findViewById<RecyclerView>(R.id.activePackagesRecyclerView)
        val emptyTitle = activity.findViewById<TextView>(R.id.noActivePackagesTextView)
        val emptyDetail = activity.findViewById<TextView>(R.id.noActivePackagesDetailTextView)
        val exploreButton = activity.findViewById<View>(R.id.exploreButton)

        if (packages.isEmpty()) {
            recyclerView.visibility = View.GONE
            emptyTitle.visibility = View.VISIBLE
            emptyDetail.visibility = View.VISIBLE
            exploreButton.visibility = View.VISIBLE
            exploreButton.setOnClickListener(AccountPackagesClickListener(activity, 1))
        } else {
            emptyTitle.visibility = View.GONE
            emptyDetail.visibility = View.GONE
            exploreButton.visibility = View.GONE
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = AccountPackageAdapter(activity, packages)
            recyclerView.visibility = View.VISIBLE
        }
    }
}
