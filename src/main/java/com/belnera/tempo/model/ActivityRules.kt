/*
 * Holds activity limits as strings: minimum and maximum distance, duration and pace for bike, walk
 * and run, plus duration bounds for other activities, notes, a points equivalence and steps rules.
 * Every field is lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.belnera.tempo.model

class ActivityRules {
    lateinit var bikeMinDistance: String
    lateinit var walkMinDistance: String
    lateinit var runMinDistance: String
    lateinit var bikeMinDuration: String
    lateinit var walkMinDuration: String
    lateinit var runMinDuration: String
    lateinit var bikeMaxDuration: String
    lateinit var walkMaxDuration: String
    lateinit var runMaxDuration: String
    lateinit var bikeMaxDistance: String
    lateinit var walkMaxDistance: String
    lateinit var runMaxDistance: String
    lateinit var bikeMinPace: String
    lateinit var walkMinPace: String
    lateinit var runMinPace: String
    lateinit var bikeMaxPace: String
    lateinit var walkMaxPace: String
    lateinit var runMaxPace: String
    lateinit var notes: String
    lateinit var pointsEquivalence: String
    lateinit var othersMinDuration: String
    lateinit var othersMaxDuration: String
    lateinit var stepsRules: String
}
