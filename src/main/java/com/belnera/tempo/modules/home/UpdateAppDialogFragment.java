/*
 * Non-cancelable dialog that tells the user a newer app version exists. Its update button opens
 * the app's store page in a viewer and then dismisses. onCreateDialog builds a titleless,
 * transparent dialog as wide as the screen minus 64dp. The DialogFragment then puts the view from
 * onCreateView into it as the content.
 */
package com.belnera.tempo.modules.home;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.utils.Util;

public class UpdateAppDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_new_app_version, container, false);
        ButterKnife.bind(this, v);

        // setCancelable(false) blocks dismissal by back press and by touching outside, so the
        // update button is the only way out.
        setCancelable(false);
        return v;
    }

    @OnClick(R.id.tv_update)
    public void update() {
        Intent i = new Intent(Intent.ACTION_VIEW,
                              Uri.parse("https://play.google.com/store/apps/details?id=com.belnera.tempo"));
        startActivity(i);
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the whole device's display width, not the activity's. For example, a 1080px screen
        // where 64dp converts to 192px gives 888px.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels - (int) Util.convertDpToPixel(64);

        // Placeholder content only; the fragment later swaps in the view that onCreateView
        // returns.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // The transparent background lets the layout's own background show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setLayout comes after setContentView so the window takes this fixed width and wraps its
        // height.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }
}
