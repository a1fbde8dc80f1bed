package coroutines;

import kotlin.Unit;

public final class NoOpRunnable implements Runnable {
    /**
     * Shared stateless instance. After the first run, further runs have no effect.
     */
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
        // Only reads Unit, the value a Kotlin block with no result gives
        Unit sentinel = Unit.INSTANCE;
    }
}
