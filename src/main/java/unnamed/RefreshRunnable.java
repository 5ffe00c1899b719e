package unnamed;

/**
 * Holds the fragment strongly until it runs, so a posted instance keeps owner reachable.
 */
public class RefreshRunnable implements Runnable
{

    public final BaseFragment owner;

    public RefreshRunnable(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.c();
    }
}
