/*
 * Stand-in for recyclerview-animators' jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter: wraps an
 * adapter, takes its rows and their changes from it, and lets each row grow in from half its size when it is
 * bound (only the first time a position shows, when setFirstOnly(true), the default).
 */
package jp.wasabeef.recyclerview.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Grows newly bound rows from half size through a ViewPropertyAnimator with the default
 * interpolator; the library runs ObjectAnimators with a linear one.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ScaleInAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter mAdapter;
    private boolean mFirstOnly = true;
    private int mLastPosition = -1;

    public ScaleInAnimationAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    public void setFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        if (!mFirstOnly || position > mLastPosition) {
            holder.itemView.setScaleX(0.5f);
            holder.itemView.setScaleY(0.5f);
            holder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
            mLastPosition = position;
        } else {
            // Resets only scale; the library also resets alpha, translation and rotation.
            holder.itemView.setScaleX(1f);
            holder.itemView.setScaleY(1f);
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        mAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        mAdapter.unregisterAdapterDataObserver(observer);
    }
}
