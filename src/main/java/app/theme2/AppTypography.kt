/*
 * Defines the app's text styles for MaterialTheme: one font family built from two bundled font
 * resources backs four Typography slots, while unset slots keep the Material defaults.
 */
package app.theme2

import com.app.schedulicity.R

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object AppTypography {

    /**
     * Compose picks the Font whose weight matches a style's weight, so Medium and Normal each map
     * to their own resource file.
     */
    private val graphik = FontFamily(
        Font(R.font.graphik_medium, FontWeight.Medium),
        Font(R.font.graphik_regular, FontWeight.Normal),
    )

    /**
     * Sizes run from 12sp for caption to 20sp for h5; body1 uses medium weight and body2 regular.
     */
    val typography: Typography = Typography(
        body1 = TextStyle(
            fontFamily = graphik,
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
        ),
        body2 = TextStyle(
            fontFamily = graphik,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
        ),
        h5 = TextStyle(
            fontFamily = graphik,
            fontWeight = FontWeight.Medium,
            fontSize = 20.sp,
        ),
        caption = TextStyle(
            fontFamily = graphik,
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp,
        )
    )
}
