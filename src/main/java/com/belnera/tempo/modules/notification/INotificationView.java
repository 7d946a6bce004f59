/*
 * Callbacks that drive the notification screen: a progress indicator, appending to or clearing the
 * list, an empty-list message and a network error notice.
 */
package com.belnera.tempo.modules.notification;

import com.belnera.tempo.model.Notification;

import java.util.List;

public interface INotificationView {
    void showProgress();
    void hideProgress();
    void showResults(List<Notification> notifications);
    void clearResults();
    void showNoResultsMessage();
    void hideNoResultsMessage();
    void showNetworkErrorMessage();
}
