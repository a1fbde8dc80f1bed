package app.text

/**
 * Starts a builder with one character.
 */
object StringBuilders {

    @JvmStatic
    fun withChar(first: Char): StringBuilder = StringBuilder().append(first)
}
