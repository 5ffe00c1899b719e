/*
 * Builds memory-cache keys as url, underscore, width, "x", height, so "a.png" at 100 by 50 gives
 * "a.png_100x50", and supplies Universal Image Loader's fuzzy comparator for matching such keys.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.Comparator;

public final class CacheKeys {

    public static String buildKey(final String url, final ImageSize dimensions) {
        return new StringBuilder(url).append("_").append(dimensions.getWidth())
                .append("x").append(dimensions.getHeight()).toString();
    }

    /**
     * Returns a comparator for cache keys.
     */
    public static Comparator<String> keyComparator() {
        return MemoryCacheUtils.createFuzzyKeyComparator();
    }
}
