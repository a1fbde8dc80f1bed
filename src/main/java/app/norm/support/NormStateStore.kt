/*
 * Gson TypeToken capturing the nullable NormStateModel type for JSON deserialization.
 */
package app.norm.support

import com.app.peldevik.model.norm.NormStateModel
import com.google.gson.reflect.TypeToken

class NormStateStore : TypeToken<NormStateModel?>()
