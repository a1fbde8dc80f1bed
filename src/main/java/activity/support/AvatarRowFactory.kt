/*
 * Builds a square avatar list row with medium and regular fonts, slate colors and sizes for the
 * label and secondary text, the accessory hidden and the bottom border shown. Callers fill in the
 * avatar and text afterwards.
 */
package activity.support

import android.content.Context
import com.app.schedulicity.R
import com.app.schedulicity.ui.components.list_rows.avatar.SquareAvatarListRow

/**
 * As a function object it can be passed directly as a factory, and each call still builds a new
 * row.
 */
object AvatarRowFactory : (Context) -> SquareAvatarListRow {
    override fun invoke(context: Context): SquareAvatarListRow {
        return SquareAvatarListRow(context, null).apply {
            typeFace = "fonts/Graphik-Medium.otf"
            setLabelColor(R.color.slate_700)
            setLabelTextSize(16f)
            setSecondaryTextFont("fonts/Graphik-Regular.otf")
            setSecondaryTextColor(R.color.slate_500)
            setSecondaryTextSize(12f)
            setAccessoryVisible(false)
            showBottomBorder(true)
        }
    }
}
