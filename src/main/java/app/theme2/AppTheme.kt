/*
 * Builds the app's Material theme by handing one of two color palettes, plus AppShapes and
 * AppTypography, to MaterialTheme, which provides them to every composable inside the given
 * content.
 */
package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

object AppTheme {
    val lightColorPalette  =  lightColors(
        primary = AppColors.blue,
        secondary = AppColors.black,
        secondaryVariant = AppColors.red,
        background = AppColors.white,
    )

    /**
     * The background stays white as in the light palette, so onBackground is set to black; unset
     * slots fall back to darkColors defaults.
     */
    val darkColorPalette  = darkColors(
        primary = AppColors.blue,
        secondary = AppColors.black,
        secondaryVariant = AppColors.red,
        background = AppColors.white,
        onBackground = AppColors.black,
    )


    @Composable
    fun AppThemeContent(
        darkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit
    ) {
        // darkTheme defaults to the system setting, so callers pass it only to force one mode.
        MaterialTheme(
            colors = if (darkTheme) darkColorPalette else lightColorPalette,
            shapes = AppShapes.cornerShape,
            typography = AppTypography.typography,
            content = content,
        )
    }
}
