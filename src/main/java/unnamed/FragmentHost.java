/*
 * Base host for support-library fragments that keeps the activity, context, handler and window
 * animation value a FragmentHostCallback needs, and builds a FragmentController bound to itself.
 * Subclasses supply the dump, inflater, options menu, activity start and state-saving hooks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentController;
import android.support.v4.app.FragmentHostCallback;
import android.support.v4.util.Preconditions;
import android.view.LayoutInflater;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class FragmentHost<E> extends FragmentHostCallback<E> {
    public final Activity activity;
    public final Context context;
    public final Handler handler;
    /**
     * Field initialisers run after the super constructor but before the constructor body, so this
     * controller is created while activity, context and handler are still null.
     */
    public final FragmentController fragmentManager = FragmentController.createController(this);
    public final int windowAnimations;

    public FragmentHost(FragmentActivity hostActivity) {
        // Uses the activity as both activity and context, a Handler on its main looper, and 0
        // window animations.
        this(hostActivity, hostActivity, new Handler(hostActivity.getMainLooper()), 0);
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }

    public FragmentController getFragmentManager() {
        return fragmentManager;
    }

    public abstract void onDump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract void onAttachFragment(Fragment fragment);

    public abstract void onStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options);

    public abstract boolean onShouldSaveFragmentState(Fragment fragment);

    public abstract LayoutInflater onGetLayoutInflater();

    public abstract boolean onHasWindowAnimations();

    public abstract int getWindowAnimations();

    public abstract void onSupportInvalidateOptionsMenu();

    public FragmentHost(Activity activity, Context context, Handler handler, int i) {
        super(context, handler, i);
        this.activity = activity;
        // checkNotNull returns its argument or throws NullPointerException with the given message,
        // so a null context or handler fails construction.
        this.context = Preconditions.checkNotNull(context, "context == null");
        this.handler = Preconditions.checkNotNull(handler, "handler == null");
        this.windowAnimations = i;
    }

}
