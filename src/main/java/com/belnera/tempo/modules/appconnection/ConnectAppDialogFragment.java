/*
 * Runs an API's web connection page inside a full-screen dialog and turns its result into a stored
 * connection. The caller sets the URL, image and app key, then shows the fragment. onCreateView
 * wipes WebView storage, adds a JavaScript bridge and loads the URL with the user's token as a
 * query parameter. The page reports its outcome through the bridge's messdialog, which closes the
 * dialog and, on an accepted result, saves the app key on the User, records a sync time and
 * notifies the hosting activity through ApiConnectionCallback. SwAWebClient shows a progress
 * dialog while each page loads.
 */
package com.belnera.tempo.modules.appconnection;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.interfaces.ApiConnectionCallback;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.Date;

public class ConnectAppDialogFragment extends DialogFragment {

    public static final String TAG = ConnectAppDialogFragment.class.getSimpleName();

    /**
     * App key set by the caller before show; it is written to User.setApp when the page reports
     * success.
     */
    public String Appcone;
    public int imgcone;

    public String getAppcone() {
        return Appcone;
    }

    public void setAppcone(String appcone) {
        Appcone = appcone;
    }

    public int getImgcone() {
        return imgcone;
    }

    public void setImgcone(int imgcone) {
        this.imgcone = imgcone;
    }

    ProgressDialog progressDialog;
    /**
     * Connection page URL; it must be set before show, since onCreateView loads it with a query
     * string appended.
     */
    public String urlcone;

    int app_select_img = 0;

    @BindView(R.id.web_fragment)
    WebView mWebView;

    public String getUrlcone() {
        return urlcone;
    }

    public void setUrlcone(String urlcone) {
        this.urlcone = urlcone;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_app_connection, container, false);

        ButterKnife.bind(this, rootView);

        // Requested here because DialogFragment installs this view into the dialog only after
        // onCreateView returns, and window features can't be requested once content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Clears form data, cache, history, stored databases and web storage, plus cookies from
        // Lollipop where removeAllCookies exists, so the page starts without any session left by
        // an earlier connection.
        mWebView.clearFormData();
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearSslPreferences();
        mWebView.clearMatches();
        mWebView.getContext().deleteDatabase("webview.db");
        mWebView.getContext().deleteDatabase("webviewCache.db");
        mWebView.getSettings().setDatabaseEnabled(false);
        mWebView.getSettings().setDomStorageEnabled(false);
        mWebView.getSettings().setSaveFormData(false);
        WebStorage.getInstance().deleteAllData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
        }

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));

        MyJavaScriptInterface myJavaScriptInterface = new MyJavaScriptInterface(getActivity());
        // Page script reaches MyJavaScriptInterface as the global object AndroidFunction; only its
        // @JavascriptInterface methods are callable from script.
        mWebView.addJavascriptInterface(myJavaScriptInterface, "AndroidFunction");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new SwAWebClient());

        mWebView.getSettings().setUserAgentString(
                "Mozilla/5.0 (Linux; Android 4.1.1; HTC One X Build/JRO03C)"
                        + " AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.58"
                        + " Mobile Safari/537.31");

        // The token travels as a query parameter: a URL u is loaded as u?token= followed by the
        // token.
        String postData = "token=" + User.getLoggedUserToken();
        mWebView.loadUrl(getUrlcone() + "?" + postData);

        getActivity().getFragmentManager().beginTransaction();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Bridge object exposed to the page; WebView calls its annotated methods on a background
     * thread, not on the main thread.
     */
    public class MyJavaScriptInterface {
        Context mContext;

        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void messdialog(String mesages) {
            Util.log(TAG, "Msg: " + mesages);
            // The dialog is dismissed before the result is checked, so it closes for rejected
            // results too.
            dismiss();
            // Each comparison trims the message first, so surrounding whitespace still matches;
            // any other value, including an empty string, is only logged.
            if (String.valueOf(mesages.trim()).equals("301") ||
                    String.valueOf(mesages.trim()).equals("201") ||
                    String.valueOf(mesages.trim()).equals("300") ||
                    String.valueOf(mesages.trim()).equals("200") ||
                    (mesages.trim()).equals("bien")) {

                Realm r = Realm.getDefaultInstance();
                try {
                    // The User update runs asynchronously on Realm's own thread and instance; r
                    // only starts it and is closed straight after.
                    r.executeTransactionAsync(new Realm.Transaction() {

                        @Override
                        public void execute(Realm realm) {
                            User updatedUser = realm.where(User.class).findFirst();
                            if (updatedUser != null) {
                                updatedUser.setApp(getAppcone());
                            }
                        }
                    });
                } finally {
                    r.close();
                }

                // Stores the current time, in epoch milliseconds, as the last sync date.
                PrefUtils.putLong(getActivity(), "com.belnera.last_sync_date", new Date().getTime());

                // The activity is told only if it implements ApiConnectionCallback;
                // ApiDetailActivity does, and switches to its success view.
                if (getActivity() != null && getActivity() instanceof ApiConnectionCallback) {
                    ((ApiConnectionCallback) getActivity()).onApiConnected();
                    Util.log(TAG, "onApiConnected");
                }
            } else {
                Log.e(TAG, mesages);
            }
        }

        public void showToast2(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }

    }

    private class SwAWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Log.e(TAG, "onPageStarted " + withoutQuery(url));

            try {
                // Failures of show or dismiss are printed and ignored, so page loading carries on.
                progressDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every navigation, including redirects, inside this WebView
            // instead of offering it to other apps.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Cache and history are cleared after every page, not only when the dialog starts.
            view.clearCache(true);
            view.clearHistory();
            Log.e(TAG, "onPageFinished " + withoutQuery(url));

        }

        // Drops the query so the user token is not written to the log.
        private String withoutQuery(String url) {
            // Example: a/b?token=x becomes a/b; null, or a URL without '?', is returned unchanged.
            if (url == null || url.indexOf('?') < 0) {
                return url;
            }
            return url.substring(0, url.indexOf('?'));
        }
    }
}
