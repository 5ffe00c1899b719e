package unnamed;

import android.os.Handler;

import com.dravovik.activity.SplashScreenActivity;

import java.util.TimerTask;

/**
 * The periodic connection check of the splash screen: on the handler's thread it moves on as
 * soon as a connection is there.
 */
public class ConnectionCheckTask extends TimerTask
{
    public final SplashScreenActivity activity;
    public final Handler handler;

    public ConnectionCheckTask(SplashScreenActivity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        // Timer calls this on its own background thread. Posting moves the check and proceed onto
        // the handler's thread.
        handler.post(new Runnable()
        {
            public void run()
            {
                // Nothing in this task cancels the timer, so every tick that finds a connection
                // calls proceed again.
                if (SplashScreenActivity.checkNetwork(activity, activity))
                {
                    SplashScreenActivity.proceed(activity);
                }
            }
        });
    }
}
