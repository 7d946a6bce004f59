/*
 * Covers adding a code in the promotions screen's "AddCode" dialog. The first test reaches that
 * screen from the how-to-earn hub. It types an unknown code and waits for the error toast. Then it
 * types a colleague's referral code in the same dialog and checks the code sent to add_code, the
 * confirmation texts, and the server's new balance. The other two tests build the promotions
 * screen directly through luisCodeTyped, which keeps the controller in a field. One recreates the
 * screen after the code is added; the other destroys it before the answer arrives.
 */
package com.belnera.tempo.rewards;

import android.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.referral.HowToEarnPointsActivity;
import com.belnera.tempo.modules.referral.PromotionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PromotionCodeTest {

    /**
     * Set only by luisCodeTyped, so tests read it only after calling that helper. The first test
     * declares a local of the same name, which hides this field.
     */
    private ActivityController<PromotionsActivity> promotions;

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void aGoodCodeAddsItsPointsAndAWrongOneShowsTheError() throws Exception {
        // Luis, a colleague who already uses the app, passes his code on.
        String code = Colleagues.luis().getReferralCode();
        // The returned user keeps the balance from sign-in, which is the baseline the last
        // assertion adds 100 to.
        User ana = TestSupport.signedIn();

        HowToEarnPointsActivity hub = Robolectric.buildActivity(HowToEarnPointsActivity.class).setup().get();
        Screens.tap(Screens.root(hub), "Con promociones");
        PromotionsActivity promotions = TestSupport.opened(hub);
        Screens.tap(Screens.root(promotions), "Agregar un código");
        // The dialog's view holds both the code field and the add button, and these are reused for
        // the second attempt.
        View dialog = ((DialogFragment) promotions.getFragmentManager().findFragmentByTag("AddCode")).getView();
        EditText field = dialog.findViewById(R.id.edittext_code);

        // The backend does not know this code. The test goes on only when the invalid-code text is
        // the latest toast.
        field.setText("NOEXISTE1");
        TestSupport.click(dialog.findViewById(R.id.tv_add));
        TestSupport.waitFor(() -> "El código ingresado no es válido.".equals(ShadowToast.getTextOfLatestToast()));

        // The same field is filled again, so the test relies on the dialog staying open after a
        // refused code.
        field.setText(code);
        TestSupport.click(dialog.findViewById(R.id.tv_add));
        TestSupport.waitFor(() -> promotions.getFragmentManager().findFragmentByTag("Code Added Fragment") != null);
        // add_code must have received exactly the typed code.
        assertEquals(code, BackendServer.lastParams("referral.php", "add_code").get("code"));
        View added = ((DialogFragment) promotions.getFragmentManager().findFragmentByTag("Code Added Fragment")).getView();
        List<String> texts = TestSupport.visibleTexts(added);
        assertTrue(texts.toString(), texts.contains("Ganaste 100 puntos."));
        assertTrue(texts.toString(), texts.contains("Luis también ganó 50 puntos."));
        // The balance is read from the server with Ana's token, not from the screen, so this
        // checks what the server stored: 100 more than at sign-in.
        int points = Colleagues.API.getMyInfo(ana.getToken(), 0).execute().body().getPayload().getUser().getAvailablePoints();
        assertEquals(ana.getAvailablePoints() + 100, points);
    }

    /** Signed in, Luis's code typed into the code dialog of a new promotions screen; returns the dialog's add button. */
    private View luisCodeTyped() throws Exception {
        String code = Colleagues.luis().getReferralCode();
        TestSupport.signedIn();
        // setup() creates, starts and resumes the activity. The controller is kept so that the
        // tests can call recreate or pause, stop and destroy on it.
        promotions = Robolectric.buildActivity(PromotionsActivity.class).setup();
        Screens.tap(Screens.root(promotions.get()), "Agregar un código");
        View dialog = ((DialogFragment) promotions.get().getFragmentManager().findFragmentByTag("AddCode")).getView();
        ((EditText) dialog.findViewById(R.id.edittext_code)).setText(code);
        return dialog.findViewById(R.id.tv_add);
    }

    @Test
    public void theCodeAddedMessageStaysWhenTheScreenTurns() throws Exception {
        TestSupport.click(luisCodeTyped());
        TestSupport.waitFor(() -> promotions.get().getFragmentManager().findFragmentByTag("Code Added Fragment") != null);

        // Recreating replaces the activity, so the dialog is looked up through promotions.get()
        // again, not through the old instance.
        promotions.recreate();
        TestSupport.settle();
        View added = ((DialogFragment) promotions.get().getFragmentManager().findFragmentByTag("Code Added Fragment")).getView();
        List<String> texts = TestSupport.visibleTexts(added);
        assertTrue(texts.toString(), texts.contains("Ganaste 100 puntos."));
    }

    @Test
    public void leavingBeforeTheCodeIsAddedShowsNothingOnTheClosedScreen() throws Exception {
        // The screen is torn down right after the tap. The test then waits until the backend has
        // recorded add_code, so the answer is handled only after the activity is destroyed.
        luisCodeTyped().performClick();
        promotions.pause().stop().destroy();
        TestSupport.waitFor(() -> BackendServer.lastParams("referral.php", "add_code") != null);
        TestSupport.settle();
        // The destroyed activity's fragment manager must not have gained the confirmation dialog.
        assertNull(promotions.get().getFragmentManager().findFragmentByTag("Code Added Fragment"));
    }
}
