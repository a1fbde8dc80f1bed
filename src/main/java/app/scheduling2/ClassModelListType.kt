package app.scheduling2

import com.app.peldevik.model.scheduling.ClassModel
import com.google.gson.reflect.TypeToken

/**
 * A named TypeToken type for a list of ClassModel, with no members of its own.
 */
class ClassModelListType : TypeToken<List<ClassModel>>()
