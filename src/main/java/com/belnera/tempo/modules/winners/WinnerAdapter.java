/*
 * Renders winners with profile picture, name and prize, and opens the tapped winner's profile. The
 * adapter works on the list passed to its constructor and appends to it in addItems; each
 * ViewHolder remembers the Winner it was last bound to, so the click handler knows whom to open.
 */
package com.belnera.tempo.modules.winners;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.belnera.tempo.model.Winner;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.ViewHolder>{


    /**
     * The same list instance given to the constructor; addItems grows it in place, so the caller's
     * list changes too.
     */
    List<Winner> mWinners;
    Context mContext;

    public WinnerAdapter(List<Winner> winners, Context context){
        mWinners = winners;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_winner, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindItem(mWinners.get(position));
    }

    @Override
    public int getItemCount() {
        return mWinners.size();
    }

    public void addItems(List<Winner> winners) {
        mWinners.addAll(winners);
        // Redraws every row, not only the appended range.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.civ_profile)
        CircleImageView mImageViewProfile;
        @BindView(R.id.tv_name)
        TextView mTextViewName;
        @BindView(R.id.tv_prize)
        TextView mTextViewPrize;

        /**
         * Set on every bind, so after recycling it matches the row currently shown.
         */
        Winner mWinner;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Winner item) {
            mWinner = item;

            // Loads with the adapter's Context rather than the item view's; noFade shows the
            // picture without the fade-in animation.
            Picasso.with(mContext)
                    .load(mWinner.getUserProfilePic())
                    .noFade()
                    .into(mImageViewProfile);

            mTextViewName.setText(item.getUserName());
            mTextViewPrize.setText(item.getPrize());
        }

        @OnClick(R.id.view_container)
        public void goToProfile(){
            // Tapping one's own entry does nothing; any other winner opens UserProfileActivity
            // with the id under "extra_user_id", the same text as PagerActivity.EXTRA_USER_ID.
            if(mWinner.getUserId() != User.getLoggedUserId()){
                Intent intent = new Intent(mContext, UserProfileActivity.class);
                intent.putExtra("extra_user_id", mWinner.getUserId());
                mContext.startActivity(intent);
            }
        }
    }
}
