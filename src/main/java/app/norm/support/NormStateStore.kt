package app.norm.support

import com.app.peldevik.model.norm.NormStateModel

/**
 * Typed for a nullable NormStateModel. It declares no members of its own.
 */
class NormStateStore : bf.a_2<NormStateModel?>()
