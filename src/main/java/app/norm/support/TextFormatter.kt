/*
 * Helpers that bold a query inside a TextView, render HTML, format currency and load images with
 * Picasso.
 */
package app.norm.support

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.TextView
import com.app.schedulicity.R
import com.squareup.picasso.Picasso

object TextFormatter {
	/**
	 * The same as [highlightText] on the view, for callers that pass the view as an argument.
	 */
	@JvmName("highlightTextOf")
	fun highlightText(textView: TextView, query: String) {
		textView.highlightText(query)
	}

	/**
	 * Bolds only the first case-sensitive match. An empty or absent query leaves the text
	 * unbolded, but it is still set again as a SpannableString.
	 */
	fun TextView.highlightText(query: String) {
		val text = text

		val spannable = SpannableString(text)
		val span = StyleSpan(Typeface.BOLD)

		val start = text.indexOf(query)
		if (query.isNotEmpty() && start >= 0) {
			spannable.setSpan(
				span,
				start,
				start + query.length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}

		setText(spannable, TextView.BufferType.SPANNABLE)
	}

	fun setHtmlText(textView: TextView, message: String) {
		// Before API 24 only the one-argument Html.fromHtml exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			textView.text = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
		} else {
			textView.text = Html.fromHtml(message)
		}
	}

	/**
	 * Whole values drop their decimals: 1234.0 gives "1,234" and 1234.5 gives "1,234.50", with
	 * grouping per the default locale.
	 */
	fun Double.formatCurrency() = run { if (this % 1.0 == 0.0) "%,.0f".format(this) else "%,.2f".format(this) }

	fun ImageView.loadImage(imageData: String?) {
		if (imageData.isNullOrEmpty()) {
			Picasso.get().load(R.mipmap.place_default).into(this, null)
		} else {
			// imageData is appended to "http:", and the image is resized to 320 by 300 and
			// center-cropped. Null or empty data shows the default placeholder instead.
			Picasso.get().load("http:$imageData").resize(320, 300).centerCrop().into(this, null)
		}
	}
}
