package urls

/**
 * Starts the builder of a server path ("public/business/" ...), to which the caller appends the
 * rest (a key, the environment suffix) before handing it to ApiClient, which adds the base URL.
 */
object ServerUrl {

    @JvmStatic
    fun builder(path: String): StringBuilder = StringBuilder(path)

    @JvmStatic
    fun of(path: String): StringBuilder = builder(path)

    @JvmStatic
    fun build(path: String): StringBuilder = builder(path)

    @JvmStatic
    fun withPath(path: String): StringBuilder = builder(path)
}
