/*
 * Declares an internal bitmap cache keyed by MemoryCacheKey, storing each bitmap with its sampling
 * flag and size.
 */
package app.imageloader

import android.graphics.Bitmap

/**
 * A cache for Bitmaps.
 */
internal interface MemoryCache {

    operator fun get(key: MemoryCacheKey): CacheValue?

    operator fun set(key: MemoryCacheKey, bitmap: Bitmap, isSampled: Boolean, size: Int)

    fun isReusable(bitmap: Bitmap): Boolean

    fun trimMemory(level: Int)

}
