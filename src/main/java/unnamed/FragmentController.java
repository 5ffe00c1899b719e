/*
 * Forwards activity lifecycle, menu, view-inflation and state-saving calls to the fragment manager
 * of the host it wraps, and returns whatever that manager returns. It keeps no state besides the
 * host, so every call acts on the host's manager at the moment it is made, and the order of
 * lifecycle calls is left to the caller. Most methods use the fragmentManager field directly.
 * getLoaderManager instead goes through host.getFragmentManager().
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManagerNonConfig;
import android.support.v4.app.LoaderManager;
import android.view.View;

public class FragmentController {
    /**
     * All calls go to this host's fragment manager, so controllers built from the same host act on
     * the same manager.
     */
    public final FragmentHost<?> host;

    public FragmentController(FragmentHost<?> host) {
        this.host = host;
    }

    /**
     * Does the same as calling the constructor.
     */
    public static FragmentController of(FragmentHost<?> host) {
        return new FragmentController(host);
    }

    public void dispatchCreate() {
        host.fragmentManager.dispatchCreate();

    }

    public void dispatchActivityCreated() {
        host.fragmentManager.dispatchActivityCreated();
    }

    public void dispatchStart() {
        host.fragmentManager.dispatchStart();
    }

    public void dispatchResume() {
        host.fragmentManager.dispatchResume();
    }

    public void dispatchPause() {
        host.fragmentManager.dispatchPause();
    }

    public void dispatchStop() {
        host.fragmentManager.dispatchStop();
    }

    public void dispatchDestroy() {
        host.fragmentManager.dispatchDestroy();
    }


    /**
     * Runs the manager's execPendingActions and returns its boolean result unchanged.
     */
    public boolean execPendingTransactions() {
        return host.fragmentManager.execPendingActions();
    }

    /**
     * Unlike the other methods, this reaches the manager through the getFragmentManager() accessor
     * and then asks it for the support loader manager.
     */
    public LoaderManager getLoaderManager() {
        return host.getFragmentManager().getSupportLoaderManager();
    }

    public void dispatchDestroyView() {
        host.fragmentManager.dispatchDestroyView();
    }

    /**
     * Returns the FragmentManagerNonConfig that restoreAllState takes as its second argument, next to the
     * Parcelable from saveAllState.
     */
    public FragmentManagerNonConfig retainNonConfigurationState() {
        return host.fragmentManager.retainNestedNonConfig();
    }

    /**
     * The Parcelable returned here is the first argument to restoreAllState.
     */
    public Parcelable saveAllState() {
        return host.fragmentManager.saveAllState();
    }

    public Fragment findFragmentByTag(String tag) {
        // The lookup goes through the manager's getSupportFragmentManager() rather than the
        // manager itself.
        return host.fragmentManager.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public void dispatchPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        host.fragmentManager.dispatchPictureInPictureModeChanged(isInPictureInPictureMode);
    }


    /**
     * Passes the fragment to attachHost on the host's manager.
     */
    public void attachFragment(Fragment fragment) {
        this.host.fragmentManager.attachHost(fragment);
    }


    /**
     * The menu dispatch methods return the manager's boolean as it is.
     */
    public boolean dispatchPrepareOptionsMenu(Menu menu) {
        return host.fragmentManager.dispatchPrepareOptionsMenu(menu);
    }

    public boolean dispatchContextItemSelected(MenuItem item) {
        return host.fragmentManager.dispatchContextItemSelected(item);
    }


    /**
     * Returns the view the manager creates for this name and these attributes.
     */
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return host.fragmentManager.onCreateView(parent, name, context, attrs);
    }

    public void restoreAllState(Parcelable state, FragmentManagerNonConfig nonConfig) {
        host.fragmentManager.restoreAllState(state, nonConfig);
    }


    public void dispatchMultiWindowModeChanged(boolean isInMultiWindowMode) {
        host.fragmentManager.dispatchMultiWindowModeChanged(isInMultiWindowMode);
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        host.fragmentManager.dispatchConfigurationChanged(newConfig);
    }

    public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        return host.fragmentManager.dispatchCreateOptionsMenu(menu, inflater);
    }

    public boolean dispatchOptionsItemSelected(MenuItem item) {
        return host.fragmentManager.dispatchOptionsItemSelected(item);
    }

    public void dispatchOptionsMenuClosed(Menu menu) {
        host.fragmentManager.dispatchOptionsMenuClosed(menu);
    }
}
