/*
 * Runs a location search when Enter is released in the search field. The field's text becomes the
 * filter, paging restarts, results are refreshed and the soft keyboard is hidden.
 */
package app.scheduling

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.resources.ViewIds
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationListingActivity
import com.app.schedulicity.ui.controls.ClearableEditText

class SearchKeyListener(private val activity: BusinessLocationListingActivity) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                val text = activity.findViewById<ClearableEditText>(ViewIds.main_location_search_terms).getText().toString()
                // An empty field is passed on as null rather than as empty text.
                val searchTerm = if (text.isEmpty()) null else text
                activity.pageIndex = 0 // always reset page index on filter change
                activity.setSearchFilter("filter", searchTerm)
                activity.refreshSearchResults()
                val systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                val imm = systemService as InputMethodManager
                imm.hideSoftInputFromWindow(activity.findViewById<ClearableEditText>(ViewIds.main_location_search_terms).windowToken, 0)
            }
        }
        // Returning false leaves every key event unconsumed, including the Enter that triggered
        // the search, so other handlers still receive it.
        return false
    }

}
