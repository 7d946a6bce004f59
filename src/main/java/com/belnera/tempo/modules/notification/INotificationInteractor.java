/*
 * Contract for the notification source. load fetches the page chosen by incrementIndex and
 * clearIndex and reports it through OnLoadNotificationListener. markAsRead sends a read flag, and
 * getUnreadCount reports through OnUpdateCounterListener.
 */
package com.belnera.tempo.modules.notification;

import com.belnera.tempo.model.Notification;

import java.util.List;

public interface INotificationInteractor {
    void load(int userID, OnLoadNotificationListener listener);
    void incrementIndex();
    void clearIndex();
    void markAsRead(int userID, String notificationID);
    void getUnreadCount(OnUpdateCounterListener listener);

    interface OnUpdateCounterListener {
        void onSuccess(int unreadCount);
        void onError();
    }

    interface OnLoadNotificationListener {
        void onSuccess(List<Notification> notificationList);
        void onNoResults();
        void onError();

    }
}
