package unnamed;

/**
 * Stand-in for play-services' GoogleApiClient deferred task (obfuscated in play-services-base
 * 16.0.1, not reachable by name): work made in one connection state and run later.
 */
public abstract class DeferredTask {
    public final ConnectionState state;

    public DeferredTask(ConnectionState state) {
        this.state = state;
    }

    public abstract void execute();
}
