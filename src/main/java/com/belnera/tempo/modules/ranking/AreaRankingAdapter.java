/*
 * Adapts a mutable list of area ranking rows for a RecyclerView. Each row is inflated from the
 * area ranking item layout and bound to a holder that fills rank, area, members and two values. A
 * row is highlighted when its id matches the logged-in user's area. addItems appends a page and
 * clearData empties the list, and both then refresh the whole data set. Tapping a row opens the
 * area profile screen with the row's name and id as extras. The list passed in is the one mutated,
 * so it must support addAll and clear.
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
import com.belnera.tempo.model.AreaRankingRow;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.area.AreaProfileActivity;

import java.util.List;

public class AreaRankingAdapter extends RecyclerView.Adapter<AreaRankingAdapter.ViewHolder> {

    /**
     * Used both to resolve colors in bindItem and to start the profile activity from goToArea.
     */
    Context mContext;
    /**
     * Owned and changed in place by addItems and clearData; adapter positions index straight into
     * it.
     */
    List<AreaRankingRow> mRanking;

    public AreaRankingAdapter(Context context, List<AreaRankingRow> ranking) {
        mContext = context;
        mRanking = ranking;
    }

    @Override
    @NonNull
    public AreaRankingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_area, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaRankingAdapter.ViewHolder holder, int position) {
        holder.bindItem(mRanking.get(position));
    }

    @Override
    public int getItemCount() {
        return mRanking.size();
    }

    /**
     * Appends rather than replaces, so successive pages accumulate; notifyDataSetChanged then
     * rebinds every visible row.
     */
    public void addItems(List<AreaRankingRow> ranking) {
        mRanking.addAll(ranking);
        notifyDataSetChanged();
    }

    public void clearData() {
        mRanking.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Remembered so goToArea can read the area name and id of the row this holder currently
         * shows.
         */
        AreaRankingRow mRow;

        @BindView(R.id.tv_rank)
        TextView mTextViewRank;

        @BindView(R.id.tv_area)
        TextView mTextViewArea;

        @BindView(R.id.tv_members)
        TextView mTextViewMembers;

        @BindView(R.id.tv_value1)
        TextView mTextViewValue1;

        @BindView(R.id.tv_value2)
        TextView mTextViewValue2;

        @BindView(R.id.view_container)
        View mViewContainer;

        public ViewHolder(View v) {
            super(v);
            // Fills the annotated view fields, which bindItem relies on.
            ButterKnife.bind(this, v);
        }

        public void bindItem(AreaRankingRow row) {
            mRow = row;
            // A rank of 0 is shown as a dash: rank 0 displays "-" and rank 3 displays "3".
            mTextViewRank.setText(row.getRank() == 0? "-" : String.valueOf(mRow.getRank()));
            mTextViewArea.setText(mRow.getArea());
            mTextViewMembers.setText(mRow.getMembers());
            mTextViewValue1.setText(mRow.getValue1());
            mTextViewValue2.setText(mRow.getValue2());

            // The row whose id equals the logged-in user's area id gets the company primary color,
            // parsed from a color string, as its background. Every other row gets the light
            // background. Both branches set a value, which matters because holders are recycled
            // and would otherwise keep a previous row's highlight.
            mViewContainer.setBackgroundColor(mRow.getId() == User.getLoggedUserAreaId()? Color.parseColor(Company.getPrimaryColor()) : ContextCompat.getColor(mContext, R.color.background_light));
            // The same id comparison picks white text for the highlighted row and dark text
            // elsewhere, and is repeated for each of the five text views.
            mTextViewRank.setTextColor(mRow.getId() == User.getLoggedUserAreaId()? ContextCompat.getColor(mContext, R.color.md_white_1000) : ContextCompat.getColor(mContext, R.color.text_primary_dark));
            mTextViewArea.setTextColor(mRow.getId() == User.getLoggedUserAreaId()? ContextCompat.getColor(mContext, R.color.md_white_1000) : ContextCompat.getColor(mContext, R.color.text_primary_dark));
            mTextViewMembers.setTextColor(mRow.getId() == User.getLoggedUserAreaId()? ContextCompat.getColor(mContext, R.color.md_white_1000) : ContextCompat.getColor(mContext, R.color.text_primary_dark));
            mTextViewValue1.setTextColor(mRow.getId() == User.getLoggedUserAreaId()? ContextCompat.getColor(mContext, R.color.md_white_1000) : ContextCompat.getColor(mContext, R.color.text_primary_dark));
            mTextViewValue2.setTextColor(mRow.getId() == User.getLoggedUserAreaId()? ContextCompat.getColor(mContext, R.color.md_white_1000) : ContextCompat.getColor(mContext, R.color.text_primary_dark));
        }

        /**
         * Reached through the container's click listener that the binding class installs.
         */
        @OnClick(R.id.view_container)
        public void goToArea() {
            Intent intent = new Intent(mContext, AreaProfileActivity.class);
            // Passes the area's name and id under fixed string keys, which the receiving activity
            // has to read with the same strings.
            intent.putExtra("extra_area_name", mRow.getArea());
            intent.putExtra("extra_area_id", mRow.getId());
            mContext.startActivity(intent);
        }
    }
}
