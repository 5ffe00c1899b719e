package unnamed;

/**
 * Stand-in for the remote config settings, which are not served here: whether the config runs
 * in debug mode (no caching of fetches).
 */
public class RemoteConfigSettings {
    public final boolean debugEnabled;

    public RemoteConfigSettings(Builder builder) {
        this.debugEnabled = builder.debugEnabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static class Builder {
        public boolean debugEnabled;

        public Builder setDebugEnabled(boolean enabled) {
            this.debugEnabled = enabled;
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(this);
        }
    }
}
