/*
 * Draws debug detection boxes over other content. setBoxes stores the collection and asks for a
 * redraw. onDraw then scales each box's relative rect to the view's current width and height,
 * strokes it and writes its label at the box's bottom-left corner. Both the box and the label take
 * their color from the box's confidence band.
 */
package bouncer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.util.TypedValue
import android.view.View
import com.app.schedulicity.R

class DetectionOverlayView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
  private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = 2f
  }

  private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
    textSize = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_SP,
      20f,
      resources.displayMetrics
    )
    textAlign = Paint.Align.LEFT
  }

  /**
   * Null or empty draws nothing; the collection is kept by reference, so later changes show only
   * after the next setBoxes or redraw.
   */
  private var boxes: Collection<DebugDetectionBox>? = null

  /**
   * The bands are strict: above 0.75 is high, above 0.5 up to 0.75 is medium, and 0.5 or below is
   * low. For example, 0.75 itself picks medium.
   */
  private fun getConfidenceColor(confidence: Float): Int {
    return when {
      confidence > 0.75 -> context.resources.getColor(R.color.bouncerDebugHighConfidence)
      confidence > 0.5 -> context.resources.getColor(R.color.bouncerDebugMediumConfidence)
      else -> context.resources.getColor(R.color.bouncerDebugLowConfidence)
    }
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)

    if (canvas == null) {
      return
    }

    boxes?.forEach { box ->
      boxPaint.color = getConfidenceColor(box.confidence)
      labelPaint.color = getConfidenceColor(box.confidence)

      // Rect values are fractions of the view, so a left of 0.25 in a 400 px wide view lands at
      // 100 px.
      val scaled = box.rect.toRectF(Size(width, height))
      canvas.drawRect(scaled, boxPaint)
      // Text is drawn on its baseline at the box bottom, so the label sits just inside the lower
      // edge.
      canvas.drawText(box.label, scaled.left, scaled.bottom, labelPaint)
    }
  }

  fun setBoxes(newBoxes: Collection<DebugDetectionBox>?) {
    boxes = newBoxes

    // notify the canvas to redraw, and force a layout measurement
    invalidate()
    requestLayout()
  }
}

// Scales a rect given in relative coordinates up to the given size.
private fun RectF.toRectF(scaledSize: Size) = RectF(
  left * scaledSize.width,
  top * scaledSize.height,
  right * scaledSize.width,
  bottom * scaledSize.height
)
