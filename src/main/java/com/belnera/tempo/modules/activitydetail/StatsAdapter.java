/*
 * Adapts a list of per-kilometre stats to RecyclerView rows that show the km, the formatted pace
 * and the altitude, and tints the rows with the lowest and highest pace. The constructor scans the
 * list once for the lowest and highest pace. onBindViewHolder hands each item to
 * StatsHolder.bindItem, which compares the item's pace with those stored extremes to pick a
 * background colour.
 */
package com.belnera.tempo.modules.activitydetail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.model.StatsXKm;
import com.belnera.tempo.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class StatsAdapter extends RecyclerView.Adapter<StatsAdapter.StatsHolder> {

    List<StatsXKm> mListStats = new ArrayList<>();
    Context mContext;

    /**
     * Lowest and highest getPace over the whole list, fixed at construction, so items added to the
     * list later are not compared against them.
     */
    int minPace, maxPace;

    /**
     * The list must be non-empty: both scans start from get(0), so an empty list throws
     * IndexOutOfBoundsException here.
     */
    public StatsAdapter(List<StatsXKm> listStats, Context context) {
        mListStats = listStats;
        mContext = context;
        minPace = getMinPace();
        maxPace = getMaxPace();
    }

    private int getMaxPace() {
        int max = mListStats.get(0).getPace();
        for (int i = 0; i < mListStats.size(); i++) {
            if (mListStats.get(i).getPace() >= max) {
                max = mListStats.get(i).getPace();
            }
        }
        return max;
    }

    private int getMinPace() {
        int min = mListStats.get(0).getPace();
        for (int i = 0; i < mListStats.size(); i++) {
            if (mListStats.get(i).getPace() <= min) {
                min = mListStats.get(i).getPace();
            }
        }
        return min;
    }

    @Override
    public StatsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats_x_km, parent, false);
        return new StatsHolder(v);
    }

    @Override
    public void onBindViewHolder(StatsHolder holder, int position) {
        holder.bindItem(mListStats.get(position));
    }

    @Override
    public int getItemCount() {
        return mListStats.size();
    }

    public class StatsHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_km)
        TextView mTextViewKm;
        @BindView(R.id.tv_pace)
        TextView mTextViewPace;
        @BindView(R.id.tv_altitude)
        TextView mTextViewAltitude;
        @BindView(R.id.row_container)
        LinearLayout mViewContainer;

        public StatsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }


        public void bindItem(StatsXKm stats) {
            String km;
            km = "" + stats.getKm();
            // Whole-km check: 3.0 gives 30 % 10 == 0 and is shown as "3", while 2.5 gives 25 % 10
            // == 5 and keeps "2.5". Both branches set the same pace text.
            if ((stats.getKm() * 10) % 10 == 0) {
                km = "" + ((int) stats.getKm());
                mTextViewPace.setText(Util.formatMinutes(stats.getPace()));
            } else {
                // Takes the digits after the point in the float's string form, e.g. 0.5 → "5" → 5,
                // and logs the pace divided by 0.5 in that case.
                String s = new Float(stats.getKm()).toString();
                String p = s.substring(s.indexOf('.') + 1, s.length());
                int decimal = Integer.parseInt(p);
                Util.log("STATS", "deceimal part " + decimal);
                mTextViewPace.setText(Util.formatMinutes(stats.getPace()));
                Util.log("xd", stats.getPace() / Float.parseFloat("0." + decimal) + " ");
            }

            mTextViewKm.setText(km);
            mTextViewAltitude.setText(stats.getAltitud() + " m.");
            // Highlight the rows with the lowest and highest pace
            if(stats.getPace() == minPace) {
                mViewContainer.setBackgroundColor(ContextCompat.getColor(mContext,R.color.md_blue_50));
            } else if (stats.getPace() == maxPace) {
                mViewContainer.setBackgroundColor(ContextCompat.getColor(mContext,R.color.md_red_50));
            } else {
                mViewContainer.setBackgroundColor(ContextCompat.getColor(mContext,R.color.md_white_1000));
            }
        }
    }
}
