/*
 * Converts an AutomationTask schedule from its stored UTC offset to the given time zone's raw
 * offset, returning a copy whose time and weekday digits shift together.
 */
package io.belledex.telematica.entities.automation

import java.util.TimeZone

fun AutomationTask.convertToLocalTime(timeZone: TimeZone): AutomationTask {
    val timeStr = scheduleTime
    val hours = timeStr?.takeIf { it.length >= 5 }?.substring(0, 2)?.toIntOrNull()
    val minutes = timeStr?.takeIf { it.length >= 5 }?.substring(3, 5)?.toIntOrNull()
    // Expects "HH:MM"; with offset 120, "08:30" gives 510 - 120 = 390, and a short or non-numeric
    // time counts as 0.
    val totalMin = (minutes?.let { hours?.times(60)?.plus(it) } ?: 0) - utcOffSetInMinutes

    // rawOffset excludes daylight saving time.
    val localOffset = timeZone.rawOffset / (60 * 1000)
    var correctedTotalMin = totalMin + localOffset
    var weekDelta = 0

    // Crossing midnight moves each weekday by one; for example, -60 becomes 1380 (23:00) on the
    // previous day.
    if (correctedTotalMin < 0) {
        weekDelta = -1
    } else if (correctedTotalMin >= 24 * 60) {
        weekDelta = 1
    }
    correctedTotalMin = correctedTotalMin.mod(24 * 60)

    val correctedWeekdays = weekDays?.map {
        // Wraps digit characters into 0..6, so '0' with a delta of -1 becomes '6'.
        var weekday = ((it - '0') + weekDelta) % 7
        if (weekday < 0) weekday += 7
        (weekday + '0'.code).toChar()
    }?.joinToString("")

    return AutomationTask(this).apply {
        utcOffSetInMinutes = timeZone.rawOffset / (60 * 1000)
        scheduleTime = String.format("%02d:%02d", correctedTotalMin / 60, correctedTotalMin % 60)
        weekDays = correctedWeekdays
    }
}
