package unnamed;

import android.support.v4.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Host that resolves views and fragment instances through the wrapped fragment.
 */
public class FragmentProxy extends be {
    public final Fragment fragment;

    public FragmentProxy(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment a(Context context, String className, Bundle args) {
        return fragment.u.a(context, className, args);
    }

    @Override
    public View a(int id) {
        // K holds the fragment's view; lookups fail loudly before the view exists or after it is
        // gone.
        View view = fragment.K;
        if (view == null) {
            throw new IllegalStateException("Fragment does not have a view");
        }
        return view.findViewById(id);
    }

    @Override
    public boolean a() {
        return fragment.K != null;
    }
}
