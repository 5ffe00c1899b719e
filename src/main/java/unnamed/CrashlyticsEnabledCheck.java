/*
 * Answers Crashlytics' init provider on whether to start by asking the CrashlyticsConfig instance
 * for this context whether it is enabled.
 */
package unnamed;

import android.content.Context;

import com.crashlytics.android.CrashlyticsInitProvider;

public class CrashlyticsEnabledCheck implements CrashlyticsInitProvider.EnabledCheckStrategy {
    @Override public boolean isCrashlyticsEnabled(Context context) {
        return CrashlyticsConfig.getInstance(context).isEnabled();
    }
}
