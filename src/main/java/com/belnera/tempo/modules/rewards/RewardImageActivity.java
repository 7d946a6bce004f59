/*
 * Shows one reward image full screen under a toolbar with a back arrow. onCreate reads the title
 * and image URL from the launching intent, puts the title in the action bar, loads the image with
 * Picasso and registers Zoomy so the image can be pinch-zoomed. The same two values are written to
 * and read from the saved-instance bundle under the intent keys. Each resume reports the screen
 * name to analytics.
 */
package com.belnera.tempo.modules.rewards;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ablanco.zoomy.Zoomy;
import com.ablanco.zoomy.ZoomyConfig;
import com.belnera.tempo.R;
import com.belnera.tempo.utils.GAUtils;
import com.squareup.picasso.Picasso;

public class RewardImageActivity extends AppCompatActivity {

    /**
     * These keys serve both as intent extras and as saved-state keys, so callers must use exactly
     * these names for the image and title to appear.
     */
    public static final String EXTRA_REWARD_URL = "extra_reward_url";
    public static final String EXTRA_REWARD_TITLE = "extra_reward_title";

    private static final String SCREEN_NAME = "Benefit image";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.iv_reward) ImageView mImageViewReward;

    /**
     * Either value stays null when the intent lacks that extra.
     */
    String url, title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_image);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar set on the line above, which is why this call
        // must come after setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent() != null) {
            title = getIntent().getStringExtra(EXTRA_REWARD_TITLE);
            url = getIntent().getStringExtra(EXTRA_REWARD_URL);
        }
        // With no title extra, the action bar keeps its default title.
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }
        // A null or empty URL skips the load, leaving the ImageView as the layout defines it.
        if (url != null && !url.isEmpty()) {
            Picasso.with(this).load(url).into(mImageViewReward);
        }
        ZoomyConfig config = new ZoomyConfig();
        Zoomy.Builder builder = new Zoomy.Builder(this)
                .target(mImageViewReward);
        builder.register();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_REWARD_TITLE, title);
        outState.putString(EXTRA_REWARD_URL, url);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(EXTRA_REWARD_TITLE);
            url = savedInstanceState.getString(EXTRA_REWARD_URL);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar's up arrow behaves like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }
}
