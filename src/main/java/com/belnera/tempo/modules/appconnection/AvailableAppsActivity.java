/*
 * Lists the apps the user can connect and passes the user's current app value to the adapter.
 * onCreate binds the views, opens a Realm to read the first User and loads the API list once from
 * Util.getAvailableApis. onResume rebuilds the adapter every time with the user's current app
 * value, so a connection made on another screen is reflected on return. onDestroy closes the
 * Realm.
 */
package com.belnera.tempo.modules.appconnection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Api;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class AvailableAppsActivity extends ATEActivity {

    private static final String TAG = AvailableAppsActivity.class.getSimpleName();

    private static final String SCREEN_NAME = "Compatible Apps";

    List<Api> mListApis = new ArrayList<>();

    AppAdapter mAdapter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    User mUser;
    Realm mRealm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_apps);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.activity_available_apps_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRealm = Realm.getDefaultInstance();
        // mUser stays a managed object, so later getApp calls read the latest stored value while
        // the Realm is open.
        mUser = mRealm.where(User.class).findFirst();

        mListApis = Util.getAvailableApis(this);
    }

    private void setUpAdapter() {
        String connectedApp = mUser.getApp();
        // A null app becomes an empty string, so the adapter always receives a non-null value for
        // the connected app.
        if (connectedApp == null) {
            connectedApp = "";
        }
        Util.log(TAG, "Connected api -> " + connectedApp);
        // A new adapter and layout manager are installed on each resume instead of the old adapter
        // being updated.
        mAdapter = new AppAdapter(mListApis, connectedApp, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        GAUtils.sendScreenName(this, SCREEN_NAME);
        setUpAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRealm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
