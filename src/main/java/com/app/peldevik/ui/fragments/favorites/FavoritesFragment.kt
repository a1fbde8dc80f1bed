package com.app.schedulicity.ui.fragments.favorites

import activities.BaseActivity
import app.ui.favorites.BusinessListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FavoritesListBinding
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.BusinessDetailModel
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.schedulicity.ui.activity.main.MainActivity
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity
import com.app.peldevik.view_model.AccountViewModel
import com.daimajia.swipe.SwipeLayout
import loading.LoadingDialogManager
import app.favorites.BaseFragment
import app.favorites.UserFavoriteDeleteHandler
import app.favorites.UserFavoritesHandler
import java.util.HashMap
import app.utils.observeLiveData
import app.norm.support.Refreshable

class FavoritesFragment :
    BaseFragment(),
    Refreshable,
    BusinessListAdapter.OnItemClickListener,
    BusinessListAdapter.OnItemMenuClickListener,
    BusinessListAdapter.OnSwipeDeleteListener,
    LifecycleObserver
{

    // Resolved on every read through getString, so it needs the fragment attached to a context.
    override val page: String get() = getString(R.string.telemetry_page_favorites)
    /**
     * ViewModel object to access user details.
     *
     */
    private val accountViewModel: AccountViewModel by viewModels()

    lateinit var adapter: BusinessListAdapter

    lateinit var binding: FavoritesListBinding

    // Set when refresh runs while activity is null, and replayed in onCreateView.
    private var pendingRefresh = false // Refresh requested before the view was created

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FavoritesListBinding.inflate(inflater, container, false)

        // Set the list's layout manager
        binding.favoritesList.layoutManager = LinearLayoutManager(context)

        // Sets the adapter for this RecyclerView
        adapter = BusinessListAdapter(requireContext())
        adapter.itemClickListener = this
        adapter.itemMenuListener = this
        adapter.swipeDeleteListener = this

        binding.favoritesList.adapter = adapter

        // if a refresh was requested before the view existed,
        // it needs to be done here
        if (pendingRefresh) {
            // Cleared before the replay, so refresh can set it again if activity is still null.
            pendingRefresh = false
            refresh()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeLiveData(accountViewModel.activeBusinessDetails, UserFavoritesHandler(this))
        observeLiveData(accountViewModel.closedBusinessDetails, UserFavoriteDeleteHandler(this))
    }

    /**
     * Reload the user's favorites.
     *
     */
    override fun refresh() {
        // With no activity, the request is deferred instead of dropped.
        if (activity == null) {
            pendingRefresh = true
            return
        }

        activity?.let {
            LoadingDialogManager.getInstance().show(requireActivity())
            accountViewModel.getUserFavorites()
        }
    }

    /**
     * [BusinessListAdapter.OnItemClickListener]
     * @param view View
     * @param position Int
     * @param businessDetail BusinessDetailModel
     */
    override fun onItemClick(view: View, position: Int, businessDetail: BusinessDetailModel) {
        // The later cast and !! calls require this to be a MainActivity with a non-null
        // coordinator and navigation controller, or the click throws.
        val baseActivity = activity as BaseActivity?
        baseActivity?.let {
            telemetryReporter?.sendClickEvent(it, page, getString(R.string.telemetry_action_favorites_fave_business, "${businessDetail.businessID}"))
        }

        val businessModel = BusinessModel()
        businessModel.businessKey = businessDetail.businessKey
        businessModel.image = businessDetail.businessImage
        businessModel.isFillMyBookActive = businessDetail.isFillMyBookActive
        val intent = Intent(context, SchedulingActivity::class.java)
        // Only the key, image and isFillMyBookActive reach the model sent under the "info" extra.
        intent.putExtra("info", businessModel)
        (baseActivity as MainActivity)
            .mRootCoordinator!!
            .navigationController!!
            .activity
            .startActivity(intent)
    }

    /**
     * [BusinessListAdapter.OnItemMenuClickListener]
     * @param view View
     * @param position Int
     * @param businessDetail BusinessDetailModel
     */
    override fun onItemMenuClick(view: View, position: Int, businessDetail: BusinessDetailModel) {
        (activity as BaseActivity?)?.let {
            telemetryReporter?.sendClickEvent(it, page, getString(R.string.telemetry_action_favorites_unfave_business, "${businessDetail.businessID}"))
        }

        // With a null businessKey nothing is sent and no loading starts; the request always posts
        // ToggleFavorite as true.
        businessDetail.businessKey?.let {
            val postData = HashMap<String, Boolean>()
            postData["ToggleFavorite"] = true
            LoadingDialogManager.getInstance().show(requireActivity())
            accountViewModel.setFavorite(it, postData)
        }
    }

    /**
     * [BusinessListAdapter.OnSwipeDeleteListener]
     * Dismisses "opened" rows when swipe "deletion" is activated for a different list row.
     * @param openRow Int
     */
    override fun onSwipeDelete(openRow: Int) {
        val manager = binding.favoritesList.layoutManager
        manager?.let { layoutManager ->
            var child: View?
            for (i in 0 until layoutManager.childCount) {
                child = layoutManager.getChildAt(i)
                // openRow is matched against the child index from this loop, so it must use the
                // same index space.
                if (i == openRow) {
                    // This is the "open" row.
                    continue
                }

                // Every child other than openRow must be a SwipeLayout, or the cast throws.
                child?.let { view ->
                    (view as SwipeLayout).close(true, true)
                }
            }
        }
    }

    override fun reset() {
        // Method stub
    }

}
