package app.preferences.business

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.schedulicity.R

/**
 * Result of the add/edit card screen opened from the business preferences: result code 208 (card
 * saved) shows the saved message and reloads the businesses; any other result is ignored.
 */
class SearchSuggestionSaver(val fragment: BusinessPreferencesFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == 208) {
            fragment.showSuccessMessage(fragment.getString(R.string.card_saved_on_file))
            fragment.loadBusinesses()
        }
    }
}
