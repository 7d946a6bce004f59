/*
 * Tests the list of all challenges and the more-info screen of one challenge. The list test checks
 * a row against the backend's own detail of challenge 2 and follows that row into
 * ChallengeDetailActivity. The more-info tests skip the list: moreInfo() fetches a challenge
 * straight from the API and hands it to ChallengeMoreInfoActivity as a JSON string.
 */
package com.belnera.tempo.events;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belnera.tempo.Colleagues;
import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;
import com.belnera.tempo.model.Challenge;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.challenges.ChallengeDetailActivity;
import com.belnera.tempo.modules.challenges.ChallengeListActivity;
import com.belnera.tempo.modules.challenges.ChallengeMoreInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The full list of challenges (retos), and a challenge's more-info screen. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeListTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Fetches the challenge through Colleagues.API as the given user and serializes it with Gson
     * into EXTRA_CHALLENGE, the form the more-info screen reads.
     */
    static Activity moreInfo(User me, int challengeId) throws Exception {
        Challenge challenge = Colleagues.API.getChallengeDetail(me.getId(), challengeId, me.getToken()).execute().body().payload;
        return TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), ChallengeMoreInfoActivity.class)
                .putExtra(ChallengeMoreInfoActivity.EXTRA_CHALLENGE, new Gson().toJson(challenge)));
    }

    @Test
    public void listOfAllChallengesOpensTheTappedOne() throws Exception {
        User me = TestSupport.signedIn();
        Activity list = Robolectric.buildActivity(ChallengeListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list holds two challenges once loaded, and its request must carry the signed-in
        // user's id.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("" + me.getId(), BackendServer.lastParams("challenge.php", "get_all").get("user_id"));
        // The progress bar must be hidden again once rows are shown.
        assertFalse(list.findViewById(R.id.progressBar).isShown());
        View row = TestSupport.item(rows, 1);
        // The same challenge fetched directly gives the expected date text, so the test need not
        // hard-code it.
        Challenge second = Colleagues.API.getChallengeDetail(me.getId(), 2, me.getToken()).execute().body().payload;
        assertEquals("Reto verano activo", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // getFormattedDates holds HTML, so the row is expected to show its rendered text, as
        // Html.fromHtml gives it.
        assertEquals(Html.fromHtml(second.getFormattedDates()).toString(),
                ((TextView) row.findViewById(R.id.tv_date)).getText().toString());

        TestSupport.click(row.findViewById(R.id.view_container));
        // loaded() from ChallengesTest waits until the detail shows the server's answer before the
        // checks.
        Activity detail = ChallengesTest.loaded(TestSupport.opened(list));
        assertTrue(detail instanceof ChallengeDetailActivity);
        assertEquals("2", BackendServer.lastParams("challenge.php", "get_detail").get("challenge_id"));
        assertTrue(TestSupport.visibleTexts(detail).contains("Muévete todo el verano"));
    }

    @Test
    public void moreInfoShowsTheChallengesTexts() throws Exception {
        User me = TestSupport.signedIn();
        // Challenge 1 fills every text section, so all five strings must be visible.
        List<String> texts = TestSupport.visibleTexts(moreInfo(me, 1));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Reto 10K de otoño", "¡Corre con tu equipo!",
                "Durante el reto, cada kilómetro que registres cuenta para el ranking. Completa 10 km para terminarlo.",
                "Solo cuentan las actividades registradas entre las fechas del reto.", "Inscripción gratuita.")));
    }

    @Test
    public void moreInfoWithoutAdditionalInfoLeavesThatSectionOut() throws Exception {
        User me = TestSupport.signedIn();
        Activity info = moreInfo(me, 2);
        List<String> texts = TestSupport.visibleTexts(info);
        assertTrue(texts.toString(), texts.contains("Reto verano activo") && texts.contains("Reglas"));
        // With no additional info for challenge 2, both the label and the divider of that section
        // are hidden, not merely left empty.
        assertFalse(info.findViewById(R.id.tv_label_more_info).isShown());
        assertFalse(info.findViewById(R.id.view_div_more_info).isShown());
    }
}
