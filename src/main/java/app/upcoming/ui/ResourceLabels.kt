/*
 * Supplies the three texts of LabelSource from string resources, reading each one from the context
 * on every property access.
 */
package app.upcoming.ui

import android.content.Context
import app.ui.upcoming.LabelSource
import com.app.schedulicity.R

class ResourceLabels(private val ct: Context) : LabelSource {
    override val primaryText: String
        get() = ct.getString(R.string.title_detail_class)

    override val secondaryText: String
        get() = ct.getString(R.string.wait_list_request_class)

    override val tertiaryText: String
        get() = ct.getString(R.string.location)
}
