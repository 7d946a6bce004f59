/*
 * Shows one connectable fitness API, passed in as JSON in the launching intent, and lets the user
 * connect or disconnect it. onCreate decodes the Api, tints the screen with Company colors,
 * rewrites some API names to short keys, and picks the detail view or the success view by
 * comparing the logged-in user's app with that key. The connect button opens
 * ConnectAppDialogFragment, which calls back onApiConnected when the web flow reports success.
 * Disconnect asks for confirmation, then calls VolleyUtils.disconnectApi. The Realm instance
 * opened in onCreate is held until onDestroy closes it.
 */
package com.belnera.tempo.modules.appconnection;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.http.VolleyUtils;
import com.belnera.tempo.interfaces.ApiConnectionCallback;
import com.belnera.tempo.interfaces.OnApiDisconnectedListener;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.Api;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

public class ApiDetailActivity extends AppCompatActivity implements ApiConnectionCallback {

    /**
     * Intent extra key; its value must be a Gson JSON serialisation of Api, as decoded in
     * onCreate.
     */
    public static final String EXTRA_API = "exta_api";

    private static final String TAG = ApiDetailActivity.class.getSimpleName();

    private static final String SCREEN_NAME = "Connect App";

    @BindView(R.id.iv_iso)
    ImageView mImageApi;

    @BindView(R.id.imageview_api_connected)
    ImageView mImageApiConnected;

