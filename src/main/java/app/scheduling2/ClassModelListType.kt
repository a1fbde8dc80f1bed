package app.scheduling2

import com.app.schedulicity.model.scheduling.ClassModel
import loader.AsyncLoader

/**
 * A named AsyncLoader type for a list of ClassModel, with no members of its own.
 */
class ClassModelListType : AsyncLoader<List<ClassModel>>()
