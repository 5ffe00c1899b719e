package unnamed;

import java.util.List;

/**
 * One commission category. The item list is shared by every group of a reply; this group's items
 * are the itemCount entries that follow those of the groups before it.
 */
public class CommissionGroup {
    public String title, subtitle;
    /**
     * Example: with groups of 2 and 3 items, the second group owns entries 2 to 4 of items.
     */
    public int itemCount;
    public List<CommissionItem> items;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getItemCount() {
        return itemCount;
    }

    public List<CommissionItem> getItems() {
        return items;
    }
}
