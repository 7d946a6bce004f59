/*
 * Shows one web page in a WebView, with the URL and action bar title taken from the launching
 * intent's EXTRA_URL and EXTRA_TITLE extras; the Up arrow behaves like the back button.
 */
package com.belnera.tempo

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import com.afollestad.appthemeengine.ATEActivity

class WebViewActivity : ATEActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val title = intent.getStringExtra(EXTRA_TITLE)
        val url = intent.getStringExtra(EXTRA_URL)
        // A missing or empty title extra falls back to the app name.
        supportActionBar?.title = if (title.isNullOrEmpty()) getString(R.string.app_name) else title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // With no URL extra nothing is loaded and the WebView stays blank.
        url?.let {
            findViewById<WebView>(R.id.webView).loadUrl(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_URL = "extra_url"
    }
}
