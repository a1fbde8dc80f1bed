package com.app.schedulicity.ui.components.list_rows.icon

import android.content.Context
import android.util.AttributeSet
import com.app.schedulicity.R
import ui.listrow.ListRow

/**
 * Supplies only the simple icon layout; all behaviour comes from ListRow.
 */
class ListRowIcon1(context: Context, attrs: AttributeSet) : ListRow(context, attrs)
{

    override fun getLayoutResource(): Int
    {
        return R.layout.layout_list_row_icon_simple
    }

}
