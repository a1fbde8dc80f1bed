/*
 * A clickable span drawn without an underline, in the paint's link color. On click it resets the
 * TextView's selection to index 0, redraws the view, then calls the listener paired with the
 * string. The widget must be a TextView holding Spannable text, or the casts throw.
 */
package app.norm.support

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class LinkClickSpan(private val listener: Pair<String, View.OnClickListener>) : ClickableSpan() {
	override fun onClick(widget: View) {
		(widget as TextView).apply {
			Selection.setSelection(text as Spannable, 0)
			invalidate()
		}.apply { listener.second.onClick(this) }
	}

	override fun updateDrawState(ds: TextPaint) {
		ds.isUnderlineText = false
		ds.color = ds.linkColor
	}
}
