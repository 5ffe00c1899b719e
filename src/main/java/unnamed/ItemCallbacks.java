package unnamed;

import android.support.v4.provider.FontsContractCompat;

/**
 * Reads level and expanded state straight from the item, so the item itself is the only source of
 * truth.
 */
public class ItemCallbacks implements ItemAdapter.Callbacks<FontsContractCompat.FontInfo> {
    public final ItemAdapter adapter;

    public ItemCallbacks(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemLevel(FontsContractCompat.FontInfo item) {
        return item.getWeight();
    }

    @Override
    public boolean isItemExpanded(FontsContractCompat.FontInfo item) {
        return item.isItalic();
    }
}
