/*
 * A Runnable whose run does nothing, shared through the single NO_OP instance.
 */
package app.result;

public final class NoOpRunnable implements Runnable {
    public static final Runnable NO_OP = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
