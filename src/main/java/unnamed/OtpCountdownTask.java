/*
 * A TimerTask whose every run posts one step to the given Handler, so secondsLeft is changed and
 * the timer cancelled on that handler's thread rather than the timer's. Each step takes one off
 * secondsLeft, and once it reaches zero, on the 60th step, the activity's countdownTimer is
 * cancelled.
 */
package unnamed;

import android.os.Handler;

import com.dravovik.activity.OTPActivity;

import java.util.TimerTask;

/**
 * The OTP screen's one-second tick: after a minute the countdown timer is stopped.
 */
public class OtpCountdownTask extends TimerTask {
    public final OTPActivity activity;
    public final Handler handler;
    public int secondsLeft = 60;

    public OtpCountdownTask(OTPActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new Runnable() {
            public void run() {
                secondsLeft--;
                if (secondsLeft <= 0) {
                    activity.countdownTimer.cancel();
                }
            }
        });
    }
}
