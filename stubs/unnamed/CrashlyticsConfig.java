package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for Crashlytics' settings (Fabric repository only, not served here): whether crash
 * reporting is on, read from the manifest's firebase_crashlytics_collection_enabled meta-data
 * (on when absent).
 */
public class CrashlyticsConfig {
    private final boolean enabled;

    private CrashlyticsConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public static CrashlyticsConfig getInstance(Context context) {
        boolean enabled = true;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                enabled = meta.getBoolean("firebase_crashlytics_collection_enabled", true);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always found.
        }
        return new CrashlyticsConfig(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
