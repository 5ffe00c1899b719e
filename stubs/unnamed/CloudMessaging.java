package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the remote config service, which is not served here. It keeps the defaults the
 * app sets and answers reads from them. There is no remote side, so a fetch brings no new values:
 * its task completes successfully at once, and activating it changes nothing.
 */
public class CloudMessaging {
    public static CloudMessaging instance;

    public final Map<String, String> defaults = new HashMap<>();
    public final Info info = new Info();

    public static synchronized CloudMessaging getInstance() {
        if (instance == null)
            instance = new CloudMessaging();
        return instance;
    }

    public void setConfigSettings(PushConfig settings) {
        info.configSettings = settings;
    }

    public Info getInfo() {
        return info;
    }

    public void setDefaults(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet())
            defaults.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
    }

    /**
     * Fetches remote values older than cacheExpirationSeconds; with no remote side here there are
     * none, so the task succeeds at once.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forResult(null);
    }

    /**
     * Makes the last fetched values the ones read; returns false as no fetch brought any.
     */
    public boolean activateFetched() {
        return false;
    }

    /**
     * The value under key, or "" when there is none, as the real service answers.
     */
    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public static class Info {
        public PushConfig configSettings = new PushConfig.Builder().build();

        public PushConfig getConfigSettings() {
            return configSettings;
        }
    }
}
