/*
 * Full-screen dialog in which the user types a code. Tapping tv_add sends an event for any
 * non-empty entry and then hands the text to the registered OnAddCodeListener. setListener must be
 * called before the tap; otherwise the event is still sent but the code reaches no one.
 */
package com.belnera.tempo.modules.referral;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.views.DarkFullscreenDialogFragment;

public class AddCodeSimpleDialogFragment extends DarkFullscreenDialogFragment {

    @BindView(R.id.edittext_code) EditText mEditTextCode;
    OnAddCodeListener mListener;
    String mRestrictions;

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_fragment_add_code, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick (R.id.tv_add)
    public void addCode() {

        // Empty input is ignored silently, with no event and no callback. Whitespace-only text is
        // not empty, so it passes through unchanged.
        if (!mEditTextCode.getText().toString().isEmpty()) {
            GAUtils.sendEvent(getActivity(), "Referral", "Add referral code", null, -1L);

            if (mListener != null) {
                mListener.onCodeAdded(mEditTextCode.getText().toString());
            }
        }
    }

    public void setListener(OnAddCodeListener listener) {
        mListener = listener;
    }

    public interface OnAddCodeListener {
        /**
         * Receives the raw text exactly as typed, without trimming.
         */
        void onCodeAdded(String code);
    }
}
