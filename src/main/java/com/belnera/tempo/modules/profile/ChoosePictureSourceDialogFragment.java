/*
 * Dialog that offers two picture sources, camera or gallery. Tapping one reports SOURCE_CAMERA or
 * SOURCE_GALLERY through the callback and then closes the dialog.
 */
package com.belnera.tempo.modules.profile;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;

public class ChoosePictureSourceDialogFragment extends DialogFragment {

    /**
     * Codes handed to the callback; compare against these constants rather than literal numbers.
     */
    public static final int SOURCE_CAMERA = 10;
    public static final int SOURCE_GALLERY = 20;

    private ChoosePictureSourceDialogFragment.ChooseSourceCallback mCallback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_choose_picture_source, container, false);

        ButterKnife.bind(this, v);

        return v;
    }

    /**
     * Must be called before either option is tapped, because both handlers call mCallback without
     * a null check. The callback is held only in this instance's field.
     */
    public void setCallback(ChoosePictureSourceDialogFragment.ChooseSourceCallback callback) {
        mCallback = callback;
    }

    @OnClick(R.id.view_take_photo)
    public void takePhotoClicked() {
        // The callback runs before dismiss, while the dialog is still showing.
        mCallback.onSourceSelected(SOURCE_CAMERA);
        dismiss();
    }

    @OnClick(R.id.view_open_gallery)
    public void openGallery() {
        mCallback.onSourceSelected(SOURCE_GALLERY);
        dismiss();
    }

    public interface ChooseSourceCallback {
        void onSourceSelected(int source);
    }
}
