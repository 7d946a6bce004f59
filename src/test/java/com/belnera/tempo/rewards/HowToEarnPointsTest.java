/*
 * Robolectric tests of the screen that explains ways to earn points. The first test enters it from
 * the points on the profile tab and taps each way by its label. Four ways lead to an explanation
 * screen whose button starts the matching list, or the benefits tab of the main screen. Two ways
 * start their screen directly. The other tests build the screen on its own: one changes the stored
 * company's id and expects the olympics row to be hidden, and the other checks the activity rules
 * and point equivalences shown.
 */
package com.belnera.tempo.rewards;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.modules.achievements.AchievementsActivity;
import com.belnera.tempo.modules.events.desafios.DesafiosListActivity;
import com.belnera.tempo.modules.events.olympics.OlympicListActivity;
import com.belnera.tempo.modules.more.ActivityRulesActivity;
import com.belnera.tempo.modules.referral.AchievementsExplainedActivity;
import com.belnera.tempo.modules.referral.DesafiosExplainedActivity;
import com.belnera.tempo.modules.referral.HowToEarnPointsActivity;
import com.belnera.tempo.modules.referral.LatamPassInfoActivity;
import com.belnera.tempo.modules.referral.OlympicsExplainedActivity;
import com.belnera.tempo.modules.referral.PromotionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HowToEarnPointsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Builds the hub with no intent, for tests that need it without going through the profile tab.
     */
    private static HowToEarnPointsActivity hub() {
        return Robolectric.buildActivity(HowToEarnPointsActivity.class).setup().get();
    }

    @Test
    public void myPointsOpenTheWaysToEarnAndTheirScreens() throws Exception {
        TestSupport.signedIn();
        MainActivity main = TestSupport.tab(R.id.nav_profile);
        main.findViewById(R.id.tv_available_points).performClick();
        HowToEarnPointsActivity hub = TestSupport.opened(main);
        // The hub's root is read once and reused for every tap; the explanation screens are
        // separate activities, so later taps still reach the hub's rows.
        View root = Screens.root(hub);

        Screens.tap(root, "Cumpliendo desafíos");
        DesafiosExplainedActivity desafios = TestSupport.opened(hub);
        Screens.tap(Screens.root(desafios), "Ver desafíos");
        assertEquals(DesafiosListActivity.class.getName(), Screens.started(desafios));

        Screens.tap(root, "Participando en olimpiadas");
        OlympicsExplainedActivity olympics = TestSupport.opened(hub);
        Screens.tap(Screens.root(olympics), "Ver olimpiadas");
        assertEquals(OlympicListActivity.class.getName(), Screens.started(olympics));

        Screens.tap(root, "Desbloqueando logros");
        AchievementsExplainedActivity achievements = TestSupport.opened(hub);
        Screens.tap(Screens.root(achievements), "Ver mis logros");
        assertEquals(AchievementsActivity.class.getName(), Screens.started(achievements));

        Screens.tap(root, "Con LATAM Pass");
        LatamPassInfoActivity latam = TestSupport.opened(hub);
        Screens.tap(Screens.root(latam), "Ver beneficios");
        // The benefits button starts the main screen with an extra that selects its benefits
        // fragment; getIntExtra returns 0 if that extra is absent.
        Intent benefits = shadowOf(latam).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), benefits.getComponent().getClassName());
        assertEquals(MainActivity.FRAGMENT_BENEFITS, benefits.getIntExtra(MainActivity.EXTRA_FRAGMENT, 0));

        // These two ways start their screen straight from the hub, with no explanation screen in
        // between.
        Screens.tap(root, "Con promociones");
        assertEquals(PromotionsActivity.class.getName(), Screens.started(hub));
        Screens.tap(root, "Registrando actividades");
        assertEquals(ActivityRulesActivity.class.getName(), Screens.started(hub));
    }

    @Test
    public void aTrainingPlanCompanyHasNoOlympics() throws Exception {
        TestSupport.signedIn();
        // The company id is changed in Realm before the hub is built, so when the hub first lays
        // out it must hide the olympics row for id 17.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.where(Company.class).findFirst().setId(17));
        assertEquals(View.GONE, hub().findViewById(R.id.view_olympics).getVisibility());
    }

    @Test
    public void activityRulesShowTheConfiguredRules() throws Exception {
        TestSupport.signedIn();
        HowToEarnPointsActivity hub = hub();
        Screens.tap(Screens.root(hub), "Registrando actividades");
        ActivityRulesActivity rules = TestSupport.opened(hub);
        // The rules screen shows each limit as text with its unit, and each assertion compares one
        // field's whole text.
        assertEquals("10 min", ((TextView) rules.findViewById(R.id.textViewRunMinDuration)).getText().toString());
        assertEquals("120 km", ((TextView) rules.findViewById(R.id.textViewBikeMaxDistance)).getText().toString());
        assertEquals("3 h", ((TextView) rules.findViewById(R.id.textViewOthersMaxDuration)).getText().toString());
        String steps = ((TextView) rules.findViewById(R.id.textViewStepsRules)).getText().toString();
        // The steps and points texts each hold several rules, so only one rule is checked in each:
        // by containment for steps and at the start for points.
        assertTrue(steps, steps.contains("Cada 1000 pasos suman 1 punto."));
        assertTrue(((TextView) rules.findViewById(R.id.textViewPointsEquivalence)).getText().toString()
                .startsWith("Correr: 10 puntos por km."));
    }
}
