/*
 * Robolectric tests of the profile tab in the main screen, each run against a freshly started test
 * backend with a user signed in. One test saves a workout on the server and waits until the tab
 * shows non-zero points, the user's name and one achievement. Another clicks every tile and both
 * menu items and checks which activity each one starts. The last signs in an account the backend
 * no longer accepts and expects the local user to be removed, onboarding to open and a toast to
 * explain why.
 */
package com.belnera.tempo.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.achievements.AchievementsActivity;
import com.belnera.tempo.modules.appconnection.AvailableAppsActivity;
import com.belnera.tempo.modules.events.desafios.DesafiosListActivity;
import com.belnera.tempo.modules.more.MoreOptionsActivity;
import com.belnera.tempo.modules.onboarding.OnboardingActivity;
import com.belnera.tempo.modules.profile.ActivitiesActivity;
import com.belnera.tempo.modules.profile.EditProfileActivity;
import com.belnera.tempo.modules.profile.ProfilePictureActivity;
import com.belnera.tempo.modules.profile.UserStatsActivity;
import com.belnera.tempo.modules.referral.HowToEarnPointsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;
import io.realm.Realm;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    @Before
    public void setUp() {
        // Runs before every test so that each one talks to a fresh backend; the points,
        // achievements and account state below all come from it.
        TestSupport.startBackend();
    }

    @Test
    public void profileTabShowsFiguresFromTheServer() throws Exception {
        User me = TestSupport.signedIn();
        // One run of 5 km in 30 minutes is saved on the server before the tab opens, so the points
        // should leave zero and exactly one achievement is expected.
        Colleagues.workout(me, "run", 5f, 30, "");
        Activity main = TestSupport.tab(R.id.nav_profile);
        TextView points = main.findViewById(R.id.tv_available_points);
        // The figures load asynchronously, so the test polls until the points text is neither
        // empty nor the initial "0" instead of asserting at once.
        TestSupport.waitFor(() -> !points.getText().toString().equals("0") && points.getText().length() > 0);
        List<String> texts = TestSupport.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("Ana Torres"));
        RecyclerView achievements = main.findViewById(R.id.rv_achievements);
        // The achievements list is filled later too; waiting for exactly one item both
        // synchronises with the load and checks the count.
        TestSupport.waitFor(() -> achievements.getAdapter().getItemCount() == 1);
    }

    @Test
    public void tilesAndMenuOpenTheirScreens() throws Exception {
        TestSupport.signedIn();
        Activity main = TestSupport.tab(R.id.nav_profile);
        // Each row pairs a clickable view id with the activity class its click must start; a new
        // tile needs a new row here.
        Object[][] tiles = {
                {R.id.view_activities, ActivitiesActivity.class}, {R.id.view_challenges, DesafiosListActivity.class},
                {R.id.view_connect_app, AvailableAppsActivity.class}, {R.id.tv_view_summary, UserStatsActivity.class},
                {R.id.tv_view_achievements, AchievementsActivity.class}, {R.id.civ_profile, ProfilePictureActivity.class},
                {R.id.tv_available_points, HowToEarnPointsActivity.class}};
        for (Object[] tile : tiles) {
            main.findViewById((Integer) tile[0]).performClick();
            // Idling the main looper runs any click handling posted to it before the started
            // intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the intent started by its own click.
            assertEquals(((Class<?>) tile[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(main).clickMenuItem(R.id.action_edit);
        assertEquals(EditProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_more);
        assertEquals(MoreOptionsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deactivatedAccountIsSignedOut() throws Exception {
        // This account is signed in locally, but the backend reports it as inactive once the
        // profile loads.
        TestSupport.signedIn("1", "50000003", "Iván", "Flores", "ivan.flores@pacifico.example");
        Activity main = TestSupport.tab(R.id.nav_profile);
        // Sign-out is detected by the stored User row disappearing from the default Realm.
        TestSupport.waitFor(() -> Realm.getDefaultInstance().where(User.class).findFirst() == null);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Other screens may be started before onboarding, so intents are drained one by one until
        // onboarding turns up or none remain.
        while (next != null && !next.getComponent().getClassName().equals(OnboardingActivity.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(next != null);
        assertEquals("Tu usuario ya no está activo. Se cerró tu sesión", ShadowToast.getTextOfLatestToast());
    }
}
