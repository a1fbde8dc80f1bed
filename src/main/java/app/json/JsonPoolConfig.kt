/*
 * Holds a pool size read from a system property, with a default when the property is absent or not
 * numeric, plus a shared deque of char buffers.
 */
package app.json

internal object JsonPoolConfig {
    private val poolSize: Int = runCatching {
        System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull()
    }.getOrNull() ?: 1048576
    var instanceCount = 0
    @JvmField
    val charBufferPool: ArrayDeque<CharArray> = ArrayDeque()
}
