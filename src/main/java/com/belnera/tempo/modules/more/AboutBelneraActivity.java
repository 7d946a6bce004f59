/*
 * Shows a static about page: a toolbar whose up arrow acts as back, and a text view filled from an
 * HTML string resource, with the screen name sent to analytics on each resume.
 */
package com.belnera.tempo.modules.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.utils.GAUtils;

public class AboutBelneraActivity extends ATEActivity {
    private static final String SCREEN_NAME = "About Belnera";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_about_belnera)
    TextView mTextViewAboutBelnera;

    /**
     * The single-argument Html.fromHtml is deprecated on newer API levels, and the annotation
     * silences that warning.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_belnera);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.activity_about_belnera_title);

        // fromHtml turns the markup in the string resource into styled text, so the formatting is
        // kept in the resource rather than in the layout.
        mTextViewAboutBelnera.setText(Html.fromHtml(getString(R.string.about_belnera)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }
}
