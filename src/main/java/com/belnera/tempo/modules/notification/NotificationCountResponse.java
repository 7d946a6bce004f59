/*
 * Response body for the unread count request; Gson fills payload with the count that
 * NotificationInteractor reports.
 */
package com.belnera.tempo.modules.notification;

import com.belnera.tempo.http.responsemodel.MyResponse;

public class NotificationCountResponse extends MyResponse{

    int payload;

}
