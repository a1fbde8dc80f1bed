package coroutines

import kotlinx.atomicfu.atomic

/**
 * Holds the [cause] of an exceptional completion; [handled] tells whether it has already been handled.
 */
@PublishedApi
internal open class CompletedExceptionally(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    private val _handled = atomic(if (handled) 1 else 0)
    val handled: Boolean get() = _handled.value != 0
    fun makeHandled(): Boolean = _handled.compareAndSet(0, 1)

    override fun toString(): String = "${this::class.java.simpleName}[$cause]"
}
