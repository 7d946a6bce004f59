/*
 * Mutable holder for a step total, a date-range label and its segments.
 */
package com.belnera.tempo.model

class StepsRange {

    var totalSteps: Int = 0
    var dateRange: String = ""
    var segments: MutableList<StepsSegment>? = mutableListOf()
}
