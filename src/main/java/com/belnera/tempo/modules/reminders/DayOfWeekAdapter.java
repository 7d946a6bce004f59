/*
 * Shows the days of the week as tappable chips in a RecyclerView, and keeps each day's selection
 * on the DayOfWeek objects themselves. A tap flips that day's flag and rebinds every row, so the
 * text and background colours follow the flag. The caller reads the same list back with getList
 * for saving, and getRepeatDays turns the selections into an integer mask.
 */
package com.belnera.tempo.modules.reminders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.belnera.tempo.model.DayOfWeek;

import java.util.List;

public class DayOfWeekAdapter extends RecyclerView.Adapter<DayOfWeekAdapter.ViewHolder> {

    Context mContext;
    List<DayOfWeek> mDayList;

    public DayOfWeekAdapter(Context context, List<DayOfWeek> days) {
        super();
        mContext = context;
        // A null or empty list is replaced by every day from DayOfWeek.getAll(), so the adapter
        // always has days to show.
        mDayList = days == null || days.isEmpty() ? DayOfWeek.getAll() : days;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_of_week_short, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindItem(mDayList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDayList.size();
    }

    public List<DayOfWeek> getList() {
        // Returns the field itself, not a copy, so it holds the selections made by taps.
        return mDayList;
    }

    // bit mask of the selected days, one bit per list position
    public int getRepeatDays() {
        int repeatDays = 0;
        int index = 0;

        for (DayOfWeek day : mDayList) {
            if (day.isSelected()) {
                // Bit i is set when position i is selected. With positions 0 and 2 selected the
                // result is 1 | 4 = 5, and with nothing selected it is 0.
                repeatDays = repeatDays | (1 << index);
            }
            index++;
        }
        return repeatDays;
    }

    /**
     * Non-static so that it can use the adapter's context and call the adapter's
     * notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_container)
        View mViewContainer;
        @BindView(R.id.tv_day)
        TextView mTextViewDay;

        DayOfWeek mDay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(DayOfWeek day) {
            mDay = day;
            mTextViewDay.setText(day.getShortName(mContext));

            mTextViewDay.setTextColor(
                    day.isSelected() ?
                    ContextCompat.getColor(mContext, R.color.md_white_1000) :
                    ContextCompat.getColor(mContext, R.color.primary_text_dark)
            );
            // SRC_IN recolours the background drawable to a single colour while keeping its shape.
            // Color.parseColor throws IllegalArgumentException if the accent string cannot be
            // parsed.
            mViewContainer.getBackground().setColorFilter(
                    day.isSelected() ?
                    Color.parseColor(Company.getAccentColor()) :
                    ContextCompat.getColor(mContext, R.color.grey_light),
                    PorterDuff.Mode.SRC_IN
            );
        }

        @OnClick(R.id.view_container)
        public void onDayClicked() {
            mDay.setSelected(!mDay.isSelected());
            // Rebinds all rows so the tapped chip's colours show its new state.
            notifyDataSetChanged();
        }
    }
}
