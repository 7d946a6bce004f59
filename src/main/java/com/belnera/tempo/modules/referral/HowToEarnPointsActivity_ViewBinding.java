/*
 * Binds HowToEarnPointsActivity to its layout. The olympics row is both injected into
 * mViewOlympics and given a click handler, while the activities, desafios, achievements,
 * promotions and latam rows only get click handlers. Each row view is kept in its own field so
 * that unbind can remove its listener later. Construction must follow setContentView, and unbind
 * must run exactly once, after which the activity's mViewOlympics is null.
 */
package com.belnera.tempo.modules.referral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class HowToEarnPointsActivity_ViewBinding implements Unbinder {

    private HowToEarnPointsActivity target;

    /**
     * The six view fields pair with the rows in the order they are bound below, and each must be
     * non-null for unbind to succeed.
     */
    private View viewOlympics;

    private View viewActivities;

    private View viewDesafios;

    private View viewAchievements;

    private View viewPromotions;

    private View viewLatam;

    @UiThread
    public HowToEarnPointsActivity_ViewBinding(HowToEarnPointsActivity target) {
        // The decor view is the search root, so all six ids must be present somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HowToEarnPointsActivity_ViewBinding(final HowToEarnPointsActivity target, View source) {

        this.target = target;

        View view;
        // One lookup serves both the field and the method, which is why the description names
        // both; a missing view fails the bind with that text.
        view = Utils.findRequiredView(source, R.id.view_olympics, "field 'mViewOlympics' and method 'goToOlympics'");
        target.mViewOlympics = view;
        viewOlympics = view;
        // DebouncingOnClickListener filters rapid repeated clicks before goToOlympics runs, which
        // limits duplicate screens from fast taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.goToOlympics();
                                    }
                                }

        );

        // Each remaining lookup reuses the local view variable and stores the view only in a
        // private field, since the activity has no field for these rows.
        view = Utils.findRequiredView(source, R.id.view_activities, "method 'goToActivitiesExplained'");
        viewActivities = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.goToActivitiesExplained();
                                    }
                                }

        );

        view = Utils.findRequiredView(source, R.id.view_desafios, "method 'goToDesafios'");
        viewDesafios = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.goToDesafios();
                                    }
                                }

        );

        view = Utils.findRequiredView(source, R.id.view_achievements, "method 'goToAchievements'");
        viewAchievements = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.goToAchievements();
                                    }
                                }

        );

        view = Utils.findRequiredView(source, R.id.view_promotions, "method 'goToPromotions'");
        viewPromotions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.goToPromotions();
                                    }
                                }

        );

        // This is the last row bound, so if view_latam is missing, the earlier listeners are
        // already attached when the exception is thrown.
        view = Utils.findRequiredView(source, R.id.view_latam, "method 'goToLatamPass'");
        viewLatam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.goToLatamPass();
                                    }
                                }

        );
    }

    @Override
    @CallSuper
    public void unbind() {

        // The target is held locally so that mViewOlympics can still be cleared on the activity
        // after this.target is nulled.
        HowToEarnPointsActivity target = this.target;
        if(target==null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mViewOlympics = null;
        // Listeners are removed in binding order; skipping one would leave that row able to call
        // back into the activity after unbind.
        viewOlympics.setOnClickListener(null);
        viewOlympics = null;
        viewActivities.setOnClickListener(null);
        viewActivities = null;
        viewDesafios.setOnClickListener(null);
        viewDesafios = null;
        viewAchievements.setOnClickListener(null);
        viewAchievements = null;
        viewPromotions.setOnClickListener(null);
        viewPromotions = null;
        viewLatam.setOnClickListener(null);
        viewLatam = null;


    }
}
