/*
 * Shows an image from a URL in a borderless dialog with a close button. The URL arrives in the
 * fragment arguments under EXTRA_IMAGE_URL. DialogFragment calls onCreateDialog to build the
 * window before onCreateView inflates the layout and reads that URL. onViewCreated then loads the
 * image with Picasso and makes the close button dismiss the dialog.
 */
package com.belnera.tempo.views

import android.app.Dialog
import android.app.DialogFragment
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import com.belnera.tempo.R
import com.belnera.tempo.utils.Util
import com.squareup.picasso.Picasso

class ImageDialogFragment : DialogFragment() {

    companion object {
        const val EXTRA_IMAGE_URL = "extra_image_url"
    }

    lateinit var mUrl: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.dialog_fragment_image, container, false)
        mUrl = arguments.getString(EXTRA_IMAGE_URL)
        return v
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With an empty URL no load is started and the image view keeps whatever the layout gives
        // it.
        if (mUrl.isNotEmpty()) {
            val picasso = Picasso.with(activity)
            picasso.load(mUrl).into(this.view!!.findViewById(R.id.imageViewContent) as ImageView)
        }
        events()
    }

    fun events() {
        (view!!.findViewById(R.id.imageViewClose) as ImageView).setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog width is the screen width minus the pixel value Util.convertDpToPixel returns
        // for 40dp.
        var width = Resources.getSystem().displayMetrics.widthPixels
        width -= Util.convertDpToPixel(40f).toInt()
        val root = RelativeLayout(activity)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val mDialog = Dialog(activity)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(root)
        // A transparent window background means only the inflated layout is drawn.
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return mDialog
    }
}
