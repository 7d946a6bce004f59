/*
 * Mutable data for one step-count segment and its time.
 */
package com.belnera.tempo.model

import java.util.Calendar
import java.util.TimeZone

class StepsSegment {

    var earnedPoints: Int = 0
    var steps: Int = 0
    var unixTimestamp: Int = 0
    var shortDate: String = ""
    var longDate: String = ""
    var visible: Boolean = true

    val date: Calendar
        get() {
            val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            // The seconds value is multiplied by 1000L in Long arithmetic, so a large timestamp
            // cannot overflow Int; 1000 s becomes 1,000,000 ms, read in UTC.
            c.timeInMillis = unixTimestamp * 1000L
            return c
        }
}
