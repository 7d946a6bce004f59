/*
 * Builds a plain dialog with no title bar, a transparent window background and an empty
 * RelativeLayout as content. The window is sized to the screen width minus 20 dp. For example, on
 * a 1080 px wide screen where 20 dp converts to 60 px, the dialog is 1020 px wide, and its height
 * wraps the content.
 */
package com.belnera.tempo.views;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.belnera.tempo.utils.Util;

public class NoTitleDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Determine dialog's width
        int dialogWidth = Resources.getSystem().getDisplayMetrics().widthPixels - (int) Util.convertDpToPixel(20);

        RelativeLayout container = new RelativeLayout(getActivity());
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Initialize dialog
        Dialog dialog = new Dialog(getActivity());
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        // A ColorDrawable with color 0 is fully transparent, so the default dialog frame does not
        // show around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Set width
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }
}
