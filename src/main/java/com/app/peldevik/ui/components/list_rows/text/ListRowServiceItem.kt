/*
 * Shows one service as a list row. At construction it sets the glyphs on its four icons. setData
 * then fills the label, shows or hides the outcall and card icons from flags on the model, and
 * builds the secondary line. That line uses the chosen provider's price, duration and name when a
 * provider is present, and otherwise the service's minimum price and duration with a generic
 * provider label.
 */
package com.app.schedulicity.ui.components.list_rows.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.norm.support.TextFormatter
import app.resources.ViewIds
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.ServiceModel
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import ui.listrow.ListRow

class ListRowServiceItem(context: Context, attrs: AttributeSet) : ListRow(context, attrs)
{
    /**
     * A second right-side icon, looked up on each access.
     */
    val altRightIcon: FontAwesomeTextView
        get() = findViewById<FontAwesomeTextView>(ViewIds.alt_icon_right)

    override fun getLayoutResource(): Int
    {
        return R.layout.layout_list_row_service_item
    }

    init
    {
        findViewById<FontAwesomeTextView>(ViewIds.icon_right).text = "\uf054" //chevron right
        findViewById<FontAwesomeTextView>(ViewIds.alt_icon_right).text = "\uf05a" //info circle

        findViewById<FontAwesomeTextView>(ViewIds.outcall_icon).text = "\uf1b9" //car outcall

        findViewById<FontAwesomeTextView>(ViewIds.card_icon).text = "\uf09d" //credit card
    }

    fun setData(serviceData: ServiceModel)
    {
        // When service is null the label keeps its previous text.
        serviceData.service?.let { text = it.name }

        // Both icons are set on every call, so reusing the row with a different model clears stale
        // flags.
        findViewById<FontAwesomeTextView>(ViewIds.outcall_icon).visibility =
            if (serviceData.isOutCall) View.VISIBLE else View.GONE

        findViewById<FontAwesomeTextView>(ViewIds.card_icon).visibility =
            if (serviceData.isHoldWithCC) View.VISIBLE else View.GONE

        serviceData.provider?.let {
            // Price, duration and provider name are joined by " | ", with a literal dollar sign
            // placed before the formatted price.
            secondaryText =
                "\$${TextFormatter.run { it.price.toDouble().formatCurrency() }} | ${context.getString(R.string.formatted_min, it.serviceDuration)} | ${it.name}"
        } ?: kotlin.run {
            // This runs only when provider is null, because the assignment inside let never yields
            // null.
            secondaryText =
                context.getString(
                    R.string.starts_at_amount_format,
                    TextFormatter.run { serviceData.minRetailPrice.formatCurrency() }
                ) +
                        " | " +
                        context.getString(
                            R.string.formatted_min,
                            serviceData.minDefaultDuration
                        ) +
                        " | " + context.getString(R.string.any_available_provider)
        }
    }
}
