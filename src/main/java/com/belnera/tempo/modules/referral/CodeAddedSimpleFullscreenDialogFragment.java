/*
 * Full-screen confirmation dialog that shows two HTML-formatted texts and closes on tv_ok. Callers
 * set the texts with the chainable setBody before the dialog is shown, because onCreateView
 * renders whatever body1 and body2 hold at that moment.
 */
package com.belnera.tempo.modules.referral;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.utils.HtmlTagHandler;
import com.belnera.tempo.views.DarkFullscreenDialogFragment;

public class CodeAddedSimpleFullscreenDialogFragment extends DarkFullscreenDialogFragment {

    String body1;
    String body2;

    @BindView(R.id.tv_body1) TextView mTextViewBody1;
    @BindView(R.id.tv_body2) TextView mTextViewBody2;

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_fragment_referrall_code_added, container, false);

        ButterKnife.bind(this, v);

        // body1 and body2 are saved with the fragment state and restored here after the
        // fragment is recreated.
        if (savedInstanceState != null) {
            body1 = savedInstanceState.getString("body1");
            body2 = savedInstanceState.getString("body2");
        }
        mTextViewBody1.setText(Html.fromHtml(body1, null, new HtmlTagHandler(false)));
        mTextViewBody2.setText(Html.fromHtml(body2, null, new HtmlTagHandler(false)));

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("body1", body1);
        outState.putString("body2", body2);
    }

    @OnClick(R.id.tv_ok)
    public void ok() {
        dismiss();
    }

    /**
     * Returns this so that the call can be chained directly onto construction.
     */
    public CodeAddedSimpleFullscreenDialogFragment setBody(String body1, String body2) {
        this.body1 = body1;
        this.body2 = body2;
        return this;
    }
}
