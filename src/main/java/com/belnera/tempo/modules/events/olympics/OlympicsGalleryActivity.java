/*
 * Reuses the shared gallery screen for one olympics event. It reads the event id from the intent
 * and fetches each requested page through the presenter's olympics gallery call. It also reports a
 * screen name for analytics whenever the activity resumes.
 */
package com.belnera.tempo.modules.events.olympics;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belnera.tempo.modules.gallery.GalleryActivity;
import com.belnera.tempo.modules.gallery.GalleryContract;
import com.belnera.tempo.utils.GAUtils;

public class OlympicsGalleryActivity extends GalleryActivity {

    private static final String TAG = OlympicsGalleryActivity.class.getSimpleName();

    public static final String EXTRA_OLYMPIC_ID = "extra_olympics_id";
    private static final String SCREN_NAME = "Olympics Gallery";

    int mOlympicsId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Get Olympic ID
        if (getIntent() != null) {
            // Read before super.onCreate so the field is set before any base-class setup runs; a
            // missing extra leaves 0.
            mOlympicsId = getIntent().getIntExtra(EXTRA_OLYMPIC_ID, 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getData(GalleryContract.Presenter presenter, int page) {
        // The base gallery supplies both the presenter and the page number; this override only
        // adds the event id.
        presenter.getOlympicsGallery(mOlympicsId, page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning to the screen counts again.
        GAUtils.sendScreenName(this, SCREN_NAME);
    }
}
