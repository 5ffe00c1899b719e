package unnamed;

import android.support.v4.app.Fragment;
import java.util.List;

/**
 * Tree node of items, child groups and extras. The getters return the stored lists themselves, so
 * changes through them show in the node.
 */
public class NodeGroup {

    public final List<Fragment> items;
    public final List<NodeGroup> subGroups;
    public final List<Extra> extras;

    public NodeGroup(List<Fragment> list, List<NodeGroup> subGroups, List<Extra> extras) {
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

    public List<Extra> getExtras() {
        return this.extras;
    }
}
