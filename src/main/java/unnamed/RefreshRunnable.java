/*
 * Starts the held fragment's postponed enter transition whenever it is run, for example when
 * posted to a handler.
 */
package unnamed;

import android.support.v4.app.Fragment;

public class RefreshRunnable implements Runnable
{

    public final Fragment owner;

    public RefreshRunnable(Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.startPostponedEnterTransition();
    }
}
