/*
 * Declares what a Facebook sign-in presenter exposes: a host activity, starting authentication,
 * forwarding activity results, and teardown.
 */
package com.belnera.tempo.facebookauth;

import android.app.Activity;
import android.content.Intent;

public interface IFacebookAuthPresenter {
    void onDestroy();

    void setContext(Activity context);

    void authenticate();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
