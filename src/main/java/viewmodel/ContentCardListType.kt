package viewmodel

import app.model.ContentCardModel
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for the list of explore cards; the view model is not used.
 */
class ContentCardListType(viewModel: ContentCardsViewModel) : TypeToken<MutableList<ContentCardModel?>>()
