package unnamed;

import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.widget.ListView;

/**
 * Stand-in for an unidentified library's expandable list host: its list and the expand animation
 * running on it.
 */
public class ExpandableHost {
    public ViewPropertyAnimatorCompat currentAnimation;
    public ListView listView;
}
