package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.support.v4.graphics.TypefaceCompatUtil;
import android.support.v4.provider.FontsContractCompat;

import java.io.File;
import java.io.InputStream;

/**
 * TypefaceCompatBaseImpl (package-private in the support library) with what its API 21 subclass
 * uses: picking the font closest to a style, and loading a typeface from a stream through a cache
 * file.
 */
public abstract class TypefaceCompatBase {

    /** Reads weight and italic from a font entry. */
    public interface StyleExtractor<T> {
        int getWeight(T item);

        boolean isItalic(T item);
    }

    public abstract Typeface createFromFontEntries(Context context, CancellationSignal cancellationSignal,
                                                   FontsContractCompat.FontInfo[] items, int style);

    /** The entry whose weight is nearest (bold = 700, else 400), italic matching first. */
    public FontsContractCompat.FontInfo findBestEntry(FontsContractCompat.FontInfo[] items, int style) {
        StyleExtractor<FontsContractCompat.FontInfo> extractor = new ItemCallbacks(this);
        // Only the BOLD and ITALIC bits are read, and no other style bits affect the pick.
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean italic = (style & Typeface.ITALIC) != 0;
        FontsContractCompat.FontInfo best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (FontsContractCompat.FontInfo item : items) {
            // Weight difference counts double and an italic mismatch adds one, so weight decides
            // and italic only breaks ties. For bold (700), a 700 italic scores 1 and a 600 upright
            // scores 200.
            int diff = Math.abs(extractor.getWeight(item) - targetWeight) * 2
                    + (extractor.isItalic(item) == italic ? 0 : 1);
            // Strict less-than keeps the first of equal scores. An empty array returns null.
            if (best == null || diff < bestDiff) {
                best = item;
                bestDiff = diff;
            }
        }
        return best;
    }

    public Typeface createFromInputStream(Context context, InputStream is) {
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            // With no temp file there is no typeface, and null is returned rather than thrown.
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyToFile(file, is)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temp file is deleted on every path, including success, after the typeface is
            // created.
            file.delete();
        }
    }
}
