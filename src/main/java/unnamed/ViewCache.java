package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Groups view lookups by info, by integer id, by tag, and a list of hidden views.
 */
public class ViewCache {
    public final ViewMap<View, ViewInfo> viewInfoStore = new ViewMap<>();
    /**
     * SparseArray maps int ids without boxing them.
     */
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final ViewList<View> hiddenViews = new ViewList<>();
    public final ViewMap<String, View> viewsByTag = new ViewMap<>();
}
