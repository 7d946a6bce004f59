/*
 * Shows the winners of one Olympics event by overriding getWinners to ask the presenter for that
 * event's winners. The id is read before super.onCreate and defaults to 0 when the extra is
 * missing.
 */
package com.belnera.tempo.modules.events.olympics;

import android.os.Bundle;

import com.belnera.tempo.modules.winners.WinnersActivity;

public class OlympicsWinnersActivity extends WinnersActivity {
    public static final String EXTRA_OLYMPIC_ID = "extra_olympic_id";

    int mOlympicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mOlympicId = getIntent().getIntExtra(EXTRA_OLYMPIC_ID, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getWinners() {
        mPresenter.getOlympicWinners(mOlympicId);
    }
}
