/*
 * Container that resolves views against a wrapped fragment's root view, so child fragment code can
 * look up views and ask whether one exists; new fragments are built by class name with the given
 * arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentContainer;
import android.view.View;

public class FragmentProxy extends FragmentContainer {
    public final Fragment fragment;

    public FragmentProxy(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment instantiate(Context context, String className, Bundle args) {
        return Fragment.instantiate(context, className, args);
    }

    @Override
    public View onFindViewById(int id) {
        // Lookups go through the fragment's view and fail loudly before the view exists or after it is
        // gone.
        View view = fragment.getView();
        if (view == null) {
            throw new IllegalStateException("Fragment does not have a view");
        }
        return view.findViewById(id);
    }

    @Override
    public boolean onHasView() {
        // Check this before onFindViewById, which throws whenever this returns false.
        return fragment.getView() != null;
    }
}
