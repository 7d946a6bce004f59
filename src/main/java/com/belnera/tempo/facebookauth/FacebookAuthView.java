/*
 * Screen callbacks the presenter drives for progress, errors, email completion and success.
 */
package com.belnera.tempo.facebookauth;

import org.json.JSONObject;

public interface FacebookAuthView {
    void showPermissionDeniedMsg();
    void showProgress();
    void hideProgress();
    void goToEmailComplete(JSONObject user, String token);
    void showSuccess();
}
