/*
 * Robolectric tests of where SplashScreenActivity leads, and of the onboarding and tutorial
 * pagers. Each test sets the state (signed in or not, token, tutorial preference, a view intent
 * carrying a link) and then reads the first activity intent the splash starts. Services asked for
 * are read from the application's recorded started services, and calls to the server from
 * BackendServer.lastParams. link builds an ACTION_VIEW intent whose screen and id query values
 * pick the target; the assertions pair screen 3 with a challenge, 4 with a reward and 5 with the
 * main screen's fragment 4.
 */
package com.belnera.tempo.account;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belnera.tempo.R;
import com.belnera.tempo.SplashScreenActivity;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.challenges.ChallengeDetailActivity;
import com.belnera.tempo.modules.login.LoginActivity;
import com.belnera.tempo.modules.onboarding.OnboardingActivity;
import com.belnera.tempo.modules.rewards.RewardDetailActivity;
import com.belnera.tempo.modules.signup.IDValidationActivity;
import com.belnera.tempo.modules.tracking.SyncService;
import com.belnera.tempo.modules.tutorial.InitialTutorialActivity;
import com.belnera.tempo.service.UpdateUserInfoService;
import com.belnera.tempo.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.realm.Realm;

import static com.belnera.tempo.TestSupport.click;
import static com.belnera.tempo.account.Screens.next;
import static com.belnera.tempo.account.Screens.open;
import static com.belnera.tempo.account.Screens.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Where the launcher leads (SplashScreenActivity), the onboarding and the first-run tutorial. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    /**
     * The Robolectric application, whose recorded started services and preferences the tests read
     * and set.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void storedUserWithoutTokenIsSignedOutToTheOnboarding() throws Exception {
        TestSupport.signedIn();
        // Clearing the token of the stored user must make the splash sign them out rather than go
        // on.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.where(User.class).findFirst().setToken(""));
        SplashScreenActivity splash = open(SplashScreenActivity.class, null);
        assertEquals(OnboardingActivity.class.getName(), screen(next(splash)));
        // Sign-out must also delete the stored User, and the device is unregistered on the server,
        // awaited on the next line.
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst());
        TestSupport.waitFor(() -> BackendServer.lastParams("user.php", "unregister_device") != null);
    }

    @Test
    public void onboardingPagesLeadToLogInAndSignUp() {
        OnboardingActivity onboarding = open(OnboardingActivity.class, null);
        ViewPager pages = onboarding.findViewById(R.id.viewPager);
        assertEquals(4, pages.getAdapter().getCount());
        // The last of the four pages; settle lets the pager finish the change before its texts are
        // read.
        pages.setCurrentItem(3);
        TestSupport.settle();
        assertTrue(TestSupport.visibleTexts(pages).contains("Canjea premios"));
        // Both buttons are tapped on the same activity; next reads each started intent in turn.
        click(onboarding, R.id.tv_login);
        assertEquals(LoginActivity.class.getName(), screen(next(onboarding)));
        click(onboarding, R.id.tv_register);
        assertEquals(IDValidationActivity.class.getName(), screen(next(onboarding)));
    }

    @Test
    public void firstRunShowsTheTutorialOnceThenTheMainScreen() throws Exception {
        TestSupport.signedIn();
        SplashScreenActivity splash = open(SplashScreenActivity.class, null);
        InitialTutorialActivity tutorial = open(InitialTutorialActivity.class, next(splash));
        ViewPager pages = tutorial.findViewById(R.id.viewPager);
        assertEquals(4, pages.getAdapter().getCount());
        // The got-it button is hidden until the last page, where the page indicators hide instead.
        assertEquals(View.GONE, tutorial.findViewById(R.id.tv_gotit).getVisibility());
        pages.setCurrentItem(3);
        TestSupport.settle();
        assertEquals(View.GONE, tutorial.findViewById(R.id.view_indicators).getVisibility());
        click(tutorial, R.id.tv_gotit);
        assertEquals(MainActivity.class.getName(), screen(next(tutorial)));

        // Drains the services the first start recorded, so the list below holds only those from
        // the second splash.
        while (shadowOf(app).getNextStartedService() != null) {
            // services the first start asked for
        }
        // With the tutorial already shown once, a second launch must go straight to the main
        // screen.
        splash = open(SplashScreenActivity.class, null);
        assertEquals(MainActivity.class.getName(), screen(next(splash)));
        List<String> services = new ArrayList<>();
        // Intents without a component are listed as "null" so the list can still be printed in the
        // failure message.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(String.valueOf(started.getComponent() == null ? null : screen(started)));
        }
        assertTrue(services.toString(), services.contains(SyncService.class.getName()));
        assertTrue(services.toString(), services.contains(UpdateUserInfoService.class.getName()));
        // The second launch also registers the device with the server, which happens after the
        // screen starts.
        TestSupport.waitFor(() -> BackendServer.lastParams("user.php", "register_device") != null);
    }

    @Test
    public void dynamicLinksOpenTheChallengeTheRewardAndTheBenefitsTab() throws Exception {
        TestSupport.signedIn();
        // The tutorial preference is turned off so the splash routes by the link, not to the
        // tutorial as on a first run.
        PrefUtils.putBoolean(app, "com.belnera.show_initial_tutorial", false);
        Intent challenge = next(open(SplashScreenActivity.class, link(3, 1)));
        assertEquals(ChallengeDetailActivity.class.getName(), screen(challenge));
        // The link's id arrives as the extra; 0 is the default, so a missing extra would also
        // fail.
        assertEquals(1, challenge.getIntExtra("extra_challenge_id", 0));
        Intent reward = next(open(SplashScreenActivity.class, link(4, 2)));
        assertEquals(RewardDetailActivity.class.getName(), screen(reward));
        assertEquals(2, reward.getIntExtra("extra_reward_id", 0));
        Intent benefits = next(open(SplashScreenActivity.class, link(5, 0)));
        assertEquals(MainActivity.class.getName(), screen(benefits));
        // Screen 5 opens the main screen on fragment 4, the benefits tab, and its id value 0 is
        // not used by this check.
        assertEquals(4, benefits.getIntExtra("extra_fragment", 0));
    }

    @Test
    public void aLinkOpenedSignedOutLeadsOnceToTheOnboarding() {
        // Nobody is signed in, so the link is not followed and the onboarding is shown instead.
        SplashScreenActivity splash = open(SplashScreenActivity.class, link(3, 1));
        assertEquals(OnboardingActivity.class.getName(), screen(next(splash)));
        // A second started activity would mean the link was followed after the onboarding.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private Intent link(int screen, int id) {
        // Only screen and id vary; the same host and path serve each link the tests build.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://tempo.example/link?screen=" + screen + "&id=" + id));
    }
}
