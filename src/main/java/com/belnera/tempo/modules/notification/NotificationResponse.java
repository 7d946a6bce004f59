/*
 * Response shape for notification requests, adding a list of notifications as payload to what
 * MyResponse carries.
 */
package com.belnera.tempo.modules.notification;

import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.Notification;

import java.util.List;

public class NotificationResponse extends MyResponse {

    List<Notification> payload;
}
