/*
 * Shows reward categories as a list of filter rows and tracks which one is selected. Each row
 * shows the category name in the accent color when its id equals mSelectedId and in dark grey
 * otherwise. Tapping a row makes it the selection, rebinds every row so only that row stays
 * highlighted, and then notifies the optional listener. ViewHolder is an inner class, so all
 * holders read and write the adapter's shared selection, context and listener.
 */
package com.belnera.tempo.modules.rewards;

import android.content.Context;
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

import java.util.List;

public class RewardCategoriesAdapter extends RecyclerView.Adapter<RewardCategoriesAdapter.ViewHolder> {

    List<RewardCategory> mCategories;
    /**
     * Id of the highlighted category. If it matches no category, every row is drawn grey.
     */
    int mSelectedId;
    Context mContext;
    OnCategorySelectedListener mListener;

    public RewardCategoriesAdapter(List<RewardCategory> categories, int selectedId, Context context, OnCategorySelectedListener listener) {
        mCategories = categories;
        mSelectedId = selectedId;
        mContext = context;
        mListener = listener;
    }

    @NonNull
    @Override
    public RewardCategoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_filter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardCategoriesAdapter.ViewHolder holder, int position) {
        // position indexes mCategories directly, so the list must not change without notifying the
        // adapter.
        holder.bindItem(mCategories.get(position));
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(RewardCategory category);
    }

    /**
     * Non-static so that each holder can use the adapter's mSelectedId, mContext and mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_category_name)
        TextView mTextViewCategory;

        RewardCategory mRewardCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(RewardCategory category) {
            mRewardCategory = category;
            mTextViewCategory.setText(category.getName());
            // With mSelectedId 3, only the row whose category id is 3 gets the accent color.
            if (category.getId() == mSelectedId) {
                mTextViewCategory.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            } else {
                mTextViewCategory.setTextColor(ContextCompat.getColor(mContext, R.color.grey_dark));
            }
        }

        @OnClick(R.id.view_container)
        public void onItemClicked() {
            // The selection changes before the rebind. For example, tapping id 5 while 3 is
            // selected rebinds all rows, turning 3 grey and 5 accent.
            mSelectedId = mRewardCategory.getId();
            notifyDataSetChanged();
            // The listener is optional; without one, a tap only moves the highlight.
            if (mListener != null) {
                mListener.onCategorySelected(mRewardCategory);
            }
        }
    }
}
