package unnamed;

/**
 * Reads level and expanded state straight from the item, so the item itself is the only source of
 * truth.
 */
public class ItemCallbacks implements ItemAdapter.Callbacks<ItemGroup.Item> {
    public final ItemAdapter adapter;

    public ItemCallbacks(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemLevel(ItemGroup.Item item) {
        return item.getLevel();
    }

    @Override
    public boolean isItemExpanded(ItemGroup.Item item) {
        return item.isExpanded();
    }
}
