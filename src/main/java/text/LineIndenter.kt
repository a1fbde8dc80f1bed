package text

/**
 * Starts a builder with the text followed by the separator (a line break before the stack trace
 * that the caller appends).
 */
object LineIndenter {

    @JvmStatic
    fun indent(text: String?, separator: Char): StringBuilder = StringBuilder().append(text).append(separator)
}
