package patterns

/**
 * Patterns that free-text fields are checked against.
 */
object ValidationPatterns {
    /**
     * A card number: 13 to 19 digits in a row, which may be grouped with spaces or dashes.
     */
    val pattern = Regex("(?<!\\d)\\d(?:[ -]?\\d){12,18}(?!\\d)")
}
