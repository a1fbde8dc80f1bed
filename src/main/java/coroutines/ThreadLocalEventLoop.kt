package coroutines

internal object ThreadLocalEventLoop {
    private val eventLoop = ThreadLocal<RootCoordinator>()

    /** Returns the event loop of the current thread, creating it on first use. */
    internal fun currentEventLoop(): RootCoordinator {
        val eventLoop = eventLoop
        return eventLoop.get() ?: ConstraintAnchor(Thread.currentThread()).also { eventLoop.set(it) }
    }
}
