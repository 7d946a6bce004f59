/*
 * Robolectric test of connecting an external app from the profile and then disconnecting it.
 * stravaDetail walks from the profile tab through AvailableAppsActivity to ApiDetailActivity for
 * the first listed app. authorizeInPage posts the authorization form to the URL the dialog's
 * WebView loaded, pulls the messdialog argument out of the returned page, and passes it to the
 * WebView's AndroidFunction bridge as the page script would. Both connection and revocation are
 * read from the app field of the first User stored in Realm.
 */
package com.belnera.tempo.profile;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.appconnection.ApiDetailActivity;
import com.belnera.tempo.modules.appconnection.AvailableAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppConnectionTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    static String storedApp() {
        // Reads the first User in the default Realm; it holds "strava" after connecting and an
        // empty value after disconnecting.
        return Realm.getDefaultInstance().where(User.class).findFirst().getApp();
    }

    static Activity stravaDetail(Activity from) {
        from.findViewById(R.id.view_connect_app).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity apps = Robolectric.buildActivity(AvailableAppsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = apps.findViewById(R.id.recyclerView);
        // The provider must be in the first row, so a change in list order fails here instead of
        // opening the wrong detail.
        assertEquals("Strava", ((TextView) list.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
        list.getChildAt(0).performClick();
        return Robolectric.buildActivity(ApiDetailActivity.class, shadowOf(apps).getNextStartedActivity()).setup().get();
    }

    /** Signs in on the provider's page as its form does, and answers the app through the page's bridge. */
    static void authorizeInPage(Activity detail) throws Exception {
        detail.findViewById(R.id.tv_connect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) detail.getFragmentManager().findFragmentByTag("");
        WebView web = dialog.getView().findViewById(R.id.web_fragment);
        // Robolectric's WebView runs no page script, so the test posts authorize=1 itself to the
        // URL the WebView last loaded.
        String html = Colleagues.post(shadowOf(web).getLastLoadedUrl(), "authorize=1");
        // Captures the word-character argument of the AndroidFunction.messdialog call in the
        // returned HTML; if the call is missing, the failure message is the whole page.
        Matcher answer = Pattern.compile("AndroidFunction\\.messdialog\\('(\\w+)'\\)").matcher(html);
        assertTrue(html, answer.find());
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidFunction");
        // The bridge is invoked by reflection because its class is known only as the registered
        // JavaScript interface object.
        bridge.getClass().getMethod("messdialog", String.class).invoke(bridge, answer.group(1));
        // Authorization counts as done once the app stored in Realm reads "strava".
        TestSupport.waitFor(() -> "strava".equals(storedApp()));
    }

    @Test
    public void connectStravaThenDisconnect() throws Exception {
        TestSupport.signedIn();
        Activity main = TestSupport.tab(R.id.nav_profile);
        Activity detail = stravaDetail(main);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_api_detail).getVisibility());
        authorizeInPage(detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_success_api_connected).getVisibility());

        // Opened again, the app shows Strava connected; disconnecting revokes it on the server.
        detail = stravaDetail(main);
        // Opened again, the detail starts on the connected view.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_success_api_connected).getVisibility());
        detail.findViewById(R.id.tv_disconnect).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the confirm button, the stored app becomes empty and the detail returns to
        // view_api_detail.
        TestSupport.waitFor(() -> "".equals(storedApp()));
        // A final copy so the lambda can capture it, since detail was reassigned.
        final Activity shown = detail;
        TestSupport.waitFor(() -> shown.findViewById(R.id.view_api_detail).getVisibility() == View.VISIBLE);
        // The revocation call must carry the logged user's id as id_usuario in the parameters
        // recorded for functions.php.
        assertEquals(String.valueOf(User.getLoggedUserId()), BackendServer.lastParams("functions.php", null).get("id_usuario"));
    }
}
