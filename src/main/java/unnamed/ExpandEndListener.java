/*
 * When a view property animation ends, it clears the host's current animation reference and asks
 * the host's list view for a new layout.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class ExpandEndListener extends ViewPropertyAnimatorListenerAdapter {
    public final ExpandableHost host;

    public ExpandEndListener(ExpandableHost expandableHost) {
        this.host = expandableHost;
    }

    @Override
    public void onAnimationEnd(View view) {
        this.host.currentAnimation = null;
        this.host.listView.requestLayout();
    }
}
