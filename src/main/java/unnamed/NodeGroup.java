/*
 * Groups lists of fragments, child groups of the same type and ViewModelStore objects, which nest
 * into a tree. The lists are stored and returned as given, without copies.
 */
package unnamed;

import android.arch.lifecycle.ViewModelStore;
import android.support.v4.app.Fragment;

import java.util.List;

public class NodeGroup {

    public final List<Fragment> items;
    public final List<NodeGroup> subGroups;
    public final List<ViewModelStore> extras;

    public NodeGroup(List<Fragment> list, List<NodeGroup> subGroups, List<ViewModelStore> extras) {
        this.items = list;
        this.subGroups = subGroups;
        this.extras = extras;
    }

    public List<NodeGroup> getSubGroups() {
        return this.subGroups;
    }

    public List<Fragment> getItems() {
        return this.items;
    }

    public List<ViewModelStore> getExtras() {
        return this.extras;
    }
}
