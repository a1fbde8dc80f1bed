package app.viewmodel.coroutines

import kotlin.math.max

/** A box as (x1, y1, x2, y2), the layout of the detection boxes in crop.util. */
fun boxOf(x1: Float, y1: Float, x2: Float, y2: Float): FloatArray = floatArrayOf(x1, y1, x2, y2)

/** Area of an (x1, y1, x2, y2) box; an empty box (x2 < x1 or y2 < y1) has area 0. */
fun boxArea(box: FloatArray): Float = max(0f, box[2] - box[0]) * max(0f, box[3] - box[1])
