/*
 * Dialog shown after the user registers for a challenge, showing the square banner and the
 * participant count, with a button to share. The Challenge must be passed through setChallenge
 * before onCreateView runs, or the views stay at their layout defaults. On save it is written to
 * the state bundle as JSON and read back in onActivityCreated. The share action sends a fixed
 * Spanish message with the challenge name and share URL through the system chooser.
 */
package com.belnera.tempo.modules.challenges;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Challenge;
import com.belnera.tempo.utils.GAUtils;
import com.squareup.picasso.Picasso;

public class DialogChallengeRegistered extends DialogFragment {
    @BindView(R.id.iv_banner)
    ImageView mImageViewBanner;
    @BindView(R.id.tv_num_participants)
    TextView mTextViewNumRegistered;
    @BindView(R.id.btn_share)
    Button mButtonShare;

    Challenge mChallenge;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_challenge_registered, container, false);
        ButterKnife.bind(this, v);
        if (savedInstanceState != null)
            mChallenge = new Gson().fromJson(savedInstanceState.getString("challenge"), Challenge.class);
        // Null until setChallenge is called; in that case the banner and count keep their layout
        // defaults.
        if (mChallenge != null) {
            Picasso.with(getActivity()).load(mChallenge.getBannerUrlSquare()).into(mImageViewBanner);
            // The count fills the string resource's placeholder, so 250 registrations print 250 in
            // the message.
            mTextViewNumRegistered.setText(getActivity().getString(R.string.challenge_registered_num_participants, mChallenge.getNumRegistered()));
        }
        return v;
    }

    public void setChallenge(Challenge challenge) {
        mChallenge = challenge;
    }

    @OnClick(R.id.btn_share)
    public void shareChallenge() {
        GAUtils.sendEvent(getActivity(), "Challenges", "Share challenge", "On registration", -1L);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        // The message combines the challenge name and its share URL; the chooser lets the user
        // pick the app that receives it.
        i.putExtra(Intent.EXTRA_TEXT, "Estoy inscrito en el " + mChallenge.getName() + ". Inscríbete tú también " + mChallenge.getShareUrl());
        // getActivity supplies the context for the chooser, so the dialog must still be attached
        // to an Activity when the button is tapped.
        getActivity().startActivity(Intent.createChooser(i, "Compartir con"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gson writes mChallenge as JSON under the "challenge" key; a null challenge is written as
        // the JSON text null, which reads back as null.
        outState.putString("challenge", new Gson().toJson(mChallenge));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the challenge from the same key when the dialog is recreated; a fresh dialog
        // with no saved state keeps the one from setChallenge.
        if (savedInstanceState != null)
            mChallenge = new Gson().fromJson(savedInstanceState.getString("challenge"), Challenge.class);
    }
}
