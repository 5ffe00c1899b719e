/*
 * Shows a fullscreen splash that moves on to SplashActivity once a network connection is found,
 * and otherwise reveals a no-connection view. onCreate sets up logging and the shared image
 * loader, then starts a one-shot SplashTimerTask on the `timer` field. That task hops to the UI
 * thread and calls proceedIfConnected. That call either cancels `splashTimer`, opens
 * SplashActivity and finishes, or makes the no-connection layout visible. From that layout the
 * refresh button retries the check and the settings text opens system settings. startPeriodicCheck
 * drives repeated checks through ConnectionCheckTask on `splashTimer`, and static helpers hand
 * fields and methods to the listener and task classes.
 */
package com.dravovik.activity;

import com.android.volley.VolleyLog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;
import android.support.v7.app.AppCompatDelegate;
import android.app.AlertDialog;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovik.R;
import com.dravovik.splash.SplashActivity;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppConstants;
import unnamed.ConnectionCheckTask;
import unnamed.ErrorLogger;
import unnamed.SettingsButtonListener;

/**
 * Class is a <code>SplashScreenActivity</code> this activity holds the java code of layout file
 * activity_splash. It opens {@link SplashActivity} when a network connection is available,
 * otherwise it shows the no-connection view with a refresh button.
 * 
 * @see Activity
 */
@SuppressLint("HandlerLeak")
public class SplashScreenActivity extends Activity
{
    public static final String TAG = "SplashScreenActivity";
    public ImageView               refreshButton;
    public Context                 context;
    public RelativeLayout          noNetLayout;
    public TextView                settingText;
    /**
     * One-shot timer for SplashTimerTask, replaced on every startSplashTimer call; the task itself
     * cancels it after its single run, and onBackPressed cancels it if it has not fired yet.
     */
    public Timer                   timer;
    /**
     * Created with the activity, so its thread exists from construction; a java.util.Timer cannot
     * take new tasks once cancelled, so after proceedIfConnected or onDestroy cancels it,
     * startPeriodicCheck's schedule throws IllegalStateException and only its catch block runs.
     */
    public Timer                   splashTimer = new Timer();
    public SplashTimerTask mTask;

