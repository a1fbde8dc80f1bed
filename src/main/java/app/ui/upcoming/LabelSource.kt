package app.ui.upcoming

/**
 * Three text slots; Kotlin's String return types forbid null from any getter.
 */
interface LabelSource {
    fun getPrimaryText(): String
    fun getSecondaryText(): String
    fun getTertiaryText(): String
}
