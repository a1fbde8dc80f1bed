/*
 * Turns four on/off flags for the 8–11, 11–14, 14–17 and 17–21 ranges into the resource id of a
 * label that names the covered hours. Adjacent active ranges are merged into one span, and gapped
 * ones are joined with "and". With no flag set, no label is returned.
 */
package com.app.schedulicity.model.scheduling

import androidx.annotation.StringRes

import com.app.schedulicity.R

/*
* Which of the four daily time ranges are active, and the string resource that describes them.
 */
data class TimeAvailabilityModel(val range8Through11Active: Boolean = false,
                                 val range11Through14Active: Boolean = false,
                                 val range14Through17Active: Boolean = false,
                                 val range17Through21Active: Boolean = false) {

    @StringRes fun getRangeLabel(): Int? {
        // All four are tested first because the branches below have no four-range label.
        if (range8Through11Active && range11Through14Active && range14Through17Active && range17Through21Active) {
            return R.string.range_8_through_21
        }
        // The count decides between the single-range branch and the combined branch.
        var numberOfRanges = 0
        if (range8Through11Active) numberOfRanges ++
        if (range11Through14Active) numberOfRanges ++
        if (range14Through17Active) numberOfRanges ++
        if (range17Through21Active) numberOfRanges ++
        if (numberOfRanges == 1) {
            // Exactly one flag is true here, so only one of these returns can fire.
            if (range8Through11Active) return R.string.range_8_through_11
            if (range11Through14Active) return R.string.range_11_through_14
            if (range14Through17Active) return R.string.range_14_through_17
            if (range17Through21Active) return R.string.range_17_through_21
        } else {
            // Three ranges
            if (range8Through11Active && range11Through14Active && range14Through17Active) return R.string.range_8_through_17
            // The four triple tests cover every way to choose three of the four ranges, so any
            // three-flag input returns within them.
            if (range11Through14Active && range14Through17Active && range17Through21Active) return R.string.range_11_through_21
            // A gap at 14–17 gives two spans: 8–14 and 17–21.
            if (range8Through11Active && range11Through14Active && range17Through21Active) return R.string.range_8_through_14_and_17_through_21
            if (range8Through11Active && range14Through17Active && range17Through21Active) return R.string.range_8_through_11_and_14_through_21
            // Two ranges
            if (range8Through11Active && range11Through14Active) return R.string.range_8_through_14
            if (range14Through17Active && range17Through21Active) return R.string.range_14_through_21
            if (range11Through14Active && range14Through17Active) return R.string.range_11_through_17
            // Non-adjacent pair, so the label names two separate spans.
            if (range8Through11Active && range14Through17Active) return R.string.range_8_through_11_and_14_through_17
            if (range11Through14Active && range17Through21Active) return R.string.range_11_through_14_and_17_through_21
            if (range8Through11Active && range17Through21Active) return R.string.range_8_through_11_and_17_through_21
        }
        // Reached when no flag is set, because a count of zero falls into the else branch and
        // every test fails.
        return null
    }
}
