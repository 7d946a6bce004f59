/*
 * Robolectric tests of the achievements screens against the started backend. The first test covers
 * the list opened from the profile tab, where the first achievement is earned and the second
 * locked. It then follows the locked one's detail through the location-permission request to
 * PrepareWorkoutActivity. The second test checks that the events tab links to DesafiosListActivity
 * when the user has no event trophies. The third checks that the detail dialog fragment keeps its
 * achievement across an activity recreate.
 */
package com.belnera.tempo.profile;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.Achievement;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.achievements.AchievementDetailDialogFragment;
import com.belnera.tempo.modules.achievements.AchievementDetailActivity;
import com.belnera.tempo.modules.achievements.AchievementsActivity;
import com.belnera.tempo.modules.events.desafios.DesafiosListActivity;
import com.belnera.tempo.modules.tracking.PrepareWorkoutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void achievementsThenAWorkoutTowardsALockedOne() throws Exception {
        User me = TestSupport.signedIn();
        // One recorded run, enough for the first card to show unlocked while the second stays
        // locked.
        Colleagues.workout(me, "run", 2f, 15, "");
        Activity main = TestSupport.tab(R.id.nav_profile);
        main.findViewById(R.id.tv_view_achievements).performClick();
        // Idling the main looper runs the work the click posted, so the started activity can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity achievements = Robolectric.buildActivity(AchievementsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The grid may still be missing right after setup, hence the null check before counting at
        // least two laid-out cards.
        TestSupport.waitFor(() -> grid(achievements) != null && grid(achievements).getChildCount() > 1);
        View first = grid(achievements).getChildAt(0), second = grid(achievements).getChildAt(1);
        assertEquals("Primer paso", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // Locked state is read from view_locked: GONE on the earned first card, VISIBLE on the
        // second.
        assertEquals(View.GONE, first.findViewById(R.id.view_locked).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.view_locked).getVisibility());

        second.findViewById(R.id.view_container).performClick();
        Intent detailIntent = shadowOf(achievements).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(AchievementDetailActivity.class, detailIntent).setup().get();
        List<String> texts = TestSupport.visibleTexts(detail);
        // The goal text must be among the detail's visible texts; the whole list is the failure
        // message.
        assertTrue(texts.toString(), texts.contains("10 kilómetros"));
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_start_activity).performClick();
        // Starting a workout without the permission first asks for fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Grants the permission, then delivers the result by hand with REQUEST_LOCATION_PERMISSION
        // and 0, the value of PERMISSION_GRANTED.
        detail.onRequestPermissionsResult(AchievementDetailActivity.REQUEST_LOCATION_PERMISSION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        Intent next = shadowOf(detail).getNextStartedActivity();
        // Skips started intents without a component, such as implicit ones, until the explicit
        // one. If the queue runs out first, next is null and this throws NullPointerException.
        while (next.getComponent() == null) {
            next = shadowOf(detail).getNextStartedActivity();
        }
        assertEquals(PrepareWorkoutActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noEventTrophiesOfMineOfferTheEvents() throws Exception {
        TestSupport.signedIn();
        // Built with no extras, for a user with no event trophies.
        Activity achievements = Robolectric.buildActivity(AchievementsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        achievements.findViewById(R.id.tv_events).performClick();
        // The link to the events list appears only after the events tab's content is shown, so the
        // test waits for it.
        TestSupport.waitFor(() -> achievements.findViewById(R.id.tv_go_to_desafios) != null);
        achievements.findViewById(R.id.tv_go_to_desafios).performClick();
        assertEquals(DesafiosListActivity.class.getName(), shadowOf(achievements).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAchievementsDetailKeepsItWhenTheScreenTurns() {
        Achievement achievement = new Achievement();
        achievement.setTitle("Primeros 10 km");
        achievement.setDescription("Registra 10 km en total.");
        // A plain host Activity is enough because the fragment receives its data through
        // setAchievement.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        AchievementDetailDialogFragment detail = new AchievementDetailDialogFragment();
        detail.setAchievement(achievement);
        detail.show(host.get().getFragmentManager(), "Achievement");
        TestSupport.settle();

        // recreate destroys and rebuilds the host, and the fragment manager restores the dialog
        // under its tag. The texts survive only if the fragment kept the achievement in its saved
        // state.
        host.recreate();
        TestSupport.settle();
        DialogFragment shown = (DialogFragment) host.get().getFragmentManager().findFragmentByTag("Achievement");
        List<String> texts = TestSupport.visibleTexts(shown.getView());
        assertTrue(texts.toString(), texts.contains("Primeros 10 km") && texts.contains("Registra 10 km en total."));
    }
}
