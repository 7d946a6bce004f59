/*
 * Links ChallengesExplainedActivity to its layout: it assigns mTextViewLine2 from tv_2 and sends
 * clicks on tv_go_to_challenges to goToChallenges. The activity's onCreate writes to
 * mTextViewLine2 right after binding, so this must have run first.
 */
package com.belnera.tempo.modules.referral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnera.tempo.R;

public class ChallengesExplainedActivity_ViewBinding implements Unbinder {

    private ChallengesExplainedActivity target;

    private View viewGoToChallenges;

    @UiThread
    public ChallengesExplainedActivity_ViewBinding(ChallengesExplainedActivity target) {
        // The window's decor view is searched, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChallengesExplainedActivity_ViewBinding(final ChallengesExplainedActivity target, View source) {

        this.target = target;

        View view;
        target.mTextViewLine2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTextViewLine2'",
                TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_go_to_challenges, "method 'goToChallenges'");
        viewGoToChallenges = view;
        // DebouncingOnClickListener drops clicks that arrive in rapid succession after one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.goToChallenges();
                                    }
                                }

        );
    }

    @Override
    @CallSuper
    public void unbind() {

        ChallengesExplainedActivity target = this.target;
        // Calling unbind twice throws here. After the first call, the activity's mTextViewLine2 is
        // null.
        if(target==null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mTextViewLine2 = null;
        viewGoToChallenges.setOnClickListener(null);
        viewGoToChallenges = null;


    }
}
