package coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Casts a context element to [ExecutorCoroutineDispatcher], or returns null if it is not one.
 */
internal object DispatcherCastFunction: (CoroutineContext.Element) -> ExecutorCoroutineDispatcher? {
    override fun invoke(element: CoroutineContext.Element): ExecutorCoroutineDispatcher? =
        element as? ExecutorCoroutineDispatcher
}
