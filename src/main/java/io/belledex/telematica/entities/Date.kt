/*
 * Holds an optional day, month and year, and converts them to a Calendar only when all three are
 * set.
 */
package io.belledex.telematica.entities

import java.util.Calendar

data class Date(
    val day: Int? = null,
    val month: Int? = null,
    val year: Int? = null
) {
    fun toCalendar(): Calendar? = if (year != null && month != null && day != null) {
        // Hour, minute and second keep the current time's values, since only year, month and day
        // are set.
        Calendar.getInstance().also { c ->
            c.set(
                year,
                month,
                day
            )
        }
    } else {
        null
    }
}
