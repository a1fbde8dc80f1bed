package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import java.io.Closeable
import java.util.concurrent.Executor

/**
 * A [CoroutineDispatcher] backed by an [Executor] that can be closed.
 */
public abstract class ExecutorCoroutineDispatcher: CoroutineDispatcher(), Closeable {
    public abstract val executor: Executor
}
