/*
 * Connects AchievementsExplainedActivity to its layout. The constructor finds
 * tv_go_to_achievements and routes its clicks to goToAchievements, and unbind detaches that
 * listener and drops both references. Binding must happen after the content view is set, and
 * unbind may run only once.
 */
package com.belnera.tempo.modules.referral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class AchievementsExplainedActivity_ViewBinding implements Unbinder {

    private AchievementsExplainedActivity target;

    private View viewGoToAchievements;

    @UiThread
    public AchievementsExplainedActivity_ViewBinding(AchievementsExplainedActivity target) {
        // With no source view given, the window's decor view is searched, so the activity's
        // content must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AchievementsExplainedActivity_ViewBinding(final AchievementsExplainedActivity target, View source) {

        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_go_to_achievements, "method 'goToAchievements'");
        viewGoToAchievements = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.goToAchievements();
                                    }
                                }

        );
    }

    @Override
    @CallSuper
    public void unbind() {

        // A second unbind fails here because the first one already nulled target.
        if(target==null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
        viewGoToAchievements.setOnClickListener(null);
        viewGoToAchievements = null;


    }
}
