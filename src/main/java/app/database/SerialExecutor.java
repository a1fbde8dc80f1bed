/*
 * Runs submitted tasks one after another, in submission order, on a wrapped executor. execute
 * queues a wrapper that calls scheduleNext when its task ends, even if the task throws. active is
 * null only while nothing is running, so a new task starts at once only when the executor is idle.
 */
package app.database;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    public Runnable active;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    public synchronized void scheduleNext() {
        // Takes the next wrapper, or sets active to null when the queue is empty so the next
        // execute starts work itself.
        Runnable runnable = this.tasks.poll();
        this.active = runnable;
        if (runnable != null) {
            this.executor.execute(runnable);
        }
    }

    @Override
    public synchronized void execute(final Runnable runnable) {
        this.tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    SerialExecutor.this.scheduleNext();
                }
            }
        });
        if (this.active == null) {
            this.scheduleNext();
        }
    }
}
