/*
 * Routes taps on OneSignal notifications to a screen. It first checks the first stored User:
 * without a token it opens onboarding, and with a missing first or last name it opens the
 * personal-info screen. For a complete user, the notification's additional data decides the
 * target. A non-empty "url" opens externally, and a positive redirect code and id open the
 * matching detail screen or the benefits fragment. Anything else opens the splash screen. Apart
 * from the onboarding, personal-info and URL cases, nothing is started while the app is in the
 * foreground.
 */
package com.belnera.tempo.fcm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.belnera.tempo.SplashScreenActivity;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.challenges.ChallengeDetailActivity;
import com.belnera.tempo.modules.onboarding.OnboardingActivity;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.modules.rewards.RewardDetailActivity;
import com.belnera.tempo.modules.signup.CompletePersonalInfoActivity;
import com.belnera.tempo.utils.ContextUtils;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    private static final String TAG = NotificationOpenedHandler.class.getSimpleName();
    /**
     * Used both to start activities and for foreground checks; every intent gets
     * FLAG_ACTIVITY_NEW_TASK so it can be started from this context.
     */
    Context mContext;

    public NotificationOpenedHandler(Context context) {
        mContext = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        Util.log(TAG, "notificationOpened");
        Util.log(TAG, "result: " + result.toJSONObject());
        Util.log(TAG, ContextUtils.isAppInForeground(mContext) ? "App in forefround" : "App in background");

        // The first stored User is treated as the signed-in user.
        User mUser = Realm.getDefaultInstance().where(User.class).findFirst();

        // The onboarding and personal-info checks run before the payload is read, so an incomplete
        // user is never sent to a deep link.
        if (mUser == null || mUser.getToken() == null || mUser.getToken().isEmpty()) {
            Intent intent = new Intent(mContext, OnboardingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if (mUser.getFirstName() == null || mUser.getFirstName().isEmpty()
                || mUser.getLastName() == null || mUser.getLastName().isEmpty()) {
            Intent intent = new Intent(mContext, CompletePersonalInfoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            if (result.notification.payload.additionalData != null) {


                // optInt returns -1 when the key is missing or not numeric, which the
                // positive-value check below rejects.
                int redirectCode = result.notification.payload.additionalData.optInt("redirect_code", -1);

                int redirectId = result.notification.payload.additionalData.optInt("redirect_id", -1);
                // Defaults to an empty string, so a missing "url" falls through to the
                // redirect-code handling.
                String externalUrl = result.notification.payload.additionalData.optString("url", "");
                if (!externalUrl.isEmpty()) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                } else {
                    Util.log(TAG, "redirectCode: " + redirectCode + " - redirectId: " + redirectId);


                    // Both values must be positive; for example, code 3 with a missing id (-1)
                    // skips the switch and goes to the splash fallback.
                    if (redirectCode > 0 && redirectId > 0) {
                        Intent intent = null;

                        // SCREEN_ACTIVITY has no case here, so a tap with that code starts
                        // nothing.
                        switch (redirectCode) {
                            case MyFirebaseMessagingService.SCREEN_PROFILE:
                                // While the app is in the foreground, the tap starts nothing.
                                if (!ContextUtils.isAppInForeground(mContext)) {
                                    intent = new Intent(mContext, UserProfileActivity.class);
                                    // The id is passed as an int, the same extra type
                                    // getRedirectIntent uses for this screen.
                                    intent.putExtra("extra_user_id", redirectId);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                                break;
                            case MyFirebaseMessagingService.SCREEN_CHALLENGE:
                                if (!ContextUtils.isAppInForeground(mContext)) {
                                    intent = new Intent(mContext, ChallengeDetailActivity.class);
                                    intent.putExtra("extra_challenge_id", redirectId);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                                break;
                            case MyFirebaseMessagingService.SCREEN_BENEFIT_DETAIL:
                                if (!ContextUtils.isAppInForeground(mContext)) {
                                    intent = new Intent(mContext, RewardDetailActivity.class);
                                    intent.putExtra("extra_reward_id", redirectId);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                                break;
                            case MyFirebaseMessagingService.SCREEN_BENEFITS:
                                if (!ContextUtils.isAppInForeground(mContext)) {
                                    // The benefits code has no detail screen of its own, so it
                                    // opens MainActivity with the benefits fragment constant as an
                                    // extra.
                                    intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("extra_fragment", MainActivity.FRAGMENT_BENEFITS);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                                break;

                        }
                    } else if (!ContextUtils.isAppInForeground(mContext)) {
                        Intent intent = new Intent(mContext, SplashScreenActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            } else if (!ContextUtils.isAppInForeground(mContext)) {
                Intent intent = new Intent(mContext, SplashScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }


    }
}
