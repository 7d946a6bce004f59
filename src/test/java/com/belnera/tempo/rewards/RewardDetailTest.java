/*
 * Tests the reward detail screen. It browses to a reward from the store and redeems it, checking
 * the points, the code and the user refresh. It covers refusals for too few points, a sold-out
 * reward, and a second redemption on a balance that is out of date. It checks the confirmation
 * dialog of a reward passed as JSON, including after recreation, and opening a reward from a push
 * notification or a web link. Helpers look dialogs up by fragment tag, returning null when none is
 * shown, open the screen by reward id, and press redeem, confirming only when the screen asks.
 * Points are earned through Screens.withPoints, which saves a run and signs in again.
 */
package com.belnera.tempo.rewards;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.SplashScreenActivity;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.fcm.MyFirebaseMessagingService;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.rewards.RewardDetailActivity;
import com.belnera.tempo.modules.rewards.StoreFragment;
import com.belnera.tempo.service.UpdateUserInfoService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardDetailTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no fragment has that tag, so callers can test whether a dialog is absent
     * as well as read one that is shown.
     */
    private static View dialog(Activity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    /** Taps redeem, and confirms when the screen asks. */
    private static RewardDetailActivity redeem(RewardDetailActivity detail) {
        // The click is followed by settle so that an optional ConfirmDialog is present before it
        // is looked for. Rewards that show none are redeemed on the first tap.
        detail.findViewById(R.id.tv_bottom_action).performClick();
        TestSupport.settle();
        View confirm = dialog(detail, "ConfirmDialog");
        if (confirm != null) {
            Screens.tap(confirm, "Canjear");
        }
        return detail;
    }

    /** The reward's screen opened by its id, as a link does. */
    private static RewardDetailActivity open(int rewardId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardDetailActivity.class)
                .putExtra("extra_reward_id", rewardId);
        RewardDetailActivity detail = Robolectric.buildActivity(RewardDetailActivity.class, intent).setup().get();
        // The action button becoming visible marks that the reward has loaded; redeem clicks it,
        // so open waits for it.
        TestSupport.waitFor(() -> detail.findViewById(R.id.tv_bottom_action).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static void toast(String text) {
        // Only the latest toast is compared, so a later toast hides an earlier one.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void redeemingSpendsThePointsAndShowsTheCode() throws Exception {
        // Twenty-five km at 10 points a km adds 250 points to the user's balance before the
        // re-login.
        int points = Screens.withPoints(25).getAvailablePoints();
        MainActivity main = TestSupport.tab(R.id.nav_benefits);
        RecyclerView list = Screens.page(main, StoreFragment.class).getView().findViewById(R.id.recyclerView);
        // Four rewards are expected. Position 1 is "Menú saludable", which the redeem request
        // below shows is reward 2.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        TestSupport.item(list, 1).findViewById(R.id.view_container).performClick();
        RewardDetailActivity detail = TestSupport.opened(main);
        TestSupport.waitFor(() -> detail.findViewById(R.id.tv_bottom_action).isShown());
        View root = Screens.root(detail);
        assertEquals("Menú saludable", text(root, R.id.tv_description));
        assertEquals("200", text(root, R.id.tv_points));
        assertEquals("Stock ilimitado", text(root, R.id.tv_stock));
        // The screen must show the same balance the signed-in user has.
        assertEquals(String.valueOf(points), text(root, R.id.tv_available_points));

        Screens.tap(root, "Ver restricciones");
        assertTrue(TestSupport.visibleTexts(dialog(detail, "Restrictions")).contains("Válido de lunes a viernes."));

        redeem(detail);
        // The instructions dialog appearing is the sign that the redemption succeeded.
        TestSupport.waitFor(() -> dialog(detail, "Instructions_dialog") != null);
        Map<String, String> sent = BackendServer.lastParams("rewards.php", "redeem");
        assertEquals("2", sent.get("reward_id"));
        assertEquals("android", sent.get("platform"));
        // The shown balance must drop by the 200-point price: 330 would become 130.
        assertEquals(String.valueOf(points - 200), text(root, R.id.tv_available_points));
        View instructions = dialog(detail, "Instructions_dialog");
        // The code must be exactly 8 characters, each an uppercase letter or a digit.
        assertTrue(text(instructions, R.id.tv_code).matches("[A-Z0-9]{8}"));
        assertEquals("Muestra el código al pagar.", text(instructions, R.id.tv_instructions));

        // The phone then refreshes the user, as the service the screen started does.
        Intent update = shadowOf(detail).getNextStartedService();
        assertEquals(UpdateUserInfoService.class.getName(), update.getComponent().getClassName());
        Robolectric.buildService(UpdateUserInfoService.class, update).create().startCommand(0, 1);
        // The stored user's points must match the new balance once the service has run.
        TestSupport.waitFor(() -> User.getLoggedUserPoints() == points - 200);
    }

    @Test
    public void whatCannotBeRedeemedShowsWhy() throws Exception {
        int points = Screens.withPoints(25).getAvailablePoints();
        // This range is the precondition for the steps below. Reward 3 must cost more than the
        // balance, and reward 2 at 200 points must be affordable once but not twice: 330 leaves
        // 130.
        assertTrue(points + " points", points >= 300 && points < 400);
        redeem(open(3));
        toast("No tienes puntos suficientes para este beneficio");
        // Reward 4 must be refused as sold out, whatever the balance.
        redeem(open(4));
        toast("Este beneficio está agotado");

        // The phone does not yet know of the first redemption: the server refuses the second and says why.
        RewardDetailActivity menu = redeem(open(2));
        TestSupport.waitFor(() -> dialog(menu, "Instructions_dialog") != null);
        // The same screen is redeemed again while it still holds the balance from before the first
        // redemption. The server must refuse it with its own message, which ends in "canje.".
        redeem(menu);
        toast("No tienes puntos suficientes para este canje.");
        // The server must hold exactly one redemption for the user on page 1, so the refused
        // attempt stored nothing.
        assertEquals(1, Colleagues.API.getRedemptions(User.getLoggedUserToken(), 1).execute().body().getPayload().size());
    }

    @Test
    public void aRewardWithoutRestrictionsAsksToConfirmTheRedemption() throws Exception {
        TestSupport.signedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardDetailActivity.class)
                .putExtra("extra_reward", "{\"id\":99,\"title\":\"Sin restricciones\",\"price\":0,\"stock\":-1}");
        ActivityController<RewardDetailActivity> controller = Robolectric.buildActivity(RewardDetailActivity.class, intent).setup();
        RewardDetailActivity detail = controller.get();
        TestSupport.settle();
        assertEquals("Sin restricciones", text(Screens.root(detail), R.id.tv_description));
        detail.findViewById(R.id.tv_bottom_action).performClick();
        TestSupport.settle();
        // For this reward the first tap must ask for confirmation instead of redeeming.
        assertTrue("No confirmation dialog", dialog(detail, "ConfirmDialog") != null);

        // Turned, the screen closes the question, which no longer knows its reward, and asks it again on a tap.
        controller.recreate();
        TestSupport.settle();
        // After recreation the dialog must be gone, and a new tap on the rebuilt screen must show
        // it again.
        assertNull(controller.get().getFragmentManager().findFragmentByTag("ConfirmDialog"));
        controller.get().findViewById(R.id.tv_bottom_action).performClick();
        TestSupport.settle();
        assertTrue("No confirmation dialog", dialog(controller.get(), "ConfirmDialog") != null);
    }

    @Test
    public void aPushOrALinkOpensTheRewardItNames() throws Exception {
        TestSupport.signedIn();
        Map<String, String> data = new HashMap<>();
        // The push data names the benefit-detail screen and reward 2.
        data.put("redirect_code", String.valueOf(MyFirebaseMessagingService.SCREEN_BENEFIT_DETAIL));
        data.put("redirect_id", "2");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data, "Beneficios", "Nuevo beneficio"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted is taken, and the intent saved in its content
        // PendingIntent is used to start the screen.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();

        RewardDetailActivity detail = Robolectric.buildActivity(RewardDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> detail.findViewById(R.id.tv_bottom_action).isShown());
        // The screen started from the notification must fetch reward 2.
        assertEquals("2", BackendServer.lastParams("rewards.php", "get_reward_detail").get("reward_id"));
        assertEquals("Menú saludable", text(Screens.root(detail), R.id.tv_description));

        // The link names reward 3 in its id parameter and goes through the splash screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tempo.example/beneficio?screen=4&id=3"));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, link).setup().get();
        TestSupport.opened(splash);
        // Success is measured only by reward 3 reaching get_reward_detail.
        TestSupport.waitFor(() -> "3".equals(BackendServer.lastParams("rewards.php", "get_reward_detail").get("reward_id")));
    }
}
