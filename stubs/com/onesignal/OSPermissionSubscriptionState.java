/*
 * Stand-in for OneSignal's com.onesignal.OSPermissionSubscriptionState: whether notifications may show, and this
 * install's subscription id.
 */
package com.onesignal;

public class OSPermissionSubscriptionState {

    private final OSPermissionState mPermission;
    private final OSSubscriptionState mSubscription;

    OSPermissionSubscriptionState(boolean enabled, String userId) {
        mPermission = new OSPermissionState(enabled);
        mSubscription = new OSSubscriptionState(userId);
    }

    public OSPermissionState getPermissionStatus() {
        return mPermission;
    }

    public OSSubscriptionState getSubscriptionStatus() {
        return mSubscription;
    }

    public static class OSPermissionState {
        private final boolean mEnabled;

        OSPermissionState(boolean enabled) {
            mEnabled = enabled;
        }

        public boolean getEnabled() {
            return mEnabled;
        }
    }

    /**
     * Only the user id is kept; OneSignal's subscription state also reports the push token and
     * whether the device is subscribed.
     */
    public static class OSSubscriptionState {
        private final String mUserId;

        OSSubscriptionState(String userId) {
            mUserId = userId;
        }

        public String getUserId() {
            return mUserId;
        }
    }
}
