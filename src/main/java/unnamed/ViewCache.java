/*
 * Holds four empty lookup tables of views: one from each view to its TransitionValues, and others
 * keyed by int id, long key and string. The references are final, but their contents change.
 */
package unnamed;

import android.support.transition.TransitionValues;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;

public class ViewCache {
    public final ArrayMap<View, TransitionValues> viewInfoStore = new ArrayMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongSparseArray<View> hiddenViews = new LongSparseArray<>();
    public final ArrayMap<String, View> viewsByTag = new ArrayMap<>();
}
