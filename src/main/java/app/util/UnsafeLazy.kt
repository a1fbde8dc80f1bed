package app.util

/**
 * A lazy value for objects used from one thread only (a fragment's views and adapters): no
 * locking.
 */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
