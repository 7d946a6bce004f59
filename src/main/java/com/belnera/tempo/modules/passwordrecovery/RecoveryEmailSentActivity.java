/*
 * Confirms that a recovery email was sent, building its message from the address passed in
 * EXTRA_EMAIL. The OK click closes the screen the same way Back does.
 */
package com.belnera.tempo.modules.passwordrecovery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;

public class RecoveryEmailSentActivity extends AppCompatActivity {

    public static final String EXTRA_EMAIL = "extra_email";

    @BindView(R.id.tv_message)
    TextView mTextttViewMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery_email_sent);
        ButterKnife.bind(this);

        // Without an intent the message view keeps whatever text the layout gives it.
        if (getIntent() != null) {
            String email = getIntent().getStringExtra(EXTRA_EMAIL);
            // The string resource is formatted with the email and then parsed as HTML, so markup
            // in the resource is rendered rather than shown literally.
            mTextttViewMessage.setText(Html.fromHtml(getString(R.string.recovery_email_sent, email)));
        }
    }

    @OnClick(R.id.tv_ok)
    public void ok() {
        onBackPressed();
    }
}
