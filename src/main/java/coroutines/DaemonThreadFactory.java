/*
 * Creates daemon worker threads, named from a counter, so they don't keep the process alive.
 */
package coroutines;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class DaemonThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter;

    public DaemonThreadFactory(AtomicInteger threadCounter) {
        this.threadCounter = threadCounter;
    }

    @Override
    public final Thread newThread(Runnable r) {
        AtomicInteger counter = this.threadCounter;
        // incrementAndGet runs before the name is built, so names start at CommonPool-worker-1,
        // and factories sharing one counter never repeat a number.
        Thread thread = new Thread(r, Intrinsics.stringPlus("CommonPool-worker-", Integer.valueOf(counter.incrementAndGet())));
        thread.setDaemon(true);
        return thread;
    }
}
