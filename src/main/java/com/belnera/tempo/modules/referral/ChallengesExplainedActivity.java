/*
 * Shows the challenges explanation, with its second line rendered from an HTML string resource,
 * and a link that opens MainActivity with a tab extra. Unlike the other explanation screens in
 * this package, it extends AppCompatActivity directly. Each resume reports SCREEN_NAME through
 * GAUtils.
 */
package com.belnera.tempo.modules.referral;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.HtmlTagHandler;

public class ChallengesExplainedActivity extends AppCompatActivity {

    private static final String SCREEN_NAME = "Challenges Description";
    @BindView(R.id.tv_2) TextView mTextViewLine2;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges_explained);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.challenges);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Html.fromHtml parses the resource text and passes tags it does not handle itself to
        // HtmlTagHandler, so this line can carry markup that plain layout text cannot.
        mTextViewLine2.setText(Html.fromHtml(
                getString(R.string.challenges_explained_line_2), null, new HtmlTagHandler()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.tv_go_to_challenges)
    public void goToChallenges() {

        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity reads the tab index 0 under the key extra_tab, so both the key and the
        // value must match what it expects.
        intent.putExtra("extra_tab", 0);
        startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }

}
