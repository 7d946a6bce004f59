/*
 * Reuses the achievements screen and fills it from the presenter's company achievements request.
 */
package com.belnera.tempo.modules.company;

import com.belnera.tempo.modules.achievements.AchievementsContract;
import com.belnera.tempo.modules.achievements.AchievementsFragment;

public class CompanyAchievementsFragment extends AchievementsFragment {

    @Override
    public void getData(AchievementsContract.Presenter presenter) {
        presenter.getCompanyAchievements();
    }
}
