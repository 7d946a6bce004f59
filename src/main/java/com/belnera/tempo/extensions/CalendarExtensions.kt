/*
 * Resets a Calendar's time of day to midnight in place, keeping its date, and returns it.
 */
package com.belnera.tempo.extensions

import java.util.Calendar

fun Calendar.setToMidnight(): Calendar {
    this.set(Calendar.HOUR_OF_DAY, 0)
    this.set(Calendar.MINUTE, 0)
    this.set(Calendar.SECOND, 0)
    this.set(Calendar.MILLISECOND, 0)
    return this
}
