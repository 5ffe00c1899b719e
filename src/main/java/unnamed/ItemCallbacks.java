package unnamed;

import android.support.v4.provider.FontsContractCompat;

/**
 * Reads level and expanded state straight from the item, so the item itself is the only source of
 * truth.
 */
public class ItemCallbacks implements TypefaceCompatBase.Callbacks<FontsContractCompat.FontInfo> {
    public final TypefaceCompatBase adapter;

    public ItemCallbacks(TypefaceCompatBase adapter) {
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
