/*
 * Shows the wait list as a paged RecyclerView fed by WaitListViewModel. Scrolling to the end asks
 * for another page, guarded by the loading flag that showProgress keeps in step with the view
 * model's loading LiveData. Each fetched page is appended to the adapter. refresh clears the list
 * and fetches page 1; if the fragment has no activity, the reload is deferred until onViewCreated.
 * Item taps go to WaitListItemClickHandler, and results from detail screens go to
 * WaitListResultHandler, which refreshes the list.
 */
package app.ui.waitlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.WaitListBinding
import app.norm.support.Refreshable
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.lists.WaitListAdapter
import app.common.ItemSpacingDecoration
import listeners.OnItemClickListener
import app.util.unsafeLazy
import com.app.schedulicity.R
import com.app.peldevik.view_model.WaitListViewModel
import com.app.schedulicity.model.waitlist.WaitListModel
import loading.LoadingDialogManager

class WaitListFragment : BaseHiltFragment(), Refreshable, OnItemClickListener {
	private lateinit var binding: WaitListBinding
	override val pageName: String
		get() = getString(R.string.telemetry_page_wait_list)
	private val viewModel: WaitListViewModel by viewModels()
	private val adapter: WaitListAdapter by unsafeLazy { WaitListAdapter() }
	private var loading = false
	private var pendingReload = false

	// Loads the next page once the list is scrolled to its end
	private val scrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			// Reacts only to downward or zero scrolls, and never while a page is being fetched.
			if (!loading && dy >= 0) {
				val layoutManager = binding.rvWaitList.layoutManager
				val visibleItemCount = layoutManager?.childCount ?: 0
				val totalItemCount = layoutManager?.itemCount ?: 0
				// Casts to LinearLayoutManager, the manager set in onViewCreated.
				val firstVisibleItemPosition =
					if (layoutManager != null) (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() else 0

				// True once the last item is on screen. For example, 10 visible children starting
				// at position 40 of 50 items gives 50 >= 50.
				if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
					// The page number is the item count plus one, so 20 loaded items request page
					// 21.
					val currentPage = adapter.items.size + 1
					viewModel.fetchWaitListData(currentPage)
				}
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = WaitListBinding.inflate(layoutInflater)
		binding.rvWaitList.addOnScrollListener(scrollListener)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		binding.rvWaitList.apply {
			adapter = this@WaitListFragment.adapter
			layoutManager = LinearLayoutManager(this@WaitListFragment.context)

			if (activity != null) {
				// An index of -1 appends this decoration after any already added.
				addItemDecoration(
					ItemSpacingDecoration(activity),
					-1
				)
			}

		}

		// A refresh asked for while there was no activity runs now that the view exists.
		if (pendingReload) {
			pendingReload = false
			refresh()
		}

		adapter.onItemClick = WaitListItemClickHandler(this)

		viewModel.loadingLiveData.observe(viewLifecycleOwner) { showProgress(it) }
		viewModel.waitListResult.observe(viewLifecycleOwner) { onWaitListFetchSuccess(it) }
		// Detail screens launched through resultContract report back to WaitListResultHandler.
		resultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), WaitListResultHandler(this)::invoke)
	}

	override fun refresh() {
		if (activity == null) {
			pendingReload = true
			return
		}
		// Clearing the items before fetching page 1 stops new pages from being appended to the old
		// entries.
		adapter.items.clear()
		adapter.notifyDataSetChanged()
		binding.rvWaitList.isVisible = false
		viewModel.fetchWaitListData(1)
	}

	override fun onItemClick(view: View, position: Int, item: Any?) {
	}

	fun onReset() {
	}

	override fun onEvent() {
	}

	/**
	 * The loading dialog shows while a page is fetched; no next page is asked for meanwhile.
	 */
	fun showProgress(show: Boolean) {
		loading = show
		// The loading flag is recorded even without a context, but the dialog is only shown or
		// dismissed when a context exists.
		val context = context ?: return
		if (show) LoadingDialogManager.getInstance().show(context) else LoadingDialogManager.getInstance().dismiss()
	}

	/**
	 * A fetched page is appended; the list shows when it holds entries, the empty state otherwise.
	 */
	fun onWaitListFetchSuccess(items: List<WaitListModel>) {
		adapter.items.addAll(items)
		adapter.notifyDataSetChanged()
		binding.rvWaitList.isVisible = adapter.items.isNotEmpty()
		binding.clNoContentContainer.isVisible = adapter.items.isEmpty()
	}

	/** Records whether a page is being fetched, for WaitListObserver. */
	fun markLoading(value: Boolean) {
		loading = value
	}

	/** The list's adapter, for WaitListObserver. */
	fun listAdapter(): WaitListAdapter = adapter

	/** The fragment's view binding, for WaitListObserver; set once the view is created. */
	fun viewBinding(): WaitListBinding = binding
}
