/*
 * A dark full-screen dialog with a title, an HTML body and a bottom action text. Callers chain
 * setters that store values in fields, then show the fragment. The stored values are copied into
 * the views only when the view is created, and ButterKnife binds the views and routes clicks to
 * the handlers. A long press on the body can copy its text to the clipboard.
 */
package com.belnera.tempo.views;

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

/**
 * Simple dialog that contains a title and a body.
 * The dialog can have a bottom action.
 */
public final class SimpleFullscreenDialogFragment extends DarkFullscreenDialogFragment {
    @BindView(R.id.tv_title)
    TextView mTextViewTitle;
    @BindView(R.id.tv_bottom_action)
    TextView mTextViewActionBottom;
    @BindView(R.id.tv_body)
    TextView mTextViewBody;

    /**
     * These values are read only in onCreateView, so setting them after the view exists does not
     * change the displayed text.
     */
    String mTitle;
    String mBody;
    String mBottom;

    OnClickListener mOnClickListener;
    OnDismissListener mOnDismissListener;

    /**
     * Off by default, so a long press on the body does nothing unless setCopyBodyEnabled(true) is
     * called.
     */
    boolean mEnableCopyBody = false;

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnClickListener {
        void onClick();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_dark_full_screen, container, false);
        ButterKnife.bind(this, view);

        // A null value leaves the view with whatever text the layout gives it.
        if (mTitle != null) {
            mTextViewTitle.setText(mTitle);
        }
        if (mBody != null) {
            // The body is parsed as HTML with a custom tag handler, so markup in the string is
            // rendered rather than shown as text.
            mTextViewBody.setText(
                    Html.fromHtml(mBody, null, new HtmlTagHandler()));
        }
        if (mBottom != null) {
            mTextViewActionBottom.setText(mBottom);
        }

        return view;
    }

    @OnLongClick(R.id.tv_body)
    public boolean onBodyLongClick() {
        if (mEnableCopyBody) {
            copyBodyToClipboard();
        }
        return true;
    }

    @OnClick(R.id.tv_bottom_action)
    public void onActionClick() {
        if (mOnClickListener != null) {
            mOnClickListener.onClick();
        } else {
            dismiss();
        }
    }

    /**
     * Each setter returns this so calls can be chained while the fragment is being built.
     */
    public SimpleFullscreenDialogFragment setTitle(String title) {
        mTitle = title;
        return this;
    }

    public SimpleFullscreenDialogFragment setBody(String body) {
        mBody = body;
        return this;
    }

    public SimpleFullscreenDialogFragment setActionText(String action) {
        mBottom = action;
        return this;
    }

    public SimpleFullscreenDialogFragment setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public SimpleFullscreenDialogFragment setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public SimpleFullscreenDialogFragment setCopyBodyEnabled(boolean enabled) {
        mEnableCopyBody = enabled;
        return this;
    }

    /**
     * Copies the body text as displayed, after HTML rendering, under a fixed clip label. The toast
     * is shown whether or not a clipboard service was returned.
     */
    public boolean copyBodyToClipboard() {
        ClipboardManager clipboard = (ClipboardManager)
                getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Restricciones de canje",
                mTextViewBody.getText().toString());
        if (clipboard != null)
            clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), R.string.text_copied, Toast.LENGTH_LONG).show();
        return true;
    }
}
