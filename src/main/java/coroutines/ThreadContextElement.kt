package coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element whose thread-local state is updated when a coroutine resumes
 * and restored when it suspends.
 */
public interface ThreadContextElement<S> : CoroutineContext.Element {
    /**
     * Updates associated thread-local state to the [context] on resume, returns the oldState.
     */
    public fun updateThreadContext(context: CoroutineContext): S

    /**
     * Restores the thread-local state to [oldState] on suspend.
     */
    public fun restoreThreadContext(context: CoroutineContext, oldState: S)
}