    @BindView(R.id.tv_api_description)
    TextView mTextViewApiDescription;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_connect)
    TextView mTextViewConnect;

    @BindView(R.id.tv_watch_tutorial)
    TextView mTextViewWatchTutorial;

    @BindView(R.id.view_api_detail)
    View mViewApiDetail;

    @BindView(R.id.view_success_api_connected)
    View mViewSuccess;

    @BindView(R.id.view_fitbit_note)
    View mViewFitbitNote;

    @BindView(R.id.viewStub)
    ViewStub mViewsStubFetchingInfo;

    Api mApi;
    User mUser;
    Realm mRealm;

    /**
     * Set only by onApiConnected; once true, back navigation opens MainActivity instead of
     * returning to the previous screen.
     */
    boolean successConnected = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.api_detail_activity);
        ButterKnife.bind(this);

        // setStatusBarColor and setNavigationBarColor exist only from Lollipop, so older devices
        // keep the theme colors. Color.parseColor throws IllegalArgumentException if the company
        // color string is not a valid color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(Company.getPrimaryColor()));
            window.setNavigationBarColor(Color.parseColor(Company.getPrimaryColor()));
        }

        // SRC_IN keeps the background drawable's shape and alpha but replaces its colors with the
        // accent color.
        mTextViewConnect.getBackground().setColorFilter(
                Color.parseColor(Company.getAccentColor()),
                PorterDuff.Mode.SRC_IN);

        // If the extra is absent, getStringExtra returns null and Gson's fromJson then returns
        // null, leaving mApi null.
        if (getIntent() != null) {
            String apiString = getIntent().getStringExtra(EXTRA_API);
            Gson gson = new Gson();
            mApi = gson.fromJson(apiString, Api.class);
        }

        // Kept open for the activity's lifetime because mUser is a managed object read through it;
        // onDestroy closes it.
        mRealm = Realm.getDefaultInstance();
        mUser = mRealm.where(User.class).findFirst();

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.connect_app));
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(
                    Company.getPrimaryColor())));
        }

        // The description and both images come from resource ids carried by the Api, so the same
        // icon appears in the detail view and the success view.
        if (mApi != null) {
            mTextViewApiDescription.setText(mApi.getDescripResId());
            mImageApi.setImageDrawable(ResourcesCompat.getDrawable(getResources(), mApi.getIsoResId(), null));
            mImageApiConnected.setImageDrawable(ResourcesCompat.getDrawable(getResources(), mApi.getIsoResId(), null));
        }

        // The name rewrites below run before any comparison that uses the name, so the connection
        // check, connectApp and the dialog's app key all see the short form.
        if (mApi.getName().equalsIgnoreCase("mapmyfitness")) {
            mApi.setName("mmf");
        }

        if (mApi.getName().equalsIgnoreCase("runtastic")) mTextViewWatchTutorial.setVisibility(View.VISIBLE);

        if (mApi.getName().equalsIgnoreCase("Apple Health")) mApi.setName("apple");

        if (mApi.getName().equalsIgnoreCase("fitbit")) mViewFitbitNote.setVisibility(View.VISIBLE);


        // The success view appears only when the stored app exactly equals the lowercased,
        // possibly rewritten, name; a null or empty stored app always leads to the detail view.
        if (User.getLoggedUserApp() != null && !User.getLoggedUserApp().isEmpty()
                && User.getLoggedUserApp().equals(mApi.getName().toLowerCase())) {
            mViewApiDetail.setVisibility(View.GONE);
            mViewSuccess.setVisibility(View.VISIBLE);
        } else {
            mViewApiDetail.setVisibility(View.VISIBLE);
            mViewSuccess.setVisibility(View.GONE);
            Util.log(TAG, "Api connected " + User.getLoggedUserApp() + " - " + mApi.getName());
        }

        // For this API the connect button is hidden, so connectApp can't be reached from this
        // screen.
        if (mApi.getName().equalsIgnoreCase("polar")) {
            mTextViewConnect.setVisibility(View.GONE);
        }

        // A zero id means the Api has no extra info layout; otherwise the stub is replaced by that
        // layout. ViewStub.inflate may run only once, and onCreate runs once per instance.
        if (mApi.getFetchingInfoViewId() != 0) {
            mViewsStubFetchingInfo.setLayoutResource(mApi.getFetchingInfoViewId());
            mViewsStubFetchingInfo.inflate();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so that it follows the same
        // successConnected rule.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_connect)
    public void connectApp() {
        // This exact, case-sensitive match works because onCreate has already rewritten this API's
        // name to its short key; that API gets a warning toast instead of the web connection
        // dialog.
        if (mApi.getName().equals("apple")) {
            Toast.makeText(this, R.string.toast_warning_apple_health, Toast.LENGTH_LONG).show();
        } else {
            // The dialog gets the connection URL, the image id and the lowercased name; the name
            // becomes the app value stored on the User when the web flow succeeds.
            ConnectAppDialogFragment connectAppDialogFragment = new ConnectAppDialogFragment();
            connectAppDialogFragment.setUrlcone(mApi.getUrl_connection());
            connectAppDialogFragment.setImgcone(mApi.getImageResId());
            connectAppDialogFragment.setAppcone(mApi.getName().toLowerCase());
            connectAppDialogFragment.show(getFragmentManager(), "");
        }
    }

    @OnClick(R.id.tv_watch_tutorial)
    public void goToTutorial() {
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.url_runtastic_tutorial)));
        try {
            startActivity(intent);
        } catch (Exception e) {
            // No app can open the tutorial link; ignore silently.
        }
    }

    /**
     * Reports whether a package exists by asking PackageManager for its info; the lookup throws
     * NameNotFoundException when the package is absent, which maps to false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @OnClick(R.id.tv_disconnect)
    public void disconnect() {
        // Confirmation dialog; nothing is sent until the positive button is pressed, and cancel
        // only dismisses it.
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog
                .Builder(this, R.style.AlertDialogTheme)
                .setTitle(R.string.dialog_disconnect_api_title)
                .setMessage(R.string.dialog_disconnect_api_message)
                .setPositiveButton(R.string.disconnect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GAUtils.sendEvent(ApiDetailActivity.this,
                                "App connection",
                                "Disconnect app",
                                null, -1L);

                        // Shown while the disconnect request runs; both listener callbacks dismiss
                        // it.
                        final ProgressDialog progressDialog = new ProgressDialog(
                                ApiDetailActivity.this);
                        progressDialog.setMessage(getString(R.string.progressdialog_disconnecting));
                        progressDialog.show();

                        // On success the screen switches back to the detail view, which holds the
                        // connect button. On failure the views stay as they were and a toast
                        // reports the error.
                        VolleyUtils.disconnectApi(ApiDetailActivity.this,
                                new OnApiDisconnectedListener() {
                                    @Override
                                    public void onApiDisconnected() {
                                        if (progressDialog != null) progressDialog.dismiss();
                                        mViewApiDetail.setVisibility(View.VISIBLE);
                                        mViewSuccess.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onErrorResponse() {
                                        if (progressDialog != null) progressDialog.dismiss();
                                        Toast.makeText(ApiDetailActivity.this,
                                                getString(R.string.toast_disconnect_api_error),
                                                Toast.LENGTH_LONG).show();
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // getButton returns null until the dialog has been shown, so button tinting waits for the
        // show listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                    dialog.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(Color.parseColor(Company.getAccentColor()));
                    dialog.getButton(android.support.v7.app.AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(Color.parseColor(Company.getAccentColor()));
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // After a connection made in this session, back starts MainActivity and finishes this
        // screen instead of popping back to the previous one.
        if (successConnected) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen view is reported on every resume, so returning from another activity counts
        // again.
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }

    @Override
    protected void onDestroy() {
        // Closing the Realm invalidates mUser, so nothing may read that object after this point.
        if (mRealm != null) {
            mRealm.close();
        }
        super.onDestroy();
    }

    @Override
    public void onApiConnected() {
        // The dialog calls this from its JavaScript bridge method, which WebView runs off the main
        // thread, so the view changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                successConnected = true;
                mViewApiDetail.setVisibility(View.GONE);
                mViewSuccess.setVisibility(View.VISIBLE);
            }
        });
    }
}
