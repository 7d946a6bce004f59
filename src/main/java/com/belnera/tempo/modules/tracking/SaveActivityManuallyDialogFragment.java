/*
 * Shows a full-screen dialog where the user types a distance and a duration in minutes for an
 * activity, greeted by the logged-in user's name. On save, both fields must be non-empty and parse
 * as numbers before the registered OnSaveListener gets the distance and the duration converted to
 * seconds, and the dialog closes. Otherwise a toast asks for the details and the dialog stays
 * open. The listener is set through setOnSaveListener before the dialog is shown.
 */
package com.belnera.tempo.modules.tracking;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.ThemeUtils;
import com.belnera.tempo.views.DarkFullscreenDialogFragment;

public class SaveActivityManuallyDialogFragment extends DarkFullscreenDialogFragment {

    @BindView(R.id.edittext_distance)
    AppCompatEditText mEditTextDistance;
    @BindView(R.id.edittext_duration)
    AppCompatEditText mEditTextDuration;
    @BindView(R.id.tv_name)
    TextView mTextViewName;

    /**
     * This may be null. save then closes the dialog without parsing or reporting the input.
     */
    OnSaveListener mOnSaveListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the dialog framework adds the returned view itself.
        View v = inflater.inflate(R.layout.dialog_fragment_save_activity_manually, container, false);
        // Fills the @BindView fields and wires the tv_save click to save. The fields are null
        // until this runs, so it must come before the lines below.
        ButterKnife.bind(this, v);

        mTextViewName.setText(User.getLoggedUserName() + ",");


        // Tints each field's background white with PorterDuff SRC and gives the cursor a dark
        // grey, which keeps input visible on the dark dialog.
        mEditTextDistance.getBackground().setColorFilter
                (ContextCompat.getColor(getActivity(), R.color.md_white_1000), PorterDuff.Mode.SRC);
        ThemeUtils.setCursorColor(mEditTextDistance, ContextCompat.getColor(getActivity(), R.color.grey_dark));

        mEditTextDuration.getBackground().setColorFilter
                (ContextCompat.getColor(getActivity(), R.color.md_white_1000), PorterDuff.Mode.SRC);
        ThemeUtils.setCursorColor(mEditTextDuration, ContextCompat.getColor(getActivity(), R.color.grey_dark));

        return v;
    }

    /**
     * Returns this so the call can be chained when the dialog is created.
     */
    public SaveActivityManuallyDialogFragment setOnSaveListener(OnSaveListener listener) {
        mOnSaveListener = listener;
        return this;
    }


    @OnClick(R.id.tv_save)
    public void save() {
        // Either field being empty leads to the else branch, which shows a toast without
        // dismissing.
        if (!mEditTextDuration.getText().toString().isEmpty()
                && !mEditTextDistance.getText().toString().isEmpty()) {

            // Duration is entered in minutes and passed on in seconds
            if (mOnSaveListener != null) {
                float distance;
                int duration;
                try {
                    // For example, "5.2" and "30" give distance 5.2f and duration 1800. A duration
                    // such as "30.5" makes Integer.valueOf throw, so a toast is shown and the
                    // early return keeps the dialog open.
                    distance = Float.valueOf(mEditTextDistance.getText().toString());
                    duration = Integer.valueOf(mEditTextDuration.getText().toString()) * 60;
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), R.string.toast_warning_fill_activity_details, Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                mOnSaveListener.onSave(distance, duration);
            }

            // Reached after a successful save, or when no listener is set.
            dismiss();

        } else {
            Toast.makeText(getActivity(), R.string.toast_warning_fill_activity_details, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Receives the distance as typed and the duration in seconds.
     */
    public interface OnSaveListener {
        void onSave(float distance, int duration);
    }
}
