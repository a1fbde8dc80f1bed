/*
 * Supplies the service description layout; the class is open, so subclasses can build on it.
 */
package com.app.schedulicity.ui.components.list_rows.text

import android.content.Context
import android.util.AttributeSet
import com.app.schedulicity.R
import ui.listrow.ListRow

open class ListRowServiceDescription(
    context: Context, attrs: AttributeSet
) : ListRow(context, attrs)
{
    override fun getLayoutResource(): Int
    {
        return R.layout.layout_list_row_service_description
    }
}
