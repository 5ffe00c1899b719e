package com.crashlytics.android;

import android.content.Context;

/**
 * Stand-in for Crashlytics' init provider (Fabric repository only, not served here): only the
 * check that decides whether crash reporting starts.
 */
public class CrashlyticsInitProvider {
    public interface EnabledCheckStrategy {
        boolean isCrashlyticsEnabled(Context context);
    }
}
