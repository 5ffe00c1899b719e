package com.dravovik.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dravovik.R;
import com.dravovik.activity.LoginActivity;

/**
 * The screen after the connection check: it opens the login screen and closes.
 */
public class SplashActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // finish() follows, so going back from the login screen does not return here. The
        // transition must come after startActivity to apply.
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        finish();
    }
}
