/*
 * Shows challenge winners as grid cells, each with the winner's profile photo, name and prize
 * text. Tapping a cell opens UserProfileActivity for that winner. If the winner is the logged-in
 * user, the tap does nothing. The list is held by reference and is never changed here.
 */
package com.belnera.tempo.modules.challenges;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChallengeWinnerAdapter extends RecyclerView.Adapter<ChallengeWinnerAdapter.ViewHolder> {

    Context mContext;
    List<ChallengeWinner> mWinnersList;

    public ChallengeWinnerAdapter(Context context, List<ChallengeWinner> winnersList) {
        mContext = context;
        mWinnersList = winnersList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_winner, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(mWinnersList.get(position));
    }

    @Override
    public int getItemCount() {
        return mWinnersList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_profile)
        CircleImageView mImageViewProfile;
        @BindView(R.id.tv_name)
        TextView mTextViewName;
        @BindView(R.id.tv_prize)
        TextView mTextViewPrize;

        /**
         * Kept from the last bind so a tap opens the profile this recycled cell currently shows.
         */
        ChallengeWinner mWinner;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(ChallengeWinner challengeWinner) {
            mWinner = challengeWinner;
            // noFade turns off Picasso's fade-in, so a recycled cell switches straight to the new
            // photo.
            Picasso.with(mContext).load(mWinner.getUserProfilePic()).noFade().into(mImageViewProfile);
            mTextViewName.setText(challengeWinner.getUserName());

            mTextViewPrize.setText(challengeWinner.getPrize());
        }

        @OnClick(R.id.view_container)
        public void goToProfile() {
            // A tap on the logged-in user's own cell does nothing; any other winner's id is sent
            // as the extra_user_id extra.
            if (mWinner.getUserId() != User.getLoggedUserId()) {
                Intent intent = new Intent(mContext, UserProfileActivity.class);
                intent.putExtra("extra_user_id", mWinner.getUserId());
                mContext.startActivity(intent);
            }
        }
    }
}
