/*
 * Shows a points information dialog on the dark fullscreen dialog base. onCreateView inflates its
 * layout and binds it with ButterKnife, and tapping the rules link opens
 * ActivitiesExplainedActivity and closes the dialog.
 */
package com.belnera.tempo.modules.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.modules.referral.ActivitiesExplainedActivity;
import com.belnera.tempo.views.DarkFullscreenDialogFragment;

public class PointsInfoDialogFragment extends DarkFullscreenDialogFragment {

    @OnClick(R.id.tv_go_to_rules)
    public void goToRules(){
        startActivity(new Intent(getActivity(), ActivitiesExplainedActivity.class));
        // The dialog is closed after the new activity is started, so it is not left showing when
        // the user comes back.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_points_info, container);
        // Binding must follow inflation, because the click handler is attached to the
        // tv_go_to_rules view inside v.
        ButterKnife.bind(this ,v);

        return v;
    }
}
