@file:JvmName("BitmapPainters")

package app.image

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

/**
 * The default painter of a bitmap: the whole image at its own size. BitmapPainter's constructor
 * takes inline-class arguments, so Java code gets it from here.
 */
fun bitmapPainter(bitmap: ImageBitmap): Painter = BitmapPainter(bitmap)
