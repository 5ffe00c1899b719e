package unnamed;

import android.support.v4.provider.FontsContractCompat;

/**
 * Reads weight and italic straight from the font entry, so the entry itself is the only source of
 * truth.
 */
public class FontInfoStyleExtractor implements TypefaceCompatBase.StyleExtractor<FontsContractCompat.FontInfo> {
    public final TypefaceCompatBase base;

    public FontInfoStyleExtractor(TypefaceCompatBase base) {
        this.base = base;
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
