/*
 * Collects standalone helpers for Compose layout constraints, Coil component lookup, drawable
 * rasterising and the limited-availability message on provider list rows. The row flow runs in
 * order: buildUnavailability picks a custom or default message and shows the call view, then
 * bindUnavailability chooses styling and a click listener from that result, calling
 * setHighlightedText to colour, underline and bold one substring. The Coil helpers walk a
 * ComponentRegistry's lists in order and take the first entry whose type and handles check both
 * pass, except mapData, which chains every matching mapper. The constraint helpers clamp sizes
 * into min/max bounds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package y1

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.BusinessInfoModel
import com.app.peldevik.model.scheduling.ProviderUnavailability
import com.app.schedulicity.model.scheduling.ServiceModel

import coil.ComponentRegistry

import adapters.ServiceProviderAdapter
import adapters.ServiceProviderAdapter.ProviderViewHolder

import coil.decode.Decoder

import coil.fetch.Fetcher

import coil.map.Mapper

import androidx.core.content.ContextCompat

import app.norm.support.SchedulingHelper

import coil.util.Logger

import app.ui.fields.ValidatedTextField

fun createConstraints(
    minWidth: Int = 0,
    maxWidth: Int = Int.MAX_VALUE,
    minHeight: Int = 0,
    maxHeight: Int = Int.MAX_VALUE
): Constraints {
    // Each failed require throws IllegalArgumentException, so createConstraints(minWidth = 50,
    // maxWidth = 40) fails here before any Constraints is built.
    require(maxWidth >= minWidth) {
        "maxWidth($maxWidth) must be >= than minWidth($minWidth)"
    }
    require(maxHeight >= minHeight) {
        "maxHeight($maxHeight) must be >= than minHeight($minHeight)"
    }
    require(minWidth >= 0 && minHeight >= 0) {
        "minWidth($minWidth) and minHeight($minHeight) must" + " be >= 0"
    }
    return Constraints(minWidth, maxWidth, minHeight, maxHeight)
}

/**
 * Takes a snapshot of the current display density and font scale; a later configuration change is
 * not reflected in the returned Density.
 */
fun createDensity(context: Context): Density {
    return Density(
        density = context.resources.displayMetrics.density,
        fontScale = context.resources.configuration.fontScale
    )
}

// Packs the raw bits of both floats into one long: width in the high half, height in the low half.
fun DpSize(
    width: Float,
    height: Float
): Long = (width.toBits().toLong() shl 32) or (height.toBits().toLong() and 0xFFFFFFFF)

fun Size(width: Float, height: Float): androidx.compose.ui.geometry.Size =
    androidx.compose.ui.geometry.Size(width, height)

fun appendObjectSummary(any: Any?, builder: StringBuilder) {
    if (any == null) {
        builder.append("null")
    } else {
        // simpleName is empty for anonymous classes, so the fallback takes the binary name and
        // keeps only the part after its last dot.
        var className = any.javaClass.simpleName
        if (className.isEmpty()) {
            className = any.javaClass.name
            val separator = className.lastIndexOf('.')
            if (separator > 0) {
                className = className.substring(separator + 1)
            }
        }

        // Produces text such as "Foo{1b6d3586": class name, an opening brace and the identity hash
        // in hex, which stays stable even when hashCode is overridden.
        builder.append(className)
        builder.append('{')
        builder.append(Integer.toHexString(System.identityHashCode(any)))
    }
}

/**
 * Clamps each dimension separately: with width bounds 0..100 and height bounds 0..50, IntSize(120,
 * 30) becomes IntSize(100, 30).
 */
fun Constraints.combine(other: IntSize): IntSize {
    return IntSize(
        other.width.coerceIn(minWidth, maxWidth),
        other.height.coerceIn(minHeight, maxHeight)
    )
}

fun Constraints.constrainWidth(width: Int): Int {
    return width.coerceIn(minWidth, maxWidth)
}

fun Constraints.constrainHeight(height: Int): Int {
    return height.coerceIn(minHeight, maxHeight)
}

/**
 * Searches only the children, each with its own findViewById, and returns the first match in child
 * order; the receiver's own id is never checked and a non-ViewGroup always gives null.
 */
internal fun <T : View> View.findViewByIdRecursive(id: Int): T? {
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            val v = getChildAt(i).findViewById<View>(id)
            if (v != null) return v as T?
        }
    }
    return null
}

