/*
 * Describes availability either as one specific date or as a set of Day values within a next-7 or
 * next-30-day range, and is Serializable so it can be passed as a whole. For the set form,
 * formatDays builds one display string by grouping runs of consecutive days and asking the
 * caller's labelOf callback for each day's text. Runs follow the set's iteration order, so the
 * days are never sorted first.
 */
package com.app.peldevik.model.scheduling

import java.io.Serializable
import java.util.Date
import com.app.schedulicity.model.scheduling.Day

sealed interface DayAvailability : Serializable {

    data class SpecificDay(val date: Date) : DayAvailability

    data class MultipleDays(
            val range: Range,
            val availableDays: Set<Day>
    ) : DayAvailability {
        enum class Range {
            NEXT_7_DAYS,
            NEXT_30_DAYS
        }

        /**
         * labelOf maps a Day's labelId to its text. Example: days with ordinals 0, 1, 2, 4 in that
         * order give "A - C, E", and ordinals 0, 1 alone give "A, B".
         */
        fun formatDays(labelOf: (Int) -> String): String {
            return when {
                availableDays.isEmpty() -> String()
                availableDays.size == 1 -> labelOf(availableDays.first().labelId)
                else -> {
                    val daysList = availableDays.toList()
                    // Groups runs of consecutive days into (start, end) index pairs
                    val daysGroups = daysList
                            .foldIndexed(Triple(0, 0, mutableListOf<Pair<Int,Int>>()) )
                            { index, (startIndex, lastIndex, currentGroups), day ->
                                if (startIndex != index) {
                                    // A day extends the current run only when its ordinal is
                                    // exactly one more than the previous day's, so any other step,
                                    // including a wrap back to a lower ordinal, starts a new run.
                                    if (day.ordinal == daysList[lastIndex].ordinal + 1) {
                                        // The last element must close its own run here, because
                                        // the fold has no later step that would record it.
                                        if (index == daysList.lastIndex) {
                                            currentGroups.add(Pair(startIndex, index))
                                        }
                                        Triple(startIndex, index, currentGroups)
                                    } else {
                                        // A gap closes the previous run at lastIndex and opens a
                                        // new run at this index.
                                        currentGroups.add(Pair(startIndex, lastIndex))
                                        if (index == daysList.lastIndex) {
                                            currentGroups.add(Pair(index, index))
                                        }
                                        Triple(index, index, currentGroups)
                                    }
                                } else {
                                    // Index 0 only seeds the first run, since the initial triple
                                    // already points at it.
                                    Triple(startIndex, lastIndex, currentGroups)
                                }
                            }
                    buildString {
                        daysGroups.third.forEach { range ->
                            if (isNotEmpty()) append(", ")
                            when {
                                range.first == range.second -> {
                                    append(labelOf(daysList[range.first].labelId))
                                }

                                // A run of exactly two days is written with a comma instead of a
                                // dash.
                                range.second - range.first < 2 -> {
                                    val day1 = daysList[range.first]
                                    val day2 = daysList[range.second]
                                    append(labelOf(day1.labelId))
                                    append(", ")
                                    append(labelOf(day2.labelId))
                                }

                                else -> {
                                    val day1 = daysList[range.first]
                                    val day2 = daysList[range.second]
                                    append(labelOf(day1.labelId))
                                    append(" - ")
                                    append(labelOf(day2.labelId))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
