/*
 * Two-level cache, keyed first by a serialization descriptor and then by a typed CacheKey, with
 * both levels backed by ConcurrentHashMap. getOrPut reads first and calls compute only when
 * nothing is stored.
 */
package app.json

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.descriptors.SerialDescriptor

class ConcurrentCache {
    class CacheKey<T>
    val cache: MutableMap<SerialDescriptor, MutableMap<CacheKey<*>, Any>> = ConcurrentHashMap(1)
    /**
     * The cast is unchecked; only getOrPut, which stores values of type T under a CacheKey<T>,
     * ties a key to its value type.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: SerialDescriptor, cacheKey: CacheKey<T>): T? {
        return cache[key]?.get(cacheKey) as T?
    }

    fun <T : Any> getOrPut(key: SerialDescriptor, cacheKey: CacheKey<T>, compute: () -> T): T {
        val cached = get(key, cacheKey)
        if (cached != null) {
            return cached
        } else {
            val newValue = compute()
            // The inner map is created the first time this descriptor is used, then the new value
            // is stored in it.
            cache.getOrPut(key) { ConcurrentHashMap(1) }[cacheKey] = newValue
            return newValue
        }
    }
}
