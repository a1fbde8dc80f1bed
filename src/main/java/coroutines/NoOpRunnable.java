/*
 * Singleton Runnable whose run does nothing; reuse INSTANCE instead of allocating.
 */
package coroutines;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
