package com.belnera.tempo.views;

import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Base of the app's full-screen dialogs: a black window without title or status bar that covers
 * the whole screen. Each subclass inflates its own layout in onCreateView.
 */
public class DarkFullscreenDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
}
