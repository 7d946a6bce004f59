/*
 * Tests the "Mis canjes" page and the redemption detail screen. The first test sees the empty
 * state, then redeems reward 1 through the API outside the UI. It pauses and resumes the main
 * activity so the page reloads, then checks the new row. It opens the row's detail and checks the
 * id sent to get_redemption_detail, plus the code and text of "Instructions_dialog". The second
 * test opens the detail screen directly with the redemption id. It shows the instructions,
 * recreates the activity, and checks that the same code is still shown.
 */
package com.belnera.tempo.rewards;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.Redemption;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.rewards.RedemptionDetailActivity;
import com.belnera.tempo.modules.rewards.RedemptionsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RedemptionsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void myRedemptionsListThemAndOneShowsItsCode() throws Exception {
        User user = TestSupport.signedIn();
        // MainActivity is built here, not through TestSupport.tab, because its controller is
        // needed later for pause and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestSupport.settle();
        main.findViewById(R.id.nav_benefits).performClick();
        TestSupport.settle();
        Screens.tap(Screens.root(main), "Mis canjes");
        View page = Screens.page(main, RedemptionsFragment.class).getView();
        // The empty state is awaited first, so a later count of 1 can only come from the
        // redemption made below.
        TestSupport.waitFor(() -> page.findViewById(R.id.view_empty_state).isShown());

        // Redeemed elsewhere (the free check-up); back on this screen, the list has it.
        Redemption redeemed = Colleagues.API.redeemReward(user.getToken(), 1, "android").execute().body().getPayload();
        // Pausing and resuming reproduce leaving the screen and coming back; the test expects the
        // page to reload its list on resume.
        controller.pause().resume();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Once a row exists, the empty-state view must no longer be shown.
        assertFalse(page.findViewById(R.id.view_empty_state).isShown());
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Chequeo nutricional gratis", ((TextView) item.findViewById(R.id.tv_description)).getText().toString());

        item.findViewById(R.id.view_container).performClick();
        RedemptionDetailActivity detail = TestSupport.opened(main);
        TestSupport.waitFor(() -> TestSupport.visibleTexts(Screens.root(detail)).contains("Ver instrucciones"));
        // The detail screen must ask for the same id the API returned when redeeming.
        assertEquals(String.valueOf(redeemed.getId()),
                BackendServer.lastParams("rewards.php", "get_redemption_detail").get("redemption_id"));
        Screens.tap(Screens.root(detail), "Ver instrucciones");
        View instructions = ((DialogFragment) detail.getFragmentManager().findFragmentByTag("Instructions_dialog")).getView();
        // The code shown must be the one the server returned for this redemption.
        assertEquals(redeemed.getCode(), ((TextView) instructions.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("Presenta el código en recepción.",
                ((TextView) instructions.findViewById(R.id.tv_instructions)).getText().toString());
    }

    @Test
    public void theInstructionsKeepTheirCodeWhenTheScreenTurns() throws Exception {
        User user = TestSupport.signedIn();
        Redemption redeemed = Colleagues.API.redeemReward(user.getToken(), 1, "android").execute().body().getPayload();
        // The detail screen is opened directly with the redemption id as an extra, without the
        // list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedemptionDetailActivity.class)
                .putExtra(RedemptionDetailActivity.EXTRA_REDEMPTION_ID, redeemed.getId());
        ActivityController<RedemptionDetailActivity> controller =
                Robolectric.buildActivity(RedemptionDetailActivity.class, intent).setup();
        // "Ver instrucciones" is awaited first, because Screens.tap fails its assertion when no
        // shown view has that text.
        TestSupport.waitFor(() -> TestSupport.visibleTexts(Screens.root(controller.get())).contains("Ver instrucciones"));
        Screens.tap(Screens.root(controller.get()), "Ver instrucciones");
        // The dialog is opened before recreating, and it is then looked up on the new activity
        // through controller.get().
        controller.recreate();
        TestSupport.settle();
        View instructions = ((DialogFragment) controller.get().getFragmentManager()
                .findFragmentByTag("Instructions_dialog")).getView();
        // The rebuilt dialog must still show the redemption's code.
        assertEquals(redeemed.getCode(), ((TextView) instructions.findViewById(R.id.tv_code)).getText().toString());
    }
}