fun buildUnavailability(
    context: ServiceProviderAdapter,
    bp: BusinessInfoModel,
    holder: RecyclerView.ViewHolder
): ProviderUnavailability {
    // The message ends up in exactly one of the custom or default fields, and
    // finalUnavailabilityMessage always repeats it so bindUnavailability can test it without
    // knowing which branch ran.
    var unavailability = ProviderUnavailability()
    var message: String
    if (bp.isUnavailabilityMessageUsed) {
        message = bp.normalizedUnavailabilityMessage
        // Only this branch records phoneIncludedInCustomMessage; a custom message without it
        // leaves the call view's visibility as it was.
        if (bp.isUnavailabilityMessagePhoneIncluded) {
            (holder as ProviderViewHolder).call.visibility = View.VISIBLE
            message += " " + SchedulingHelper.getInstance().businessWebsite + "."
            unavailability.phoneIncludedInCustomMessage = true
        }
        unavailability.customUnavailabilityMessage = message
    } else {
        (holder as ProviderViewHolder).call.visibility = View.VISIBLE
        message = context.mActivity.resources.getString(
            R.string.provider_limited_availability_please_call_for_inquiries,
            context.phone
        )
        unavailability.defaultUnavailabilityMessage = message
    }
    unavailability.finalUnavailabilityMessage = message
    return unavailability
}

fun ValidatedTextField.showEndIconIfTextPresent() {
    // Both icon helpers act only when text is non-empty; with empty text the end icon keeps
    // whatever visibility it had.
    if (text.toString().length > 0) {
        inputLayout.isEndIconVisible = true
    }
}

fun ValidatedTextField.hideEndIconIfTextPresent() {
    if (text.toString().length > 0) {
        inputLayout.isEndIconVisible = false
    }
}

fun Logger.error(tag: String, throwable: Throwable) {
    // A lower level number is more verbose, so ERROR entries pass unless the logger is set above
    // ERROR; no message is passed, only the throwable.
    if (level <= Log.ERROR) {
        log(tag, Log.ERROR, null, throwable)
    }
}

@Suppress("UNCHECKED_CAST")
internal fun mapData(registry: ComponentRegistry, data: Any): Any {
    var mappedData = data
    val mappers = registry.mappers
    // Mappers run in registry order and each one sees the previous one's output, so a mapper that
    // turns a String into a Uri lets later Uri mappers apply in the same pass.
    for (index in mappers.indices) {
        val (mapper, type) = mappers[index]
        mapper as Mapper<Any, Any>
        if (type.isAssignableFrom(mappedData::class.java) && mapper.handles(mappedData)) {
            mappedData = mapper.map(mappedData)
        }
    }
    return mappedData
}

/**
 * Adds the offsets to both bounds and floors them at zero, so minWidth 10, maxWidth 100 with
 * horizontal -20 gives 0..80; an unbounded maximum stays Int.MAX_VALUE because adding to it would
 * overflow to a negative value.
 */
