/*
 * Binds notifications to rows of a RecyclerView. Each row shows the image, message and relative
 * time of one Notification, and a tap on the row goes to the OnNotificationClickedListener
 * supplied by the owner. The adapter keeps the caller's list reference, so addItems and clearList
 * change that same list and then redraw. NotificationHolder is an inner class, which lets it use
 * the adapter's context and listener.
 */
package com.belnera.tempo.modules.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Notification;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {

    List<Notification> mNotificationList;

    Context mContext;

    OnNotificationClickedListener mListener;

    public NotificationAdapter(List<Notification> mNotificationList, Context context, OnNotificationClickedListener listener) {
        this.mNotificationList = mNotificationList;
        this.mContext = context;
        mListener = listener;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationHolder(v);
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        // The holder keeps the notification it was bound to, so a tap reports the item the row
        // currently shows even after recycling has rebound it.
        holder.bindItem(mNotificationList.get(position));
    }

    @Override
    public int getItemCount() {
        return mNotificationList.size();
    }

    public void addItems(List<Notification> items) {
        mNotificationList.addAll(items);
        // notifyDataSetChanged redraws every row, which covers both appends and clears without
        // tracking positions.
        notifyDataSetChanged();
    }

    public void clearList() {
        mNotificationList.clear();
        notifyDataSetChanged();
    }

    class NotificationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview)
        CircleImageView mImageViewPic;

        @BindView(R.id.tv_message)
        TextView mTextViewMessage;

        @BindView(R.id.tv_date)
        TextView mTextViewDate;

        Notification mNotification;

        public NotificationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Notification notification) {
            mNotification = notification;
            // Picasso loads the image asynchronously, and noFade shows it without the fade-in
            // animation when it arrives.
            Picasso.with(mContext).load(notification.getImageUrl()).noFade().into(mImageViewPic);
            mTextViewMessage.setText(notification.getMessage());
            mTextViewDate.setText(mNotification.getTimeAgo());
        }

        @OnClick(R.id.layout_container)
        public void onItemClicked() {
            mListener.onNotificationClicked(mNotification);
        }
    }
}
