/*
 * Applies one page of upcoming appointments to the fragment it was built with, acting as the
 * observer of the view model's result. It hides the loading dialog, then either appends the page
 * to the existing adapter or, when there is none, builds a new adapter and list setup. Finally it
 * clears the fragment's loading flag so another request can start.
 */
package app.upcoming

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.appointments.UpcomingAppointmentsAdapter
import com.app.peldevik.model.upcoming.UpcomingModel
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import app.common.ItemSpacingDecoration
import loading.LoadingDialogManager

class UpcomingAppointmentsHandler(private val receiver: UpcomingAppointmentsFragment) :
    (List<UpcomingModel>) -> Unit {

    override fun invoke(value: List<UpcomingModel>) {
        LoadingDialogManager.getInstance().hide()

        // For an empty page, the empty-state layout is shown only when nothing is loaded yet, and
        // the list's visibility is left unchanged.
        if (value.isEmpty()) {
            val currentAdapter = receiver.adapter
            if (currentAdapter != null) {
                if (currentAdapter.itemCount == 0) {
                    receiver.binding.noContentsLayout.visibility = View.VISIBLE
                }
            } else {
                receiver.binding.noContentsLayout.visibility = View.VISIBLE
            }

            receiver.loading = false

            return
        }
        val adapter = receiver.adapter
        if (adapter != null) {
            var position: Int
            // Each model is announced as inserted at the end before a full data-set change; for
            // example, a list of 10 with 2 new models gets inserts at 10 and 11.
            for (model in value) {
                adapter.upcomingModels.add(model)
                position = adapter.upcomingModels.size - 1
                adapter.notifyItemInserted(position)
            }
            adapter.notifyDataSetChanged()
        } else {
            val upcomingAppointmentsAdapter = UpcomingAppointmentsAdapter(
                receiver.requireContext(), value.toMutableList()
            )
            receiver.adapter = upcomingAppointmentsAdapter
            // Setting the fragment as listener routes row clicks to its onItemClick.
            upcomingAppointmentsAdapter.listener = receiver
            receiver.binding.recyclerView.adapter = upcomingAppointmentsAdapter
            // A LinearLayoutManager is required because the fragment's scroll listener casts the
            // layout manager to that type.
            receiver.binding.recyclerView.layoutManager = LinearLayoutManager(
                receiver.context
            )
            receiver.binding.recyclerView.tag = "upcoming"
            val activity = receiver.activity
            if (activity != null) {
                // Index -1 appends the spacing decoration; it is skipped when the fragment is not
                // attached to an activity.
                receiver.binding.recyclerView.addItemDecoration(
                    ItemSpacingDecoration(activity),
                    -1
                )
            }
            receiver.binding.recyclerView.addItemDecoration(
                StickyHeaderDecoration(upcomingAppointmentsAdapter), 1
            )
        }
        receiver.loading = false
        receiver.binding.noContentsLayout.visibility = View.GONE
        receiver.binding.recyclerView.visibility = View.VISIBLE
    }
}
