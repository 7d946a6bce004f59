/*
 * Shows a warning dialog about the device's tracking configuration, with three actions: open a
 * guide in WebViewActivity, close it, or close it and turn off a stored preference flag. The guide
 * URL is fetched from remote config while the view is built. The click handlers are attached only
 * after the view exists.
 */
package com.belnera.tempo.modules.tracking

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.belnera.tempo.R
import com.belnera.tempo.WebViewActivity
import com.belnera.tempo.utils.PrefUtils
import com.belnera.tempo.utils.RemoteConfigUtils
import com.belnera.tempo.views.NoTitleDialogFragment

class DeviceConfigWarningDialogFragment : NoTitleDialogFragment() {

    /**
     * Stays empty until the remote config listener delivers a value; while it is empty, tapping
     * the guide link does nothing.
     */
    var mUrl = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.dialog_fragment_tracking_config_warning,
            container, false)

        //fetch url value to open tutorial guide
        RemoteConfigUtils.getString("tracking_device_config_url", object :
            RemoteConfigUtils.OnValueFetchedListener{
            override fun onValueFetched(value: Any?) {
                mUrl = value as String
            }

        })
        return v
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreateView, because events reads the fragment's view, which
        // is set only after onCreateView returns.
        events()
    }

    fun events() {
        view!!.findViewById<TextView>(R.id.textViewViewGuide).setOnClickListener {
            if (mUrl.isNotEmpty()) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("extra_url", mUrl)
                intent.putExtra("extra_title", getString(R.string.guide))
                startActivity(intent)
            }
        }

        view!!.findViewById<ImageView>(R.id.imageViewClose).setOnClickListener {
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.textViewDontShowAgain).setOnClickListener {
            // Writes false under this key before dismissing, so the choice outlives the dialog.
            PrefUtils.putBoolean(activity, "show_tracking_config_tutorial", false)
            dismiss()
        }
    }
}
