package com.app.schedulicity.model.scheduling

import androidx.annotation.StringRes
import com.app.schedulicity.R

/**
 * A day of the week, Sunday first as the days selector lists them (index 0 to 6), with the string
 * that names it. Consecutive days have consecutive ordinals.
 */
enum class Day(@StringRes val labelId: Int) {
    SUNDAY(R.string.day_sunday),
    MONDAY(R.string.day_monday),
    TUESDAY(R.string.day_tuesday),
    WEDNESDAY(R.string.day_wednesday),
    THURSDAY(R.string.day_thursday),
    FRIDAY(R.string.day_friday),
    SATURDAY(R.string.day_saturday)
}
