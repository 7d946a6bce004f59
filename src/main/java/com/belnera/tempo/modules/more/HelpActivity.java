/*
 * Help and contact: frequent questions, a WhatsApp chat or an e-mail to support, and the about
 * screen. Its views are bound by the committed HelpActivity_ViewBinding.
 */
package com.belnera.tempo.modules.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.WebViewActivity;

public class HelpActivity extends ATEActivity {

    Toolbar mToolbar;
    View mViewFAQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Must follow setContentView, since binding looks the views up in the layout just set;
        // mToolbar is null before it.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.help_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** The app's frequent questions are a web page; FAQActivity holds only a challenge's questions. */
    public void goToFaq() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Opens in the app's WebViewActivity, with the page address and title taken from string
        // resources.
        intent.putExtra(WebViewActivity.EXTRA_URL, getString(R.string.url_faq));
        intent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.faq));
        startActivity(intent);
    }

    public void goToWhatsapp() {
        // The support number from resources goes into a WhatsApp send link; ACTION_VIEW lets the
        // system choose the WhatsApp app or a browser.
        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + getString(R.string.help_whatsapp_number));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void goToEmail() {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto; the address rides
        // in the URI and the subject in an extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", getString(R.string.help_support_email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.help_email_subject));
        // The chooser asks every time, titled from resources, instead of using a default app.
        startActivity(Intent.createChooser(intent, getString(R.string.help_email_chooser)));
    }

    public void goToAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like Back, returning to whatever screen opened help.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
