package app.preferences.business

import com.app.peldevik.model.scheduling.BusinessDetailModel

/**
 * Success of saving one business's preferences: the businesses are loaded again, so the list and
 * the open details show what the server now holds.
 */
class PreferencesSavedHandler(val fragment: BusinessPreferencesFragment) : (List<BusinessDetailModel>) -> Unit {
    override fun invoke(businessList: List<BusinessDetailModel>) {
        fragment.loadBusinesses()
    }
}
