package helpers

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.app.schedulicity.R
import java.util.Calendar

/**
 * The month/year picker of a card's expiration date: a dialog with a month wheel (1-12) and a
 * year wheel (this year and the YEARS_AHEAD after it). setup builds the dialog; show opens it
 * (its buttons exist only from then on); month and year are the picked values, read by the OK
 * listener.
 */
class CardExpiry(@JvmField val context: Context) {

    lateinit var dialog: AlertDialog

    private val monthPicker = NumberPicker(context)
    private val yearPicker = NumberPicker(context)

    val month: Int
        get() = monthPicker.value

    val year: Int
        get() = yearPicker.value

    /**
     * Builds the dialog. A month or year of -1 (or out of range) starts the wheel at the current
     * month or year. onCancel may be null: the cancel button then only closes the dialog.
     */
    fun setup(
        title: String,
        month: Int,
        year: Int,
        onOk: DialogInterface.OnClickListener,
        onCancel: DialogInterface.OnClickListener?
    ) {
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)

        monthPicker.minValue = 1
        monthPicker.maxValue = 12
        monthPicker.value = if (month in 1..12) month else now.get(Calendar.MONTH) + 1

        yearPicker.minValue = currentYear
        yearPicker.maxValue = currentYear + YEARS_AHEAD
        yearPicker.value = if (year in currentYear..currentYear + YEARS_AHEAD) year else currentYear

        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER
        layout.addView(monthPicker)
        layout.addView(yearPicker)

        val builder = AlertDialog.Builder(context)
            .setView(layout)
            .setPositiveButton(R.string.ok, onOk)
            .setNegativeButton(R.string.cancel, onCancel)
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        dialog = builder.create()
    }

    fun show() {
        dialog.show()
    }

    companion object {
        const val YEARS_AHEAD = 20
    }
}
