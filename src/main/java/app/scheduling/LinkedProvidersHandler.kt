/*
 * Shows the linked providers found for the main location. A non-empty list hides the empty-state
 * panel, shows the recycler view and passes the list to the activity. An empty list hides the
 * recycler view and shows the empty-state panel with a message. That message names the search
 * terms and the main location.
 */
package app.scheduling

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import loading.LoadingDialogManager
import app.norm.support.SchedulingHelper
import app.norm.support.TextFormatter
import app.resources.ViewIds
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.LinkedAccountsProviderModel
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationListingActivity
import com.app.schedulicity.ui.controls.ClearableEditText

class LinkedProvidersHandler(
    private val receiver: BusinessLocationListingActivity
) : (List<LinkedAccountsProviderModel>) -> Unit {
    override fun invoke(result: List<LinkedAccountsProviderModel>) {
        LoadingDialogManager.getInstance().dismiss()

        if (result.isNotEmpty()) {
            receiver.findViewById<LinearLayout>(ViewIds.main_location_search_empty_state).visibility = View.GONE

            receiver.recyclerView?.visibility = View.VISIBLE

            receiver.showLinkedAccounts(result)
        } else {
            // Blank search text is replaced with the "anything" string, so the message always
            // names some search term.
            val searchTerms = receiver.findViewById<ClearableEditText>(ViewIds.main_location_search_terms)?.text.toString()
                .let { if (it.isEmpty()) receiver.getString(R.string.anything) else it }
            // The location name comes from the SchedulingHelper singleton, so businessMainLocation
            // must already be set, as BusinessMainLocationHandler does.
            val message = receiver.getString(R.string.unsuccessful_search_by_filter, searchTerms, SchedulingHelper.getInstance().businessMainLocation.mainLocationName)
            // The message goes through TextFormatter.setHtmlText, so markup in the formatted
            // string is rendered rather than shown as text.
            TextFormatter.setHtmlText(receiver.findViewById<TextView>(ViewIds.main_location_empty_search_results), message)

            receiver.findViewById<LinearLayout>(ViewIds.main_location_search_empty_state).visibility = View.VISIBLE

            receiver.recyclerView?.visibility = View.GONE
        }
    }
}
