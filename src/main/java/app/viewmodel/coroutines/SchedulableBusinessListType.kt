package app.viewmodel.coroutines

import com.app.peldevik.model.smart_search.SchedulableBusinessModel
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a page of business search results; the view model is not used.
 */
class SchedulableBusinessListType(viewModel: SearchViewModel) : TypeToken<List<SchedulableBusinessModel>>()
