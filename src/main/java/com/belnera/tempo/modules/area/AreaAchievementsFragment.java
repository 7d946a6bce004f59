package com.belnera.tempo.modules.area;

import com.belnera.tempo.modules.achievements.AchievementsContract;
import com.belnera.tempo.modules.achievements.AchievementsFragment;

/**
 * Badge grid of one team's achievements (argument extra_area_id), opened from the team profile.
 */
public class AreaAchievementsFragment extends AchievementsFragment {

    public static final String EXTRA_AREA_ID = "extra_area_id";

    @Override
    public void getData(AchievementsContract.Presenter presenter) {
        presenter.getAreaAchievements(getArguments().getInt(EXTRA_AREA_ID));
    }
}
