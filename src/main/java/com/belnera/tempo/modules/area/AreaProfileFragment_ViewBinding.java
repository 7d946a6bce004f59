/*
 * Wires the fragment's views to its fields and click handlers, and undoes that wiring on demand.
 * The constructor looks up each view in the given root and fails if a required id is absent. It
 * also keeps its own references to the three clickable views, which unbind later uses to clear
 * their listeners and null the target's fields; unbind may run only once.
 */
package com.belnera.tempo.modules.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class AreaProfileFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private AreaProfileFragment target;

    private View viewRanking;
    private View viewStatistics;
    private View viewAchievements;

    @UiThread
    public AreaProfileFragment_ViewBinding(final AreaProfileFragment target,
                                           View source) {
        this.target = target;

        target.mImageViewLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'mImageViewLogo'", ImageView.class);

        View view = Utils.findRequiredView(source, R.id.view_ranking, "field 'mViewRanking' and method 'goToRanking'");
        target.mViewRanking = view;
        viewRanking = view;
        // A debouncing listener, so a burst of taps does not fire goToRanking several times; the
        // listener reaches the fragment through the captured final parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToRanking();
            }
        });

        target.mViewLogoBg = Utils.findRequiredView(source, R.id.view_logo_bg, "field 'mViewLogoBg'");

        // Only the click handler is bound here, so the target has no field for this view.
        view = Utils.findRequiredView(source, R.id.view_statistics, "method 'goToStats'");
        viewStatistics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToStats();
            }
        });

        view = Utils.findRequiredView(source, R.id.view_achievements, "method 'goToAchievements'");
        viewAchievements = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToAchievements();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageViewLogo = null;
        target.mViewRanking = null;
        target.mViewLogoBg = null;

        // Clearing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer reference it.
        viewRanking.setOnClickListener(null);
        viewRanking = null;
        viewStatistics.setOnClickListener(null);
        viewStatistics = null;
        viewAchievements.setOnClickListener(null);
        viewAchievements = null;
    }
}
