/*
 * Stand-in for Crashlytics' com.crashlytics.android.core.CrashlyticsCore: whether crash reporting is off.
 */
package com.crashlytics.android.core;

/**
 * Only carries the disabled flag that Crashlytics.onStart reads.
 */
public class CrashlyticsCore {

    public final boolean disabled;

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public static class Builder {
        private boolean mDisabled;

        public Builder disabled(boolean disabled) {
            mDisabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(mDisabled);
        }
    }
}
