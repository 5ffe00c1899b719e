package unnamed;

public class ChildFinishedCallback extends ResultListener {

    public final Dispatcher host;

    public final Host parent;

    public ChildFinishedCallback(Host parent, Dispatcher host) {
        this.parent = parent;
        this.host = host;
    }

    /**
     * Finishes host, then detaches itself so the same target can't trigger it again.
     */
    @Override
    public void onResult(Dispatcher target) {
        host.finish();

        target.removeListener(this);
    }
}
