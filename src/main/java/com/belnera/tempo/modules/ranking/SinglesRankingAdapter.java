/*
 * Feeds ranking rows to a RecyclerView, using the item_ranking_single layout and one ViewHolder
 * per row. The adapter keeps and mutates the list it is given: addItems appends to it and
 * clearData empties it, each followed by a full notifyDataSetChanged. Binding a row fills in the
 * rank, name, area, value and profile picture, and highlights the logged-in user's own row.
 * Tapping any other row opens that user's profile.
 */
package com.belnera.tempo.modules.ranking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.SingleRankingRow;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SinglesRankingAdapter extends RecyclerView.Adapter<SinglesRankingAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy, so additions and clears here also change the list that
     * was passed in.
     */
    List<SingleRankingRow> mRanking;
    /**
     * The fragment passes its activity here; it is used for Picasso, colour lookups and starting
     * the profile activity.
     */
    Context mContext;

    public SinglesRankingAdapter(List<SingleRankingRow> rankingRows, Context context){
        mRanking = rankingRows;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_single, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindItem(mRanking.get(position));
    }

    @Override
    public int getItemCount() {
        return mRanking.size();
    }

    /**
     * Refreshes every row rather than only the inserted range.
     */
    public void addItems(List<SingleRankingRow> rows){
        mRanking.addAll(rows);
        notifyDataSetChanged();
    }

    public void clearData(){
        mRanking.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rank)
        TextView mTextViewRank;

        @BindView(R.id.civ_profile)
        CircleImageView mImageViewProfile;

        @BindView(R.id.tv_name)
        TextView mTextViewName;

        @BindView(R.id.tv_area)
        TextView mTextViewArea;

        @BindView(R.id.tv_value)
        TextView mTextViewValue;

        @BindView(R.id.view_container)
        View mViewContainer;

        /**
         * Row most recently bound to this holder; goToProfile reads its id, so a click refers to
         * the row currently shown.
         */
        SingleRankingRow mRow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(SingleRankingRow row){
            mRow = row;

            // A rank of "0" is shown as "-".
            mTextViewRank.setText(mRow.getRank().equals("0") ? "-" : mRow.getRank());
            mTextViewName.setText(mRow.getName());
            mTextViewArea.setText(mRow.getArea());
            mTextViewValue.setText(mRow.getValue());
            // Picasso loads the picture asynchronously and shows it without a fade-in.
            Picasso.with(mContext).load(mRow.getProfilePicUrl()).noFade().into(mImageViewProfile);

            // The logged-in user's row gets the company's primary colour as its background and
            // white text on all four text views; other rows get the light background and dark
            // text. Every bind sets one case or the other, because holders are recycled between
            // rows.
            mViewContainer.setBackgroundColor((mRow.getId() == User.getLoggedUserId()) ?
                    Color.parseColor(Company.getPrimaryColor()) :
                    ContextCompat.getColor(mContext, R.color.background_light)
            );

            mTextViewName.setTextColor((mRow.getId() == User.getLoggedUserId()) ?
                    ContextCompat.getColor(mContext, R.color.md_white_1000) :
                    ContextCompat.getColor(mContext, R.color.text_primary_dark)
            );

            mTextViewArea.setTextColor((mRow.getId() == User.getLoggedUserId()) ?
                    ContextCompat.getColor(mContext, R.color.md_white_1000) :
                    ContextCompat.getColor(mContext, R.color.text_primary_dark)
            );

            mTextViewValue.setTextColor((mRow.getId() == User.getLoggedUserId()) ?
                    ContextCompat.getColor(mContext, R.color.md_white_1000) :
                    ContextCompat.getColor(mContext, R.color.text_primary_dark)
            );

            mTextViewRank.setTextColor((mRow.getId() == User.getLoggedUserId()) ?
                    ContextCompat.getColor(mContext, R.color.md_white_1000) :
                    ContextCompat.getColor(mContext, R.color.text_primary_dark)
            );

        }

        @OnClick(R.id.view_container)
        public void goToProfile(){
            // Tapping your own row does nothing. For any other row, the user id is passed to
            // UserProfileActivity under the key extra_user_id.
            if(User.getLoggedUserId() != mRow.getId()) {
                Intent intent = new Intent(mContext, UserProfileActivity.class);
                intent.putExtra("extra_user_id", mRow.getId());
                mContext.startActivity(intent);
            }
        }
    }
}
