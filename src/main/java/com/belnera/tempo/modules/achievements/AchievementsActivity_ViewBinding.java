/*
 * Binds AchievementsActivity's two tab TextViews by id and sends their clicks to activeSelected
 * and pastSelected. The constructor must run before the activity touches those fields. unbind
 * clears the fields and listeners and may be called only once.
 */
package com.belnera.tempo.modules.achievements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class AchievementsActivity_ViewBinding implements Unbinder {
    private AchievementsActivity target;

    private View tvAchievementsView;
    private View tvEventsView;

    @UiThread
    public AchievementsActivity_ViewBinding(AchievementsActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AchievementsActivity_ViewBinding(final AchievementsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and the description string names the
        // field and method in that failure message.
        view = Utils.findRequiredView(source, R.id.tv_achievements, "field 'mTextViewAchievements' and method 'activeSelected'");
        target.mTextViewAchievements = Utils.castView(view, R.id.tv_achievements, "field 'mTextViewAchievements'", TextView.class);
        tvAchievementsView = view;
        // A debouncing listener means a quick burst of taps on the tab calls the handler once
        // rather than stacking fragment transactions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activeSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_events, "field 'mTextViewEvents' and method 'pastSelected'");
        target.mTextViewEvents = Utils.castView(view, R.id.tv_events, "field 'mTextViewEvents'", TextView.class);
        tvEventsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pastSelected();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AchievementsActivity target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewAchievements = null;
        target.mTextViewEvents = null;

        // The listeners are removed so the views stop holding the activity through the anonymous
        // listener classes.
        tvAchievementsView.setOnClickListener(null);
        tvAchievementsView = null;
        tvEventsView.setOnClickListener(null);
        tvEventsView = null;
    }
}
