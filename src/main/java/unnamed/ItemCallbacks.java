package unnamed;

import android.support.v4.provider.FontsContractCompat;

/**
 * Reads weight and italic straight from the font entry, so the entry itself is the only source of
 * truth.
 */
public class ItemCallbacks implements TypefaceCompatBase.StyleExtractor<FontsContractCompat.FontInfo> {
    public final TypefaceCompatBase adapter;

    public ItemCallbacks(TypefaceCompatBase adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getWeight(FontsContractCompat.FontInfo item) {
        return item.getWeight();
    }

    @Override
    public boolean isItalic(FontsContractCompat.FontInfo item) {
        return item.isItalic();
    }
}
