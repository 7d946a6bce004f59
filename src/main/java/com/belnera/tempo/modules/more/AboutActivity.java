/*
 * Shows the about screen: the installed version name, rows linking to the about page, store
 * rating, terms and privacy policy, and a background check against the server's latest version. If
 * the server reports a higher version code than the installed one, the status text changes and
 * isLatest turns false. Only then does a tap on the version row open the store link; until the
 * check succeeds, that row does nothing.
 */
package com.belnera.tempo.modules.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belnera.tempo.R;
import com.belnera.tempo.http.VolleyCustomRequest;
import com.belnera.tempo.http.VolleySingleton;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends ATEActivity {
    private static final String TAG = AboutActivity.class.getSimpleName();
    private static final String SCREEN_NAME = "About";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_version)
    TextView mTextViewVersion;
    @BindView(R.id.tv_version_status)
    TextView mTextViewVersionStatus;

    /**
     * Starts true so the version row stays inactive until checkForUpdates finds a newer version;
     * nothing here sets it back to true.
     */
    boolean isLatest = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.activity_about_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Shows the version name; the comparison below uses the numeric version code instead.
        mTextViewVersion.setText(Util.getAppVersionName(this));

        // The request is sent on every creation of the activity, including recreation after a
        // configuration change.
        checkForUpdates();
    }

    private void checkForUpdates() {
        VolleyCustomRequest jsonRequest = new VolleyCustomRequest(
                "https://api.example/api/app/9/config.php?action=get_last_version",
                null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Util.log(TAG, response);
                        try {
                            // optBoolean falls back to false, so a missing or non-boolean
                            // "success" counts as failure without throwing.
                            boolean success = new JSONObject(response).optBoolean("success", false);
                            if (success) {
                                // getJSONObject and getInt throw JSONException if payload or
                                // last_version is missing, and the catch below then leaves the
                                // status text unchanged.
                                int lastVersion = new JSONObject(response).getJSONObject("payload").getInt("last_version");
                                // Example: the server says 12 and version code 10 is installed, so
                                // an update is shown; if both are 12, nothing changes.
                                if (lastVersion > Util.getAppVersionCode(AboutActivity.this)) {
                                    isLatest = false;
                                    mTextViewVersionStatus.setText(R.string.version_status_update_available);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, so the status text keeps its layout value and isLatest
                // stays true.
                Util.log(TAG, "Error getting last version");
            }
        });

        // The request is queued on the app-wide Volley queue, which sends it and delivers the
        // listeners above.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonRequest);
    }

    @OnClick(R.id.view_version)
    public void update() {
        if (!isLatest) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.play_store_link)));
            startActivity(intent);
        }
    }

    @OnClick(R.id.view_about_belnera)
    public void goToAbout() {
        startActivity(new Intent(this, AboutBelneraActivity.class));
    }

    @OnClick(R.id.view_rate)
    public void rateThisApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.play_store_link)));
        startActivity(intent);
    }

    @OnClick(R.id.view_terms_of_use)
    public void goToTermsOfUse() {
        // The try block logs a failure to start the viewer, for example when no app can open the
        // URL, instead of letting the exception escape the click.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.url_terms_of_use)));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.view_privacy_policy)
    public void goToPrivacyPolicy() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.url_privacy_policy)));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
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
