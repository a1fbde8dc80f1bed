package format

/**
 * Appends each of the texts to the builder, in order.
 */
object StringAppender {

    @JvmStatic
    fun appendAll(builder: StringBuilder, vararg texts: String?): StringBuilder {
        for (text in texts) {
            builder.append(text)
        }
        return builder
    }
}
