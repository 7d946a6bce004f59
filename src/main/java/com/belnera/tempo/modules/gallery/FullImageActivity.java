/*
 * Displays one image full screen, with an optional action-bar title, both taken from intent
 * extras. Picasso loads the URL into the ImageView asynchronously, and Zoomy is registered on the
 * same view for pinch zoom. Title and URL are also saved to and read from the instance state under
 * the same keys as the extras.
 */
package com.belnera.tempo.modules.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ablanco.zoomy.Zoomy;
import com.ablanco.zoomy.ZoomyConfig;
import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.squareup.picasso.Picasso;

public class FullImageActivity extends ATEActivity {

    @BindView(R.id.iv_reward)
    ImageView mImageViewReward;

    String title;
    String url;

    public final static String EXTRA_TITLE = "extra_reward_title";
    public final static String EXTRA_URL = "extra_reward_url";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        ButterKnife.bind(this);
        // getSupportActionBar is not null-checked here, so the activity theme must provide an
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if(getIntent() != null) {
            title = getIntent().getStringExtra(EXTRA_TITLE);
            url = getIntent().getStringExtra(EXTRA_URL);
        }
        if(title != null) {
            getSupportActionBar().setTitle(title);
        }
        // A null or empty URL skips loading and leaves the image view as the layout defines it.
        if(url != null && !url.isEmpty()) {
            Picasso.with(this).load(url).into(mImageViewReward);
        }
        ZoomyConfig config = new ZoomyConfig();
        Zoomy.Builder builder = new Zoomy.Builder(this).target(mImageViewReward);
        builder.register();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_TITLE, title);
        outState.putString(EXTRA_URL, url);
    }

    /**
     * This runs after onCreate, so the restored values only refill the fields; the title and image
     * already shown are not set again here.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
            title = savedInstanceState.getString(EXTRA_TITLE);
            url = savedInstanceState.getString(EXTRA_URL);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The home arrow acts like back and closes this screen.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
