package app.rebook

import com.app.peldevik.model.rebook.RebookModel
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a list of [RebookModel].
 */
internal class RebookListTypeToken : TypeToken<List<RebookModel>>()