    static
    {
        // Runs once when the class loads and turns on vector drawables from resources for the
        // whole process, before any layout here is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    // Static helpers used by the listener and task classes.
    public static void showSettingsDialog(SplashScreenActivity activity)
    {
        activity.settingDialoge();
    }

    public static Timer getTimer(SplashScreenActivity activity)
    {
        return activity.timer;
    }

    public static void proceed(SplashScreenActivity activity)
    {
        activity.proceedIfConnected();
    }

    public static RelativeLayout getNoNetLayout(SplashScreenActivity activity)
    {
        return activity.noNetLayout;
    }

    public static boolean checkNetwork(SplashScreenActivity activity, SplashScreenActivity splashScreen)
    {
        return activity.isNetworkAvailable(splashScreen);
    }

    public static String getTag()
    {
        return TAG;
    }
    
    /**
     * Method onCreate for splash screen
     * init things
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, which is why these
        // two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sets the shared log key string before the image loader is initialised, so it is already in
        // place when init runs.
        AppConstants.logKey=getApplicationContext().getResources().getString(R.string.logkey); 
        ImageLoader imageLoader = ImageLoader.getInstance();
		// The image loader is a process-wide singleton, so it is initialised only on the first launch
		// of this activity in the process.
		if(!imageLoader.isInited()){
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		}
		// Both the Volley debug log and the image loader's own logs follow the same
		// AppConstants.enabled flag.
		VolleyLog.DEBUG=AppConstants.enabled;
		L.writeLogs(AppConstants.enabled);
        setContentView(R.layout.activity_splash);

        // Kept so openSplashActivity can cast it back to Activity for the transition call.
        context=this;
        noNetLayout=(RelativeLayout)findViewById(R.id.no_net_connection_view);

        // The task runs on the timer thread and posts back to the UI thread, so proceedIfConnected
        // runs only after onCreate returns and the views below are already found and wired.
        startSplashTimer();
        settingText=(TextView)findViewById(R.id.setting_internet);
        settingText.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Opens the general system settings screen so the user can switch networking on,
                // then come back and press refresh.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        refreshButton =(ImageView)findViewById(R.id.refersh);
        refreshButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
            	// Retries the same check the timer made; each press with no connection just leaves
            	// the no-connection layout showing.
            	proceedIfConnected();
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Zero delay means the check starts as soon as the timer thread picks it up; any failure is
     * logged with TAG first, then the exception.
     */
    public final void startSplashTimer()
    {
        try
        {
            timer = new Timer();
            mTask = new SplashTimerTask();
            timer.schedule(mTask, 0);
        }
        catch(Exception e)
        {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Finishing after startActivity removes this screen from the back stack, so Back from
     * SplashActivity does not return here; the transition override is applied right after the
     * start it belongs to.
     */
    public final void openSplashActivity()
    {
        try
        {
            Intent intent = new Intent(context, SplashActivity.class);
            startActivity(intent);
            ((Activity)context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            finish();
        }
        catch(Exception e)
        {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when there is an active network and it reports connected, so airplane mode
     * (no active network) gives false; any exception while asking the ConnectivityManager also
     * ends in false.
     */
    public final boolean isNetworkAvailable(SplashScreenActivity splashScreen)
    {
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
        catch(Exception e)
        {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Method proceedIfConnected if internet connect move to splash activity otherwise stay on splash screen with refresh button
     */
    public final void proceedIfConnected()
    {
        try
        {
            // On success splashTimer is cancelled before leaving, so a periodic
            // ConnectionCheckTask stops firing once this screen is gone.
            if(isNetworkAvailable(this))
            {
            	splashTimer.cancel();
                openSplashActivity();
            }
            else
            {
                noNetLayout.setVisibility(View.VISIBLE);
            }
        }
        catch(Exception e)
        {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Class SplashTimerTask runs once right after start and checks the connection on the UI thread
     * 
     */
    public class SplashTimerTask extends TimerTask
    {

        /**
         * Runs once on the timer's background thread.
         */
        @Override
        public void run()
        {
            try
            {
                // Cancelling inside the task ends the timer's thread after this single run instead
                // of leaving it idle.
                timer.cancel();
                // Views may only be touched on the UI thread, so the check and its visibility
                // change are posted there.
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        proceedIfConnected();
                    }
                    
                });
            }
            catch(Exception e)
            {
                ErrorLogger.log(TAG);
                ErrorLogger.logException(e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Method onClick for clicks on widgets; does nothing
     */
    public void onClick(View v)
    {
    }

    /**
     * Cancelling first keeps a pending one-shot check from firing after finish; splashTimer is
     * left for onDestroy.
     */
    @Override
    public void onBackPressed()
    {
        if(timer!=null)
        {
            timer.cancel();
        }
        finish();
    }

    @Override
    public void onDestroy()
    {
        // splashTimer has its own thread from construction on, so it is released whichever way
        // the screen ends.
        splashTimer.cancel();
        super.onDestroy();
    }

    /**
     * Method startPeriodicCheck
     * schedules a connection check every 2 seconds
     */
	public void startPeriodicCheck(){
		// The no-argument Handler binds to the calling thread's Looper, so this must be called
		// from a thread that has one, normally the UI thread.
		try{
			final Handler handler=new Handler();
			TimerTask tt=new ConnectionCheckTask(this,handler);
			// The first check runs at once, then at fixed delays of 2000 ms between the end of one
			// run and the start of the next.
			splashTimer.schedule(tt, 0, 2000);//every 2 seconds
		}catch(Exception e)
		{
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds and shows a dialog whose single positive button hands this activity to
	 * SettingsButtonListener; the dialog is not kept in a field.
	 */
	public final void settingDialoge(){
		try{
			final AlertDialog.Builder msgDialog = new AlertDialog.Builder(this);
			msgDialog.setTitle(getApplicationContext().getResources().getString(R.string.setting));
			msgDialog.setMessage(getApplicationContext().getResources().getString(R.string.setting_enable));
			msgDialog.setPositiveButton(getApplicationContext().getResources().getString(R.string.settings), new SettingsButtonListener(this));
			msgDialog.show();
		}catch(Exception e)
		{
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * method checkConnectionAndNotify for checking internet connection available or not.
	 */
	public void checkConnectionAndNotify(){
		// When a connection exists, proceedIfConnected checks it once more before leaving;
		// otherwise a short toast is shown centred on the screen.
		try{
            if(isNetworkAvailable(this))
            {
               proceedIfConnected();
            }
            else
            {
            	 Toast toast = Toast.makeText(context,getApplicationContext().getResources().getString(R.string.no_network), Toast.LENGTH_SHORT);
                 toast.setGravity(Gravity.CENTER, 0, 0);
                 toast.show();
            }
		}catch(Exception e)
		{
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}

}
