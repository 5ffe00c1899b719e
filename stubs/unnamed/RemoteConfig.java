package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the remote config service, which is not served here. It keeps the defaults the
 * app sets; a fetch reads the remote values from the replacement server's /remoteconfig (the
 * server root of AppConstants), and activating them makes them the ones read before the defaults.
 */
public class RemoteConfig {
    public static RemoteConfig instance;
    public static final Executor fetcher = Executors.newSingleThreadExecutor();

    public final Map<String, String> defaults = new HashMap<>();
    public final Map<String, String> fetched = new HashMap<>();
    public final Map<String, String> active = new HashMap<>();
    public final Info info = new Info();

    public static synchronized RemoteConfig getInstance() {
        if (instance == null)
            instance = new RemoteConfig();
        return instance;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        // Only stored; no fetch here reads debug mode, which Firebase uses to lift fetch
        // throttling.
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
     * Fetches the remote values in the background; the task fails when the server can't be read.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // cacheExpirationSeconds is ignored and every call fetches, unlike Firebase, which answers
        // from a cached fetch younger than that.
        return Tasks.call(fetcher, new Callable<Void>() {
            public Void call() throws Exception {
                InputStream in = new URL(AppConstants.serverRoot + "/remoteconfig").openStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                in.close();
                JSONObject values = new JSONObject(body.toString("UTF-8"));
                synchronized (fetched) {
                    for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        fetched.put(key, values.getString(key));
                    }
                }
                return null;
            }
        });
    }

    /**
     * Makes the last fetched values the ones read; false when no fetch brought any.
     */
    public boolean activateFetched() {
        synchronized (fetched) {
            if (fetched.isEmpty())
                return false;
            active.putAll(fetched);
            fetched.clear();
            return true;
        }
    }

    /**
     * The activated value under key, else the default, or "" when there is none, as the real
     * service answers.
     */
    public String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public static class Info {
        public RemoteConfigSettings configSettings = new RemoteConfigSettings.Builder().build();

        public RemoteConfigSettings getConfigSettings() {
            return configSettings;
        }
    }
}
