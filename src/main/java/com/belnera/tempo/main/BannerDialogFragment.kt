/*
 * Shows a full-width dialog with no title that displays a banner image; tapping the image opens
 * the banner's redirect URL in an ACTION_VIEW intent, and the close icon dismisses the dialog.
 * newInstance places the Banner in the fragment arguments as a Serializable. onCreateView reads it
 * back, and onViewCreated then uses it to load the image with Picasso. Whenever the dialog is
 * dismissed, the banner's id is saved to preferences under last_shown_banner_id.
 */
package com.belnera.tempo.main

import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import com.belnera.tempo.R
import com.belnera.tempo.model.Banner
import com.belnera.tempo.utils.PrefUtils
import com.squareup.picasso.Picasso

class BannerDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView from the arguments; the later steps do nothing with it while it is
     * null.
     */
    var banner: Banner? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var v = inflater.inflate(R.layout.dialog_fragment_home_banner, container, false)
        banner = arguments.getSerializable(EXTRA_BANNER) as Banner
        return v
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        banner?.let {
            // Captured here so the click listener below opens this banner's own link.
            val url = it.redirectUrl
            Picasso.with(activity)
                    .load(it.imageUrl)
                    .into(this.view.findViewById<ImageView>(R.id.ivBanner))
            this.view.findViewById<ImageView>(R.id.ivBanner).setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        banner?.let {
            // Runs on every dismissal, so the id is recorded even if the image was never tapped.
            PrefUtils.putInt(activity, "last_shown_banner_id", it.id)
        }
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Width comes from the whole device display rather than the activity window, so the dialog
        // spans the screen width; its height wraps the content.
        val displayMetrics = Resources.getSystem().displayMetrics
        val width = displayMetrics.widthPixels
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        val root = RelativeLayout(activity)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        val dialog = Dialog(activity)
        // If window setup throws, the error is printed and the dialog is still returned, using its
        // default window settings.
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(root)
            // A transparent background drops the default dialog frame so only the content view
            // shows.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(width, height)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return dialog
    }

    companion object {
        const val EXTRA_BANNER = "extra_banner"

        /**
         * Putting the banner in the arguments Bundle lets the framework restore it when the
         * fragment is recreated.
         */
        fun newInstance(banner: Banner): BannerDialogFragment {
            val args = Bundle()
            args.putSerializable(EXTRA_BANNER, banner)
            val fragment = BannerDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
