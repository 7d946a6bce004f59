/*
 * Lists FAQ entries as question rows that expand to show HTML answers. Two indexes are shared by
 * all holders: mCurrentExpanded is the last tapped FAQ and mLastExpanded the one before it.
 * bindItem colours each question from mCurrentExpanded, opens the row matching it and collapses
 * the others; toggleView flips one row and shifts both indexes.
 */
package com.belnera.tempo.modules.challenges;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.belnera.tempo.R;
import com.belnera.tempo.model.FAQ;
import com.belnera.tempo.utils.HtmlTagHandler;

import java.util.List;

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.ViewHolder> {

    /**
     * Both hold FAQ.getIndex() values, not adapter positions. Because mCurrentExpanded starts at 0,
     * before any tap bindItem collapses every row whose index isn't 0; the row it matches is opened.
     */
    int mCurrentExpanded;
    int mLastExpanded = -1;

    List<FAQ> mFAQList;
    Context mContext;

    public FAQAdapter(List<FAQ> faqList, Context context) {
        mFAQList = faqList;
        mContext = context;
    }

    @NonNull
    @Override
    public FAQAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FAQAdapter.ViewHolder holder, int position) {
        // Holders are never reused, so a row's expandable layout state is not carried into another
        // position.
        holder.setIsRecyclable(false);
        holder.bindItem( mFAQList.get(position));
    }

    @Override
    public int getItemCount() {
        return mFAQList.size();
    }

    public void setData(List<FAQ> data) {
        // Replaces the list reference and redraws every row; the expansion indexes are kept.
        mFAQList = data;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_question) TextView mTextViewQuestion;
        @BindView(R.id.tv_answer) TextView mTextViewAnswer;
        @BindView(R.id.expandableLayout) ExpandableRelativeLayout mExpandableLayout;


        FAQ mFAQ;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(FAQ faq) {
            mFAQ = faq;
            mTextViewQuestion.setText(mFAQ.getIndex() + ". " + mFAQ.getQuestion());
            // The answer is HTML, parsed with HtmlTagHandler for the tags that fromHtml passes to
            // a handler.
            mTextViewAnswer.setText(Html.fromHtml(mFAQ.getAnswer(), null, new HtmlTagHandler()));

            mTextViewQuestion.setTextColor(mFAQ.getIndex() == mCurrentExpanded ?
                                                ContextCompat.getColor(mContext, R.color.colorAccent) :
                                                ContextCompat.getColor(mContext, R.color.grey_darker));

            // If index doesn't match mCurrentExpanded, collapse it.
            if ( mFAQ.getIndex() != mCurrentExpanded ) {
                mExpandableLayout.collapse();
            } else {
                mExpandableLayout.expand();
            }

        }

        @OnClick(R.id.tv_question)
        public void toggleView() {

            // Colour comes from the state before toggle: an open row turns grey as it closes, and
            // a closed one takes the accent colour as it opens.
            mTextViewQuestion.setTextColor(
                    mExpandableLayout.isExpanded() ? ContextCompat.getColor(mContext, R.color.grey_darker) :
                                                    ContextCompat.getColor(mContext, R.color.colorAccent)
            );

            mExpandableLayout.toggle();
            // Example: tapping index 3 and then index 5 leaves mLastExpanded at 3 and
            // mCurrentExpanded at 5.
            mLastExpanded = mCurrentExpanded;
            mCurrentExpanded = mFAQ.getIndex();
        }
    }

}
