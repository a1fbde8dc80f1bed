/*
 * Supplies the Material corner shapes that AppTheme installs: 4dp rounding for small and medium
 * components, 8dp for large.
 */
package app.theme2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object AppShapes {
    val cornerShape = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(4.dp),
        large = RoundedCornerShape(8.dp),
    )
}