internal fun Constraints.offset(horizontal: Int, vertical: Int): Constraints {
    return createConstraints(
        minWidth = (minWidth + horizontal).coerceAtLeast(0),
        maxWidth = if (maxWidth == Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else {
            (maxWidth + horizontal).coerceAtLeast(0)
        },
        minHeight = (minHeight + vertical).coerceAtLeast(0),
        maxHeight = if (maxHeight == Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else {
            (maxHeight + vertical).coerceAtLeast(0)
        }
    )
}

internal fun <T : Any> findDecoder(
    registry: ComponentRegistry,
    data: T,
    source: okio.BufferedSource,
    mimeType: String?,
): Decoder {
    val decoders = registry.decoders
    // The first decoder that accepts the source and MIME type wins, so registry order decides
    // priority; if none accepts, error throws IllegalStateException.
    for (index in decoders.indices) {
        val decoder = decoders[index]
        if (decoder.handles(source, mimeType)) return decoder
    }
    error("Unable to decode data. No decoder supports: $data")
}

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> findFetcher(
    registry: ComponentRegistry,
    data: T,
): Fetcher<T> {
    val fetchers = registry.fetchers
    for (index in fetchers.indices) {
        val (fetcher, type) = fetchers[index]
        fetcher as Fetcher<Any>
        // The class check runs before handles, so a fetcher is asked only about data of its
        // registered type; the first that passes is returned.
        if (type.isAssignableFrom(data::class.java) && fetcher.handles(data)) {
            return fetcher as Fetcher<T>
        }
    }
    error("Unable to fetch data. No fetcher supports: $data")
}

fun ServiceProviderAdapter.setHighlightedText(
    text_view: TextView,
    org_text: String,
    cond_text: String
) {
    val colorId = ContextCompat.getColor(mActivity, R.color.huckleberry_500)
    val split_string = SpannableString(org_text)
    // Set highlight color
    val foreground_color = ForegroundColorSpan(colorId)
    // cond_text must occur in org_text, because a -1 index makes setSpan throw; only its first
    // occurrence is styled, and all three spans cover the same range.
    split_string.setSpan(
        foreground_color,
        org_text.indexOf(cond_text),
        org_text.indexOf(cond_text) + cond_text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // Set Underline
    val underline_span = UnderlineSpan()
    split_string.setSpan(
        underline_span,
        org_text.indexOf(cond_text),
        org_text.indexOf(cond_text) + cond_text.length,
        0
    )
    // Set Bold Font Style
    val bold_style = StyleSpan(Typeface.BOLD)
    split_string.setSpan(
        bold_style,
        org_text.indexOf(cond_text),
        org_text.indexOf(cond_text) + cond_text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text_view.setText(split_string, TextView.BufferType.SPANNABLE)
}

fun ServiceProviderAdapter.bindUnavailability(
    unavailability: ProviderUnavailability,
    holder: RecyclerView.ViewHolder
) {
    // Show stylized limited availability message
    (holder as ProviderViewHolder).tv_limited_availability.background =
        mActivity.getDrawable(R.drawable.warning_message_rounded_corners_background)
    val d_unavailability = unavailability.finalUnavailabilityMessage
    val condition_message =
        mActivity.resources.getString(R.string.wait_list_provider_limited_availability_please_call_or_join_the_wait_list_underline)
    // A message containing the wait-list phrase switches to wait-list handling; any other message
    // gets phone-call or provider handling.
    if (d_unavailability.contains(condition_message)) {
        val size = mSelectedServices.size
        // The last selected service decides the case, so mSelectedServices must be non-empty and
        // its last entry non-null, or this line or the !! below throws.
        val s = mSelectedServices[size - 1] as ServiceModel?
        val isFreeService =
            (!s!!.isFMB 
                    && SchedulingHelper.getInstance().cardNumber == null && SchedulingHelper.getInstance().promotions == null)
        // The result is kept on the adapter as well as used here, so it reflects the most recently
        // bound row that took this branch.
        isServiceFreeOfPromotionsAndDiscounts = isFreeService
        if (isFreeService) {
            // Free case: the wait-list phrase is highlighted and tapping the row opens the wait
            // list.
            setHighlightedText(
                holder.tv_limited_availability,
                unavailability.finalUnavailabilityMessage,
                mActivity.resources.getString(R.string.wait_list_provider_limited_availability_please_call_or_join_the_wait_list_underline)
            )
            holder.layoutItemProvider.setOnClickListener(waitListClickListener)
        } else {
            if (unavailability.customUnavailabilityMessage.length > 0) {
                // Plain text is set first; when the phone is included, setHighlightedText then
                // replaces it with the styled version.
                holder.tv_limited_availability.text =
                    unavailability.customUnavailabilityMessage
                if (unavailability.phoneIncludedInCustomMessage) {
                    setHighlightedText(
                        holder.tv_limited_availability,
                        unavailability.customUnavailabilityMessage,
                        phone
                    )
                    holder.layoutItemProvider.setOnClickListener(waitListClickListener)
                } else {
                    holder.layoutItemProvider.setOnClickListener(mOnProviderClickListener)
                }
            } else {
                setHighlightedText(
                    holder.tv_limited_availability,
                    unavailability.defaultUnavailabilityMessage,
                    phone
                )
                holder.layoutItemProvider.setOnClickListener(waitListClickListener)
            }
        }
    } else {
        // Without the wait-list phrase, a message carrying a phone number makes the row place a
        // call, while a custom message without one hides the call view and opens the provider
        // instead.
        if (unavailability.customUnavailabilityMessage.length > 0) {
            holder.tv_limited_availability.text = unavailability.customUnavailabilityMessage
            if (unavailability.phoneIncludedInCustomMessage) {
                setHighlightedText(
                    holder.tv_limited_availability,
                    unavailability.customUnavailabilityMessage,
                    phone
                )
                holder.layoutItemProvider.setOnClickListener(mPhoneCallClickListener)
            } else {
                holder.call.visibility = View.GONE
                holder.layoutItemProvider.setOnClickListener(mOnProviderClickListener)
            }
        } else {
            setHighlightedText(
                holder.tv_limited_availability,
                unavailability.defaultUnavailabilityMessage,
                phone
            )
            holder.layoutItemProvider.setOnClickListener(mPhoneCallClickListener)
        }
    }
    // The message view is made visible on every path, after its text and background are set.
    holder.tv_limited_availability.visibility = View.VISIBLE
}

fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null // Not used; drawn bitmaps are always ARGB_8888.
): Bitmap {
    // A BitmapDrawable at its intrinsic size returns its own backing bitmap, not a copy; any other
    // size is scaled with filtering.
    if (this is BitmapDrawable) {
        if (width == intrinsicWidth && height == intrinsicHeight) {
            // Lossless
            return bitmap
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    // The bounds are saved because drawing needs bounds of 0,0,width,height, and they are restored
    // afterwards so the drawable's placement elsewhere is unchanged.
    val oldLeft = bounds.left
    val oldTop = bounds.top
    val oldRight = bounds.right
    val oldBottom = bounds.bottom

    // createBitmap needs positive sizes, so a drawable that reports -1 for its intrinsic size must
    // be given an explicit width and height.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))

    setBounds(oldLeft, oldTop, oldRight, oldBottom)

    return bitmap
}
