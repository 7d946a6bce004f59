/*
 * First survey step: a fullscreen dialog with a star bar. Send opens the comments dialog with the
 * chosen rating and closes this dialog; skip just closes it.
 */
package com.belnera.tempo.modules.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.views.DarkFullscreenDialogFragment;

public class SurveyRateDialogFragment extends DarkFullscreenDialogFragment {

    @BindView(R.id.ratingBar) RatingBar mRatingBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_survey_rate, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.tv_send)
    public void send() {
        // A rating of 0 means no stars were chosen, and send then does nothing. The float rating
        // is truncated to an int, so 3.5 becomes 3.
        if (mRatingBar.getRating() != 0) {
            SurveyCommentsDialogFragment commentsDialogFragment = new SurveyCommentsDialogFragment()
                    .setRating((int) mRatingBar.getRating());
            commentsDialogFragment.show(getFragmentManager(), "Comments");
            dismiss();
        }
    }

    @OnClick(R.id.tv_skip)
    public void skip() {
        dismiss();
    }
}
