/*
 * A full-screen dialog that reports the result of a kilometre sync, choosing a message and icon
 * from the response code string. The caller sets the code with the chainable setResponseCode
 * before showing the dialog. The code is saved with instance state, so a recreated dialog shows
 * the same result.
 */
package com.belnera.tempo.modules.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.views.DarkFullscreenDialogFragment;

public class UpdateKmResponseDialogFragment extends DarkFullscreenDialogFragment {
    /**
     * "200" means new exercises arrived, "300" means none did, and any other code is shown as a
     * server error.
     */
    private static final String SUCCESS_NEW_EXERCISES = "200";
    private static final String SUCCESS_NO_NEW_EXERCISES = "300";
    private static final String STATE_RESPONSE = "state_response";
    String mResponse;
    @BindView(R.id.tv_message)
    TextView mTextViewMessage;
    @BindView(R.id.imageView)
    ImageView mImageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_update_km_response, container, false);
        ButterKnife.bind(this, v);

        // A recreated fragment never gets setResponseCode called on it, so the code is restored
        // from the saved state.
        if (savedInstanceState != null) {
            mResponse = savedInstanceState.getString(STATE_RESPONSE);
        }

        switch (mResponse) {
            case SUCCESS_NEW_EXERCISES:
                mTextViewMessage.setText(getString(R.string.sync_km_new_activities));
                mImageView.setImageResource(R.drawable.ic_sync_km_new_exercises);
                break;

            case SUCCESS_NO_NEW_EXERCISES:
                mTextViewMessage.setText(getString(R.string.sync_km_no_new_activities));
                mImageView.setImageResource(R.drawable.ic_sync_km_no_new_exercises);
                break;

            default:
                mTextViewMessage.setText(getString(R.string.sync_km_server_error));
                mImageView.setImageResource(R.drawable.ic_sync_km_server_error);
                break;
        }

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the code here is what lets onCreateView restore it after recreation.
        outState.putString(STATE_RESPONSE, mResponse);
    }

    /**
     * It returns this so the code can be set and the dialog shown in a single chain.
     */
    public UpdateKmResponseDialogFragment setResponseCode(String response) {
        mResponse = response;
        return this;
    }

    @OnClick(R.id.btn_ok)
    public void ok() {
        dismiss();
    }
}
