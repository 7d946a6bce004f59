/*
 * Walks the profile tab's more menu, the help screen and the about screen, and checks which
 * activity or intent each tap produces. tap() idles the main looper and pops the next started
 * intent. open() asserts that intent's target class and builds that activity from the same intent,
 * so screens chain as a user would reach them. about() reaches the about screen through help and
 * waits for its version check against config.php. The last test lowers the installed versionCode
 * so that check reports an update.
 */
package com.belnera.tempo.community;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.WebViewActivity;
import com.belnera.tempo.modules.more.AboutActivity;
import com.belnera.tempo.modules.more.AboutBelneraActivity;
import com.belnera.tempo.modules.more.HelpActivity;
import com.belnera.tempo.modules.more.MoreOptionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

    /**
     * Store listing expected both from the rate row and from the version row once an update is
     * offered.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.belnera.tempo";

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.signedIn();
    }

    /** Taps the view and returns what the screen started. */
    private static Intent tap(Activity a, int id) {
        // performClick runs the listener, but anything it posts to the main looper runs only when
        // the looper is idled below.
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Returns null when the tap started nothing, which the no-update check relies on.
        return shadowOf(a).getNextStartedActivity();
    }

    private static Activity open(Intent intent, Class<? extends Activity> expected) {
        // Fails with both class names when a tap leads somewhere other than expected.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps any extras the tapping screen put on it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static Activity about() {
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        Activity about = open(tap(help, R.id.layout_about), AboutActivity.class);
        // Waits for the version request and then lets its answer render, so callers can check the
        // update message straight away.
        TestSupport.waitFor(() -> BackendServer.lastParams("config.php", "get_last_version") != null);
        TestSupport.settle();
        return about;
    }

    @Test
    public void profileMoreMenuLeadsToHelpAndItsContacts() {
        Activity main = TestSupport.tab(R.id.nav_profile);
        shadowOf(main).clickMenuItem(R.id.action_more);
        Activity more = open(shadowOf(main).getNextStartedActivity(), MoreOptionsActivity.class);
        assertTrue(TestSupport.visibleTexts(more).containsAll(java.util.Arrays.asList(
                "Más", "Tutorial inicial", "Recordatorios", "Cómo ganar puntos", "Configuración", "Ayuda")));
        // These four rows only have to start some activity; where they lead is not checked here.
        for (int row : new int[]{R.id.view_initial_tutorial, R.id.view_reminders, R.id.view_settings,
                R.id.view_how_to_earn_points}) {
            assertNotNull(tap(more, row));
        }

        Activity help = open(tap(more, R.id.view_help), HelpActivity.class);
        assertTrue(TestSupport.visibleTexts(help).contains("Escríbenos por WhatsApp"));

        Activity faq = open(tap(help, R.id.layout_faq), WebViewActivity.class);
        assertTrue(TestSupport.visibleTexts(faq).contains("Preguntas frecuentes"));
        assertEquals("https://tempo.example/preguntas-frecuentes",
                shadowOf((WebView) faq.findViewById(R.id.webView)).getLastLoadedUrl());

        Intent whatsapp = tap(help, R.id.layout_whatsapp);
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=51900000000", whatsapp.getDataString());

        Intent chooser = tap(help, R.id.layout_email);
        // The email tap starts a chooser, and the actual mailto intent travels inside it as
        // EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("soporte@tempo.example", email.getData().getSchemeSpecificPart());

        // The about screen is also reachable from help, not only through about().
        open(tap(help, R.id.layout_about), AboutActivity.class);
    }

    @Test
    public void aboutWithTheLatestVersionOffersNoUpdateAndOpensItsPages() {
        Activity about = about();
        // The installed version name must be shown on the screen.
        assertTrue(TestSupport.visibleTexts(about).contains("1.0"));
        assertFalse(TestSupport.visibleTexts(about).contains("Hay una nueva versión disponible"));
        // With the latest version installed, tapping the version row starts nothing.
        assertNull(tap(about, R.id.view_version));

        Activity belnera = open(tap(about, R.id.view_about_belnera), AboutBelneraActivity.class);
        // Element 1 is the second visible text, the body under the title; the whole text list is
        // the failure message.
        assertTrue(TestSupport.visibleTexts(belnera).toString(), TestSupport.visibleTexts(belnera).get(1).startsWith("Belnera impulsa programas de bienestar"));
        assertEquals(STORE, tap(about, R.id.view_rate).getDataString());
        assertEquals("https://tempo.example/terminos-de-uso", tap(about, R.id.view_terms_of_use).getDataString());
        assertEquals("https://tempo.example/politica-de-privacidad", tap(about, R.id.view_privacy_policy).getDataString());
    }

    @Test
    public void anOlderInstalledVersionOffersTheUpdate() {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // A versionCode of 0 makes the installed app older than what the server reports. It is set
        // before about() because the check runs when that screen opens.
        installed.versionCode = 0;
        Activity about = about();
        // The update message appears only after the version answer is handled, hence the wait.
        TestSupport.waitFor(() -> TestSupport.visibleTexts(about).contains("Hay una nueva versión disponible"));
        assertEquals(STORE, tap(about, R.id.view_version).getDataString());
    }
}
