/*
 * Defines the app's fixed color constants, which AppTheme draws on to build its light and dark
 * Material palettes.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

object AppColors {
    /**
     * Each value is a fully opaque ARGB color, with the leading FF byte as the alpha channel.
     */
    val black = Color(0xFF000000)

    val white = Color(0xFFFFFFFF)

    val red = Color(0xFFD95555)

    val lightBlue = Color(0xFFE8E6F8)
    val mediumBlue = Color(0xFFB9B3EA)
    val blue = Color(0xFF4534C7)

    val lightGrey = Color(0xFFF5F7F9)
    val mediumLightGrey = Color(0xFFE4E7ED)
    val mediumGrey = Color(0xFFBDC7D7)
    val darkGrey = Color(0xFF5D6879)
    val darkerGrey = Color(0xFF4D5463)
    val charcoal = Color(0xFF22252B)

    val green = Color(0xFF2FBC6E)
    val brightRed = Color(0xFFEA4950)
}
