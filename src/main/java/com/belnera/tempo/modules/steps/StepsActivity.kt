/*
 * Hosts a StepsFragment in a single-fragment layout and passes on today's step count taken from
 * its own intent. On creation, and whenever the info menu item is tapped, it fetches an image URL
 * from remote config and shows it in an ImageDialogFragment. A preference flag stops the automatic
 * popup once it has been shown.
 */
package com.belnera.tempo.modules.steps

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.afollestad.appthemeengine.ATEActivity
import com.belnera.tempo.R
import com.belnera.tempo.utils.PrefUtils
import com.belnera.tempo.utils.RemoteConfigUtils
import com.belnera.tempo.views.ImageDialogFragment

class StepsActivity : ATEActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)
        supportActionBar?.setTitle(R.string.steps_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Defaults to 0 when the caller sent no count; the fragment adds this to the first range's
        // total and to today's segment.
        val todaySteps = intent.getIntExtra(EXTRA_TODAY_STEPS, 0)

        // create fragment
        val fragment = StepsFragment()
        val args = Bundle()
        args.putInt(EXTRA_TODAY_STEPS, todaySteps)
        fragment.arguments = args
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()

        // show popup with steps info
        showStepsPopupIfNeeded()
    }


    private fun showStepsPopupIfNeeded() {
        // The flag defaults to true, so the popup shows on the first visit. It is cleared only
        // inside the fetch callback, so a fetch that never returns leaves the popup to be tried
        // the next time the screen opens.
        if (PrefUtils.getBoolean(this, "show_steps_info_popup", true)) {
            showStepsInfoPopup()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_steps, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item != null && item.itemId == R.id.action_info) {
            showStepsInfoPopup()
        }
        // Selecting info still falls through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    private fun showStepsInfoPopup() {
        RemoteConfigUtils.getString("steps_info_image_url", RemoteConfigUtils.OnValueFetchedListener { `object` ->
            val dialofFragment = ImageDialogFragment()
            val bundle = Bundle()
            bundle.putString("extra_image_url", `object` as String)
            dialofFragment.arguments = bundle
            dialofFragment.show(fragmentManager, "Steps info")
            PrefUtils.putBoolean(this@StepsActivity, "show_steps_info_popup", false)
        })
    }

    companion object {
        const val EXTRA_TODAY_STEPS = "extra_today_steps"
    }
}
