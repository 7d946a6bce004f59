/*
 * Second survey step: a fullscreen dialog that collects free-text feedback for a rating set
 * beforehand and posts it to the backend. Call setRating before show, because onCreateView reads
 * mRating to choose the title. Both send and skip go through sendFeedback. It enqueues the request
 * asynchronously, then shows a success toast and dismisses at once.
 */
package com.belnera.tempo.modules.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;
import com.belnera.tempo.views.DarkFullscreenDialogFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SurveyCommentsDialogFragment extends DarkFullscreenDialogFragment {

    @BindView(R.id.et_feedback) EditText mEditTextFeedback;
    @BindView(R.id.tv_title) TextView mTextViewTitle;

    /**
     * Star count passed on from the rating dialog; it stays 0 if setRating is never called.
     */
    int mRating;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_survey_comments, container, false);
        ButterKnife.bind(this, v);

        // Only a 5-star rating changes the title; every other value keeps the layout's default
        // text.
        if (mRating == 5) {
            mTextViewTitle.setText(R.string.dialog_feedback_title_5_stars);
        }

        // Sets the text color to white at runtime, overriding whatever color the layout declares.
        mEditTextFeedback.setTextColor(ContextCompat.getColor(getActivity(), R.color.md_white_1000));

        return v;
    }

    @OnClick(R.id.tv_send)
    public void send() {
        sendFeedback();
    }

    private void sendFeedback() {
        // Sends an empty string when the field has no text.
        String feedback = mEditTextFeedback.getText() != null ? mEditTextFeedback.getText().toString() : "";

        // A new Retrofit client is built on every send, with Gson turning the JSON reply into
        // MyResponse.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://fitness-api.example/api/tempo/9/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        BelneraAPI apiClient = retrofit.create(BelneraAPI.class);

        // Sends the token, the rating, the feedback text, the platform string and the installed
        // version name.
        Call<MyResponse> call = apiClient.sendFeedback(User.getLoggedUserToken(),
                                                       mRating,
                                                       feedback,
                                                       "android",
                                                       Util.getAppVersionName(getActivity()));
        call.enqueue(new Callback<MyResponse>() {
            @Override
            public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {

            }

            @Override
            public void onFailure(Call<MyResponse> call, Throwable t) {

            }
        });
        // The toast and dismiss run right after enqueue, not in a callback, so they happen before
        // the server replies.
        Toast.makeText(getActivity(), R.string.send_feedback_success, Toast.LENGTH_LONG).show();
        dismiss();
    }

    /**
     * Returns this so it can be chained onto the constructor before show.
     */
    public SurveyCommentsDialogFragment setRating(int rating) {
        mRating = rating;
        return this;
    }

    @OnClick(R.id.tv_skip)
    public void skip() {
        // Skipping still submits the rating, along with whatever text is in the field.
        sendFeedback();
        dismiss();
    }
}
