/*
 * Binds each Area's name into an item_area row and keeps the bound Area in the holder, so a tap on
 * view_container opens AreaProfileActivity with that area's id and name. The adapter works on the
 * list it was given: addItems appends into that same list, so the caller's list grows too and must
 * be modifiable, and then every row is redrawn.
 */
package com.belnera.tempo.modules.area;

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
import com.belnera.tempo.model.Area;

import java.util.List;

/**
 * Lists the company's teams; a tap opens the team's profile.
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {
    /**
     * Used for the tap's startActivity call; inflating uses the parent's context instead.
     */
    Context mContext;
    List<Area> mAreas;

    public AreaAdapter(Context context, List<Area> areas) {
        mContext = context;
        mAreas = areas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindItem(mAreas.get(position));
    }

    @Override
    public int getItemCount() {
        return mAreas.size();
    }

    public void addItems(List<Area> items) {
        mAreas.addAll(items);
        // Redraws all rows, not only the appended range.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_area_name) TextView mTextViewName;

        /**
         * Replaced on every bind, so after recycling a tap opens the area the row currently shows.
         */
        Area mArea;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Area area) {
            mArea = area;
            mTextViewName.setText(area.getName());
        }

        @OnClick(R.id.view_container)
        public void goToArea() {
            Intent intent = new Intent(mContext, AreaProfileActivity.class);
            intent.putExtra(AreaProfileActivity.EXTRA_AREA_ID, mArea.getId());
            intent.putExtra(AreaProfileActivity.EXTRA_AREA_NAME, mArea.getName());
            mContext.startActivity(intent);
        }
    }
}
