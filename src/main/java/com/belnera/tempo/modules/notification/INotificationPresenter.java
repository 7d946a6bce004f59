/*
 * Calls the notification screen makes: first load or refresh, next page at scroll end, marking one
 * item read, and release on destroy.
 */
package com.belnera.tempo.modules.notification;

public interface INotificationPresenter {
    void load(int userID);
    void loadMore(int userID);
    void onDestroy();
    void markAsRead(int userID, String notificationID);
}
