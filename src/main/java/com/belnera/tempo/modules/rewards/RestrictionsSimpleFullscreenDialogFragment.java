/*
 * Full-screen dialog that shows redemption restrictions, which arrive as an HTML string and are
 * rendered through Html.fromHtml with a custom tag handler. The caller passes the text with
 * setRestrictions before the view is created. The raw string is saved under the "restrictions" key
 * and read back in onActivityCreated when the dialog is recreated. A long press on the body copies
 * the shown text to the clipboard, and the bottom action closes the dialog.
 */
package com.belnera.tempo.modules.rewards;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.belnera.tempo.R;
import com.belnera.tempo.utils.HtmlTagHandler;
import com.belnera.tempo.views.DarkFullscreenDialogFragment;

public class RestrictionsSimpleFullscreenDialogFragment extends DarkFullscreenDialogFragment {

    private static final String TAG = RestrictionsSimpleFullscreenDialogFragment.class.getSimpleName();

    @BindView(R.id.tv_body)
    TextView mTextViewRestrictions;

    /**
     * Raw HTML of the restrictions. If it is still null when onCreateView runs, the body is left
     * empty.
     */
    String mRestrictions;

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_fragment_redeem_restrictions, container, false);

        // Bind views
        ButterKnife.bind(this, v);

        // Set restrictions
        if (mRestrictions != null) {
            // The null image getter means images are not loaded; HtmlTagHandler receives tags the
            // standard parser does not handle itself.
            mTextViewRestrictions.setText(Html.fromHtml(mRestrictions, null, new HtmlTagHandler()));
        }

        return v;
    }

    public void setRestrictions(String restrictions) {
        mRestrictions = restrictions;
    }

    @OnClick(R.id.tv_bottom_action)
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A recreated dialog is a new instance with mRestrictions unset, so the saved string is
        // read here. This runs after onCreateView, which is why the text view is filled again at
        // this point.
        if (savedInstanceState != null) {
            mRestrictions = savedInstanceState.getString("restrictions");
            if (mRestrictions != null) {
                mTextViewRestrictions.setText(Html.fromHtml(mRestrictions, null, new HtmlTagHandler()));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The raw HTML is saved rather than the rendered text, so it can be parsed again on
        // restore.
        outState.putString("restrictions", mRestrictions);
    }

    @OnLongClick(R.id.tv_body)
    public boolean copyRestrictions() {
        // Define ClipboardManager and ClipData
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the rendered text from the view, so the HTML tags are not part of the clip.
        ClipData clip = ClipData.newPlainText("Restricciones de canje", mTextViewRestrictions.getText().toString());
        // Set clip to clipboard
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }

        // Show toast after copying
        Toast.makeText(getActivity(), R.string.text_copied, Toast.LENGTH_LONG).show();

        // Returning true consumes the long press, so no click is delivered afterwards.
        return true;
    }
}
