package app.viewmodel.coroutines

import com.app.peldevik.model.smart_search.ExploreLocationModel
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for the list of locations of GET public/location; the owner is not used.
 */
class ExploreLocationListType(owner: Any?) : TypeToken<List<ExploreLocationModel>>()
