/*
 * Exercises the main activity for a signed-in user against the test backend. It covers bottom
 * navigation and the location-permission gate before tracking, opening a tab from an extra or a
 * local broadcast, company colours, the first-run tour and one-time banners, the km update for a
 * connected fitness app, and the update prompt driven by remote config. The static helpers start,
 * current and dialog are also used by other tests: start builds and settles the activity, current
 * returns the fragment shown as the tab, and dialog returns a dialog's texts only while that
 * dialog shows.
 */
package com.belnera.tempo.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.LocalBroadcastManager;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.modules.company.CompanyProfileFragment;
import com.belnera.tempo.modules.home.HomeFragment;
import com.belnera.tempo.modules.profile.MyProfileFragment;
import com.belnera.tempo.modules.rewards.BenefitsFragment;
import com.belnera.tempo.modules.tracking.PrepareWorkoutActivity;
import com.belnera.tempo.service.UpdateUserInfoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.signedIn();
    }

    static MainActivity start(Intent intent) {
        // setup runs create, start and resume, and settle lets posted work and backend replies
        // finish, so callers can assert at once; a null intent opens the home tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.settle();
        return main;
    }

    static Fragment current(Activity main) {
        // Every tab's fragment is held under the one tag current_fragment, so this returns
        // whichever tab is showing.
        return main.getFragmentManager().findFragmentByTag("current_fragment");
    }

    /** The texts of the dialog fragment shown under the tag, or null when none shows. */
    static List<String> dialog(Activity activity, String tag) {
        DialogFragment f = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        // Null covers three cases: no fragment under the tag, a fragment whose dialog is not
        // built, or a dialog that is not showing.
        return f == null || f.getDialog() == null || !f.getDialog().isShowing() ? null
                : TestSupport.visibleTexts(f.getDialog().getWindow().getDecorView());
    }

    private void tap(Activity main, int id) {
        // Settling after the click means the fragment swap it triggers is done before the next
        // check.
        main.findViewById(id).performClick();
        TestSupport.settle();
    }

    @Test
    public void bottomNavigationOpensEachTabAndTrackingAfterLocationPermission() {
        MainActivity main = start(null);
        assertTrue(current(main) instanceof HomeFragment);
        tap(main, R.id.nav_profile);
        assertTrue(current(main) instanceof MyProfileFragment);
        tap(main, R.id.nav_company);
        assertTrue(current(main) instanceof CompanyProfileFragment);
        tap(main, R.id.nav_benefits);
        assertTrue(current(main) instanceof BenefitsFragment);
        // No connected app: no km update; remote config's version is this one: no update dialog.
        assertNull(BackendServer.lastParams("functions.php", null));
        assertNull(dialog(main, "Update"));

        tap(main, R.id.nav_tracking);
        // Tapping tracking asks for location first instead of starting it.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(MainActivity.REQUEST_LOCATION_PERMISSION, asked.requestCode);
        // The queue is cleared so the later null check only sees what the denied result started.
        shadowOf(main).clearNextStartedActivities();  // the system's permission dialog
        // Results are delivered by hand; a denial shows a toast and starts nothing.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.toast_location_permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The permission is granted in the shadow application before the granted result is
        // delivered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(PrepareWorkoutActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void extraFragmentOpensItsTabThemedInTheCompanyColours() {
        MainActivity main = start(new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_FRAGMENT,
                MainActivity.FRAGMENT_BENEFITS));
        assertTrue(current(main) instanceof BenefitsFragment);
        int primary = Color.parseColor("#1565C0");  // Andina Energía, Ana's company in the seed
        assertEquals(primary, main.getWindow().getStatusBarColor());
        BottomNavigationView nav = main.findViewById(R.id.bnve);
        // The tint for the enabled and checked state must be the company's primary colour; 0 is
        // only the fallback for a state with no match.
        assertEquals(primary, nav.getItemIconTintList().getColorForState(
                new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
    }

    @Test
    public void aChangeFragmentBroadcastOpensThatTab() {
        MainActivity main = start(null);
        assertTrue(current(main) instanceof HomeFragment);
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(MainActivity.ACTION_CHANGE_FRAGMENT)
                .putExtra(MainActivity.EXTRA_FRAGMENT, MainActivity.FRAGMENT_BENEFITS));
        // LocalBroadcastManager delivers on the main looper, so the tab changes only after settle.
        TestSupport.settle();
        assertTrue(String.valueOf(current(main)), current(main) instanceof BenefitsFragment);
    }

    @Test
    public void guidedTourShowsOnTheFirstRunOnlyThenEachBannerOnce() {
        MainActivity first = start(null);
        assertTrue(TestSupport.visibleTexts(first)
                .contains(app.getString(R.string.spotlight_home_body)));
        assertNull(dialog(first, "Banner"));
        // Four taps on next step through the tour to its end, after which its home text is gone.
        for (int i = 0; i < 4; i++) {
            tap(first, R.id.btn_next);
        }
        assertFalse(TestSupport.visibleTexts(first)
                .contains(app.getString(R.string.spotlight_home_body)));

        // A second start is no longer a first run, so the tour stays hidden and a banner shows
        // instead.
        MainActivity second = start(null);
        assertFalse(TestSupport.visibleTexts(second)
                .contains(app.getString(R.string.spotlight_home_body)));
        TestSupport.waitFor(() -> dialog(second, "Banner") != null);
        DialogFragment banner = (DialogFragment) second.getFragmentManager().findFragmentByTag("Banner");
        banner.getDialog().findViewById(R.id.ivClose).performClick();
        TestSupport.settle();
        // Closing the banner stores its id, 1, under last_shown_banner_id, and the next start
        // shows no banner.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("last_shown_banner_id", 0));

        assertNull(dialog(start(null), "Banner"));
    }

    @Test
    public void kmOfTheConnectedAppAreUpdatedThenTheUserRefreshed() throws Exception {
        // Ana connects Strava on its sign-in page; her next log-in brings the connection.
        Colleagues.post("https://runhub.example/fitness-apis/strava/functions.php",
                "token=" + com.belnera.tempo.model.User.getLoggedUserToken() + "&authorize=1");
        TestSupport.signedIn();
        MainActivity main = start(null);
        TestSupport.waitFor(() -> dialog(main, "Update Km") != null);
        // The km update sends update=1 with the user's token, and the user is then refreshed by
        // starting UpdateUserInfoService.
        Map<String, String> sent = BackendServer.lastParams("functions.php", null);
        assertEquals("1", sent.get("update"));
        assertEquals(com.belnera.tempo.model.User.getLoggedUserToken(), sent.get("token"));
        assertEquals(UpdateUserInfoService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertTrue(dialog(main, "Update Km").contains(app.getString(R.string.sync_km_new_activities)));
    }

    @Test
    public void theKmUpdateMessageStaysWhenTheScreenTurns() throws Exception {
        Colleagues.post("https://runhub.example/fitness-apis/strava/functions.php",
                "token=" + com.belnera.tempo.model.User.getLoggedUserToken() + "&authorize=1");
        TestSupport.signedIn();
        // The controller is kept so this same activity can be recreated, as it would be when the
        // screen turns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> dialog(controller.get(), "Update Km") != null);
        // recreate rebuilds the activity from saved state, so the dialog fragment must come back
        // still showing its message.
        controller.recreate();
        TestSupport.settle();
        List<String> texts = dialog(controller.get(), "Update Km");
        assertTrue(String.valueOf(texts), texts != null && texts.contains(app.getString(R.string.sync_km_new_activities)));
    }

    @Test
    public void aNewerVersionInRemoteConfigAsksToUpdate() {
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Both the int version code and the long version code are set to 0, so any version in
        // remote config counts as newer.
        installed.versionCode = 0;
        installed.setLongVersionCode(0);
        MainActivity main = start(null);
        DialogFragment update = (DialogFragment) main.getFragmentManager().findFragmentByTag("Update");
        assertTrue(update.getDialog().isShowing());
        // The update button opens the app's store listing through an ACTION_VIEW intent.
        update.getDialog().findViewById(R.id.tv_update).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.belnera.tempo", store.getDataString());
    }
}
