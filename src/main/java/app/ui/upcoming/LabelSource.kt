/*
 * Three display strings, primary, secondary and tertiary, for a labelled item.
 */
package app.ui.upcoming

interface LabelSource {
    val primaryText: String
    val secondaryText: String
    val tertiaryText: String
}
