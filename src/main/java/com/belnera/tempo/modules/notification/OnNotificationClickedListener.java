/*
 * Callback that passes a click on a single notification to whoever listens.
 */
package com.belnera.tempo.modules.notification;

import com.belnera.tempo.model.Notification;

public interface OnNotificationClickedListener {

    void onNotificationClicked(Notification notification);
}
