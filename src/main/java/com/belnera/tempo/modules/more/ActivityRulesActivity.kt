/*
 * Shows the activity rules screen. onCreate sets the layout and the action bar, then asks
 * RemoteConfigUtils for the "activity_rules" value. Gson parses that value into ActivityRules, and
 * setRules copies each field into its text view. The text views are filled only when the listener
 * runs, so until then the layout shows its own defaults. The action bar's up arrow goes back
 * through onBackPressed.
 */
package com.belnera.tempo.modules.more

import android.os.Bundle
import android.text.Html
import android.view.MenuItem

import com.afollestad.appthemeengine.ATEActivity
import com.google.gson.Gson
import com.belnera.tempo.R
import com.belnera.tempo.model.ActivityRules
import com.belnera.tempo.utils.HtmlTagHandler
import com.belnera.tempo.utils.RemoteConfigUtils

import kotlinx.android.synthetic.main.activity_rules.*

class ActivityRulesActivity : ATEActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rules)

        supportActionBar?.title = getString(R.string.activity_rules)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // setRules runs inside onValueFetched, which comes after setContentView, so the synthetic
        // view references already point at inflated views. The listener casts data to String, so
        // the value must arrive as a JSON string.
        RemoteConfigUtils.getString("activity_rules", object: RemoteConfigUtils.OnValueFetchedListener {
            override fun onValueFetched(data: Any?) {
                setRules(Gson().fromJson(data as String, ActivityRules::class.java))
            }
        })
    }

    // Most fields are set as plain text as they stand. Only stepsRules and notes are parsed as
    // HTML, and HtmlTagHandler is passed for any tags that Html does not handle itself.
    private fun setRules(rules : ActivityRules) {
        this.textViewPointsEquivalence.text = rules.pointsEquivalence
        this.textViewRunMinDuration.text = rules.runMinDuration
        this.textViewRunMaxDuration.text = rules.runMaxDuration
        this.textViewRunMinDistance.text = rules.runMinDistance
        this.textViewRunMaxDistance.text = rules.runMaxDistance
        this.textViewRunMinPace.text = rules.runMinPace
        this.textViewWalkMinDuration.text = rules.walkMinDuration
        this.textViewWalkMaxDuration.text = rules.walkMaxDuration
        this.textViewWalkMinDistance.text = rules.walkMinDistance
        this.textViewWalkMaxDistance.text = rules.walkMaxDistance
        this.textViewWalkMinPace.text = rules.walkMinPace
        this.textViewWalkMaxPace.text = rules.walkMaxPace
        this.textViewBikeMinDuration.text = rules.bikeMinDuration
        this.textViewBikeMaxDuration.text = rules.bikeMaxDuration
        this.textViewBikeMinDistance.text = rules.bikeMinDistance
        this.textViewBikeMaxDistance.text = rules.bikeMaxDistance
        this.textViewBikeMinPace.text = rules.bikeMinPace
        this.textViewBikeMaxPace.text = rules.bikeMaxPace
        this.textViewOthersMinDuration.text = rules.othersMinDuration
        this.textViewOthersMaxDuration.text = rules.othersMaxDuration
        this.textViewStepsRules.text = Html.fromHtml(rules.stepsRules, null, HtmlTagHandler())
        this.textViewNotes.text = Html.fromHtml(rules.notes, null, HtmlTagHandler())
    }

    // Returning true for android.R.id.home marks the up arrow as consumed. A null item or any
    // other item goes to the superclass.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
