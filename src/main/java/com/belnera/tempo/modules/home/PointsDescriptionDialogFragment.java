/*
 * Shows a fixed dialog about points, inflated from its layout with no data filled in, and closes
 * it when the OK view is tapped.
 */
package com.belnera.tempo.modules.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.views.NoTitleDialogFragment;

public class PointsDescriptionDialogFragment extends NoTitleDialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_fragment_points_description, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    /**
     * ButterKnife binds this to the OK view. dismiss closes the dialog and removes the fragment.
     */
    @OnClick(R.id.tv_ok)
    public void ok() {
        dismiss();
    }

}
