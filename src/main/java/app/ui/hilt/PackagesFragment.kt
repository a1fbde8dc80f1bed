/*
 * Shows the selectable packages and the user's active packages with the business. Both adapters
 * are created with the fragment. onViewCreated attaches them, installs a click listener that
 * toggles selection in the activity-scoped ExtrasViewModel, and observes the view model's package
 * lists. activePackages is the same list instance handed to ActivePackagesAdapter, so the observer
 * refills it in place and notifies the adapter instead of replacing the list.
 */
package app.ui.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PackageAdapter
import app.binding.LayoutActivePackagesScrollBinding
import app.norm.support.SchedulingHelper
import app.scheduling.list.ActivePackagesAdapter
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.ActivePackageModel
import com.app.schedulicity.model.scheduling.BusinessPackagesModel
import com.app.schedulicity.model.scheduling.PackageModel
import com.app.peldevik.view_model.ExtrasViewModel

class PackagesFragment : HiltFragmentBase() {

    private lateinit var binding: LayoutActivePackagesScrollBinding

    @JvmField val packagesAdapter = PackageAdapter()
    @JvmField val activePackages = mutableListOf<ActivePackageModel>()
    @JvmField val activePackagesAdapter = ActivePackagesAdapter(activePackages)

    private val viewModel: ExtrasViewModel by activityViewModels()

    override val pageName: String get() {
        return getString(R.string.telemetry_page_scheduling_extras_packages)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LayoutActivePackagesScrollBinding.inflate(inflater, container, false)

        // The section title is formatted with the business phone held by the SchedulingHelper
        // singleton when the view is created.
        binding.activePackagesLayout.titleTextView.text =
            getString(R.string.your_active_packages_with, SchedulingHelper.getInstance().businessPhone)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.packagesList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.packagesList.adapter = packagesAdapter

        binding.activePackagesLayout.activePackagesRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.activePackagesLayout.activePackagesRecyclerView.adapter = activePackagesAdapter

        // Selection lives in viewModel.packagesById, keyed by package id: clicking a selected
        // package removes it, and clicking any other adds it. The new count and a pair of the
        // package and whether it was added are posted, and postValue hands them to observers
        // asynchronously on the main thread.
        packagesAdapter.packageClickListener = { packageModel: PackageModel ->
            var added: Boolean
            if (viewModel.packagesById.containsKey(packageModel.id)) {
                viewModel.packagesById.remove(packageModel.id)
                added = false
            } else {
                viewModel.packagesById[packageModel.id] = packageModel
                added = true
            }
            viewModel.packageCount.postValue(viewModel.packagesById.size)
            viewModel.selectedPackage.postValue(Pair(packageModel, added))
        }

        viewModel.packages.observe(viewLifecycleOwner) { value: List<PackageModel>? ->
                    if (value == null) {
                        // A null list keeps the adapter's current data. Reassigning the adapter in
                        // both branches makes the RecyclerView rebind its rows.
                        binding.packagesList.adapter = packagesAdapter
                    } else {
                        packagesAdapter.packages = value
                        binding.packagesList.adapter = packagesAdapter
                    }
        }

        viewModel.activePackages.observe(viewLifecycleOwner) { value: List<ActivePackageModel> ->
                    activePackages.clear()
                    activePackages.addAll(value)
                    activePackagesAdapter.notifyDataSetChanged()
                    updateActivePackagesVisibility()
        }

        // Runs once after the observers are set, so entries already held in activePackages show
        // the section without waiting for a callback.
        updateActivePackagesVisibility()
    }

    override fun onEvent() {
    }

    fun updateActivePackagesVisibility() {
        // The view may not be created yet when this is called
        if (this::binding.isInitialized) {
            // Only switches the section from gone to visible, and only when at least one active
            // package exists.
            if (binding.activePackagesLayout.root.visibility == View.GONE && activePackages.isNotEmpty()) {
                binding.activePackagesLayout.root.visibility = View.VISIBLE
            }
        }
    }
}
