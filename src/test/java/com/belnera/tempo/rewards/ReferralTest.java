/*
 * Checks the referral screen for a signed-in user. The test waits until the screen has requested
 * get_referral_info with the user's token and shows the user's code. Then "Invitar amigos" must
 * start a chooser that wraps an ACTION_SEND whose text holds the code and the 100-point offer.
 * "Copiar" must put exactly the code on the clipboard.
 */
package com.belnera.tempo.rewards;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.referral.ReferralActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void referralShowsTheUsersCodeToShareAndCopy() throws Exception {
        User user = TestSupport.signedIn();
        String code = user.getReferralCode();
        // The code must be "ANA" followed by digits, such as ANA12.
        assertTrue(code, code.matches("ANA\\d+"));
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        // Both conditions are needed: the request must be recorded before its token is read below,
        // and the code must be on screen.
        TestSupport.waitFor(() -> BackendServer.lastParams("referral.php", "get_referral_info") != null
                && code.equals(((TextView) referral.findViewById(R.id.tv_referral_code)).getText().toString()));
        assertEquals(user.getToken(), BackendServer.lastParams("referral.php", "get_referral_info").get("token"));

        Screens.tap(Screens.root(referral), "Invitar amigos");
        // The started activity is the chooser, and the share intent is carried inside its
        // EXTRA_INTENT extra.
        Intent chooser = shadowOf(referral).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("ingresa el código " + code + " y gana 100 puntos"));

        Screens.tap(Screens.root(referral), "Copiar");
        ClipboardManager clipboard = (ClipboardManager) referral.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the clip's first item is compared, and it must hold the code alone.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
